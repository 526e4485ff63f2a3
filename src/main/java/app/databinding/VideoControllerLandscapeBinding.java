/*
 * Concrete binding for the video controller views held by VideoControllerBinding. It adds a static
 * table mapping 23 view ids to binding indexes 1 to 23 and a per-instance dirty-flag word. E0
 * resets the word to 0, G0 returns true for any nonzero value, and H0 sets it to 1 and then calls
 * K0 once the lock is released; all three lock on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisafen.gallery.view.VideoTouchControlView;

import frame.view.alpha.AlphaImageView;
import frame.view.alpha.AlphaTextView;

public final class VideoControllerLandscapeBinding extends VideoControllerBinding {
    // View id to binding index
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only read or written under synchronized(this); a new instance starts at the field default 0,
     * so G0 returns false until H0 runs.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363301, 1);
        sViewsWithIds.put(2131362338, 2);
        sViewsWithIds.put(2131362026, 3);
        sViewsWithIds.put(2131362942, 4);
        sViewsWithIds.put(2131362976, 5);
        sViewsWithIds.put(2131361992, 6);
        sViewsWithIds.put(2131362351, 7);
        sViewsWithIds.put(2131362358, 8);
        sViewsWithIds.put(2131362305, 9);
        sViewsWithIds.put(2131362271, 10);
        sViewsWithIds.put(2131362337, 11);
        sViewsWithIds.put(2131362024, 12);
        sViewsWithIds.put(2131363247, 13);
        sViewsWithIds.put(2131363184, 14);
        sViewsWithIds.put(2131363085, 15);
        sViewsWithIds.put(2131362021, 16);
        sViewsWithIds.put(2131362505, 17);
        sViewsWithIds.put(2131363248, 18);
        sViewsWithIds.put(2131363249, 19);
        sViewsWithIds.put(2131363250, 20);
        sViewsWithIds.put(2131363251, 21);
        sViewsWithIds.put(2131363252, 22);
        sViewsWithIds.put(2131363253, 23);
    }

    /**
     * Forwards all twenty views to VideoControllerBinding unchanged and in order: the three
     * ConstraintLayouts first, then the buttons and thumbnail, seek bar, divider, time texts and
     * six speed texts, with the touch-control view last.
     */
    public VideoControllerLandscapeBinding(androidx.databinding.DataBindingComponent component, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AlphaImageView alphaImageView, AlphaImageView alphaImageView2, ImageView imageView, AppCompatImageView appCompatImageView, AlphaImageView alphaImageView3, AlphaImageView alphaImageView4, AppCompatSeekBar appCompatSeekBar, View view2, TextView textView, TextView textView2, AlphaTextView alphaTextView, AlphaTextView alphaTextView2, AlphaTextView alphaTextView3, AlphaTextView alphaTextView4, AlphaTextView alphaTextView5, AlphaTextView alphaTextView6, VideoTouchControlView videoTouchControlView) {
        super(component, view, constraintLayout, constraintLayout2, constraintLayout3, alphaImageView, alphaImageView2, imageView, appCompatImageView, alphaImageView3, alphaImageView4, appCompatSeekBar, view2, textView, textView2, alphaTextView, alphaTextView2, alphaTextView3, alphaTextView4, alphaTextView5, alphaTextView6, videoTouchControlView);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            // The reset takes the same lock as H0, so the two cannot interleave on the flag word.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Calling K0 after leaving the synchronized block keeps the monitor free during that call.
        K0();
    }
}
