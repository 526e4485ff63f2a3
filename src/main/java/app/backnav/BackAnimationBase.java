/*
 * Shared base for the back-gesture animations: the constructor reads one easing interpolator and
 * three durations from the view's context through MediaUtils, passing literal 300, 150 and 100
 * alongside the attribute ids, so subclasses use the same timing and easing.
 */
package app.backnav;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;

import androidx.core.view.animation.PathInterpolatorCompat;
import app.media.util.MediaUtils;

public abstract class BackAnimationBase {

    public final int longDuration;
    public final int mediumDuration;
    public final int shortDuration;

    public final TimeInterpolator interpolator;

    public final View view;
    /**
     * Not assigned here; it stays null until a caller stores the current back event.
     */
    public BackEventCompat backEvent;

    public BackAnimationBase(View view) {
        this.view = view;
        Context context = view.getContext();
        interpolator = MediaUtils.resolveMotionEasing(
                context, 2130969650, PathInterpolatorCompat.create(0.0f, 0.0f, 0.0f, 1.0f));
        longDuration = MediaUtils.resolveIntAttr(context, 2130969633, 300);
        mediumDuration = MediaUtils.resolveIntAttr(context, 2130969638, 150);
        shortDuration = MediaUtils.resolveIntAttr(context, 2130969637, 100);
    }
}
