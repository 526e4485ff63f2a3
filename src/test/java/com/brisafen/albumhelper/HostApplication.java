package com.brisafen.albumhelper;

import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.provider.MediaStore;
import com.brisafen.stubs.mediastore.MediaStoreProvider;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;


/**
 * The program's Application on the Robolectric device: before the program starts, the device
 * has its external storage volume, mounted (Robolectric lists none), holding the public folders
 * (Robolectric puts those apart), and its MediaStore provider (the
 * stand-in, which indexes what is on the volume), and the user has given the app access to all
 * files, as PermissionActivity asks for (Robolectric's app ops allow it). Activities get a context
 * of their own, tied to the display, as on a device (Robolectric hands them the Application's base
 * context unless asked, and the display of a context made from that one can't be read).
 */
public class HostApplication extends CoreApplication {
    @Override
    public void onCreate() {
        System.setProperty("robolectric.createActivityContexts", "true");
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The public Pictures, Movies, ... folders lie on that volume, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        MediaStoreProvider provider = new MediaStoreProvider();
        provider.attachInfo(this, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
        super.onCreate();
    }
}
