package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.brisafen.common.scaleview.ScaleCropRelativeLayout;

import frame.view.alpha.AlphaTextView;

/**
 * Holds the wallpaper preview views: the close button, the crop layout that shows the picture and
 * the set-as button. Each field is final and set once.
 */
public abstract class ActivityWallpaperBinding extends androidx.databinding.i_2 {

    public final AppCompatImageView ivClose;
    public final ScaleCropRelativeLayout scaleCropLayout;
    public final AlphaTextView tvSetAs;

    public ActivityWallpaperBinding(androidx.databinding.DataBindingComponent component, View root,
            AppCompatImageView ivClose, ScaleCropRelativeLayout scaleCropLayout, AlphaTextView tvSetAs) {
        super(root, 0, component);
        this.ivClose = ivClose;
        this.scaleCropLayout = scaleCropLayout;
        this.tvSetAs = tvSetAs;
    }
}
