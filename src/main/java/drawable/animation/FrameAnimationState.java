/*
 * Plays an AnimationDrawable's frames with an ObjectAnimator on its currentIndex property. A
 * FrameInterpolator is given the frame count, each frame's duration in play order, and their
 * total. The animator runs for that total, either forward or from the last frame back to the
 * first. prepare starts it, dispose cancels it, and clearState reverses it, while isSupported
 * returns the flag passed at construction.
 */
package drawable.animation;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import app.db.runner.ScoreMediaUtils;

/**
 * A {@link ScoreMediaUtils} that plays an {@link AnimationDrawable} through an
 * {@link ObjectAnimator} on its {@code "currentIndex"} property.
 */
public final class FrameAnimationState extends ScoreMediaUtils {

    public final ObjectAnimator animator;
    public final boolean autoReverse;

    /**
     * @param drawable     the AnimationDrawable to animate
     * @param playReversed true to play the frames from the last to the first
     * @param autoReverse  the value returned by {@link #isSupported()}
     */
    public FrameAnimationState(AnimationDrawable drawable, boolean playReversed, boolean autoReverse) {
        final int numFrames = drawable.getNumberOfFrames();

        // Reversed play runs the index from numFrames-1 down to 0; for example, 4 frames animate
        // from 3 to 0.
        final int start;
        final int end;
        if (playReversed) {
            start = numFrames - 1;
            end = 0;
        } else {
            start = 0;
            end = numFrames - 1;
        }

        final FrameInterpolator interpolator = new FrameInterpolator();
        final int frameCount = drawable.getNumberOfFrames();
        interpolator.frameCount = frameCount;
        int[] durations = interpolator.durations;
        // The durations array is replaced unless it already holds at least frameCount entries.
        if (durations == null || durations.length < frameCount) {
            interpolator.durations = new int[frameCount];
        }

        int[] arr = interpolator.durations;
        int totalDuration = 0;

        // Durations are stored in play order, so when reversed arr[0] holds the last frame's
        // duration. For example, frames of 100, 200 and 300 ms played reversed give 300, 200, 100
        // with a total of 600.
        for (int i = 0; i < frameCount; i++) {
            final int frameIdx = playReversed ? (frameCount - i - 1) : i;
            final int dur = drawable.getDuration(frameIdx);
            totalDuration += dur;
            arr[i] = dur;
        }
        interpolator.totalDuration = totalDuration;

        final ObjectAnimator animator = ObjectAnimator.ofInt(
                drawable, "currentIndex", start, end);
        // With auto-cancel, starting this animator cancels any running ObjectAnimator on the same
        // drawable and property.
        animator.setAutoCancel(true);
        animator.setDuration(interpolator.totalDuration);
        animator.setInterpolator(interpolator);

        this.autoReverse = autoReverse;
        this.animator = animator;
    }

    @Override
    public final void prepare() {
        animator.start();
    }

    @Override
    public final void dispose() {
        animator.cancel();
    }

    @Override
    public final boolean isSupported() {
        return autoReverse;
    }

    @Override
    public final void clearState() {
        animator.reverse();
    }
}
