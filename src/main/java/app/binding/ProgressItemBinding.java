/*
 * Holds typed references to nine views of one layout: two linear layouts, a frame container, two
 * image views, an AnimProgressBar, two text views and a divider. The constructor passes the root,
 * a zero and the component to the superclass constructor first. It then stores each view once in a
 * public final field, so the fields are null while the superclass constructor runs.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brisafen.home.ui.view.AnimProgressBar;

import frame.view.RtlImageView;

public abstract class ProgressItemBinding extends androidx.databinding.i_2 {

    public final LinearLayout linearRoot;
    public final FrameLayout frameContainer;
    public final RtlImageView imageIcon;
    public final AppCompatImageView imageView;
    public final LinearLayout linearContent;
    public final AnimProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View dividerView;

    public ProgressItemBinding(androidx.databinding.DataBindingComponent component, View root, LinearLayout linearRoot, FrameLayout frameContainer, RtlImageView imageIcon, AppCompatImageView imageView, LinearLayout linearContent, AnimProgressBar progressBar, TextView titleText, TextView subtitleText, View dividerView) {
        super(root, 0, component);
        this.linearRoot = linearRoot;
        this.frameContainer = frameContainer;
        this.imageIcon = imageIcon;
        this.imageView = imageView;
        this.linearContent = linearContent;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }
}
