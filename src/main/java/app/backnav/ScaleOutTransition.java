/*
 * Drives a shrink-toward-bottom back animation: updateProgress maps gesture progress to scale on
 * the view plus a compensating vertical scale on its direct children, and createAnimator builds
 * the set returning those scales to 1. Children only ever get scaleY set, so only their scaleY is
 * animated back.
 */
package app.backnav;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import com.google.android.material.animation.AnimationUtils;

public final class ScaleOutTransition extends BackAnimationBase {

    public final float horizontalOffset;
    public final float verticalOffset;

    public ScaleOutTransition(View target) {
        super(target);
        Resources resources = target.getResources();
        horizontalOffset = resources.getDimension(2131165413);
        verticalOffset = resources.getDimension(2131165414);
    }

    public final AnimatorSet createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        Property<View, Float> property = View.SCALE_X;
        float[] values = new float[]{1.0f};
        View target = this.view;

        // Repeated playTogether calls add to the same set, so the view and child animators all
        // start together under the one interpolator set below.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, property, values),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, new float[]{1.0f}));

        if (target instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) target;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, new float[]{1.0f}));
            }
        }

        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        return animatorSet;
    }

    public final void updateProgress(float progress) {
        float interpolatedProgress = interpolator.getInterpolation(progress);
        View target = this.view;
        float width = target.getWidth();
        float height = target.getHeight();

        // Returns before sizing if the view has no width or height yet, avoiding division by zero.
        if (width <= 0.0f) return;
        if (height <= 0.0f) return;

        float progressXSize = horizontalOffset / width;
        float progressYSize = verticalOffset / height;

        // Example: horizontalOffset 16 on width 400 is 0.04; at eased progress 0.5 scaleX becomes
        // 0.98.
        float scaleXOffset = AnimationUtils.lerp(0.0f, progressXSize, interpolatedProgress);
        float scaleYOffset = AnimationUtils.lerp(0.0f, progressYSize, interpolatedProgress);

        float scaleX = 1.0f - scaleXOffset;
        float scaleY = 1.0f - scaleYOffset;

        target.setScaleX(scaleX);
        // Pivot on the bottom edge, so the vertical shrink keeps that edge fixed.
        target.setPivotY(height);
        target.setScaleY(scaleY);

        if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                child.setPivotY(-child.getTop());
                // Child scaleY is scaleX/scaleY, e.g. 0.98/0.99 ≈ 0.990, pivoted on the parent's
                // top edge; scaleY 0 falls back to 1.
                child.setScaleY(scaleY != 0.0f ? scaleX / scaleY : 1.0f);
            }
        }
    }
}
