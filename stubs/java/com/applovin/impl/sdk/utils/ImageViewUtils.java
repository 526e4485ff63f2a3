// Stand-in for an AppLovin SDK internal image helper (the SDK can't be had here): it puts a loaded
// bitmap into its view.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewUtils {

    public static void g(com.applovin.impl.sdk.j_2 sdk, Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }
}
