/*
 * Abstract binding holding the views of a video controller: top and bottom layouts, play,
 * fullscreen, next and previous buttons, a thumbnail, a seek bar, two time labels, six speed
 * labels and a touch-control view. Every reference is final and set once in the constructor; this
 * class adds no behaviour, and a subclass such as VideoControllerLandscapeBinding supplies the
 * dirty-flag methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.i_2;

import com.brisafen.gallery.view.VideoTouchControlView;

import frame.view.alpha.AlphaImageView;
import frame.view.alpha.AlphaTextView;

public abstract class VideoControllerBinding extends i_2 {
    public final AlphaTextView tvSpeed5;
    /**
     * A child view handed in as view2; it is separate from the root view passed as view.
     */
    public final View divider;
    public final TextView currentTimeText;
    public final ConstraintLayout bottomBar;
    public final AppCompatImageView ivPlayPause;
    public final AlphaImageView fullscreenButton;
    public final ConstraintLayout clBottom;
    public final AlphaTextView tvSpeed3;
    public final AlphaImageView nextButton;
    public final TextView totalTimeText;
    public final AlphaImageView playButton;
    public final AlphaImageView prevButton;
    public final ImageView thumbnail;
    public final AlphaTextView tvSpeed4;
    public final AlphaTextView tvSpeed1;
    public final AppCompatSeekBar progressBar;
    public final ConstraintLayout clTop;
    public final AlphaTextView tvSpeed2;
    public final AlphaTextView tvSpeed6;
    public final VideoTouchControlView touchControl;

    public VideoControllerBinding(androidx.databinding.DataBindingComponent component, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AlphaImageView alphaImageView, AlphaImageView alphaImageView2, ImageView imageView, AppCompatImageView appCompatImageView, AlphaImageView alphaImageView3, AlphaImageView alphaImageView4, AppCompatSeekBar appCompatSeekBar, View view2, TextView textView, TextView textView2, AlphaTextView alphaTextView, AlphaTextView alphaTextView2, AlphaTextView alphaTextView3, AlphaTextView alphaTextView4, AlphaTextView alphaTextView5, AlphaTextView alphaTextView6, VideoTouchControlView videoTouchControlView) {
        super(view, 0, component);
        // Fields are assigned in parameter order, not declaration order. The three layouts become
        // clTop, bottomBar and clBottom, and the six AlphaTextViews become the six speed
        // choices tvSpeed1 to tvSpeed6, in that order.
        this.clTop = constraintLayout;
        this.bottomBar = constraintLayout2;
        this.clBottom = constraintLayout3;
        // Of the four AlphaImageViews, the first two become playButton and fullscreenButton and
        // the last two nextButton and prevButton; the ImageView and AppCompatImageView between
        // them become thumbnail and ivPlayPause.
        this.playButton = alphaImageView;
        this.fullscreenButton = alphaImageView2;
        this.thumbnail = imageView;
        this.ivPlayPause = appCompatImageView;
        this.nextButton = alphaImageView3;
        this.prevButton = alphaImageView4;
        // progressBar is an AppCompatSeekBar, so it takes user drags as well as showing progress.
        this.progressBar = appCompatSeekBar;
        this.divider = view2;
        // The first TextView becomes currentTimeText and the second totalTimeText, so swapping
        // them at a call site swaps the two time displays.
        this.currentTimeText = textView;
        this.totalTimeText = textView2;
        this.tvSpeed1 = alphaTextView;
        this.tvSpeed2 = alphaTextView2;
        this.tvSpeed3 = alphaTextView3;
        this.tvSpeed4 = alphaTextView4;
        this.tvSpeed5 = alphaTextView5;
        this.tvSpeed6 = alphaTextView6;
        this.touchControl = videoTouchControlView;
    }
}
