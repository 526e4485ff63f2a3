/*
 * Scales a view with back-gesture progress and counter-scales its direct children so their content
 * keeps its shape. applyProgress eases the progress, turns three dimension resources divided by
 * the view's size into scale fractions, and sets pivots on the view and each child;
 * TransitionEndListener calls it with progress 0 to reset.
 */
package app.backnav;

import app.animation.ViewTagStore;
import com.google.android.material.animation.AnimationUtils;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class ScaleInTransition extends BackAnimationBase {

    public final float horizontalDistance;
    public final float shrinkDistance;
    public final float verticalDistance;

    public ScaleInTransition(View target) {
        super(target);
        Resources resources = target.getResources();
        horizontalDistance = resources.getDimension(2131165418);
        shrinkDistance = resources.getDimension(2131165417);
        verticalDistance = resources.getDimension(2131165419);
    }

    public final void applyProgress(float progress, boolean isLtr, int containerGravity) {
        float interpolatedProgress = interpolator.getInterpolation(progress);
        WeakHashMap weakHashMap = ViewTagStore.store;
        View target = this.view;
        // Resolves start/end against the layout direction; the mask 3 matches Gravity.LEFT, so
        // this is true for left gravity.
        boolean isLeftAligned = (Gravity.getAbsoluteGravity(containerGravity, target.getLayoutDirection()) & 3) == 3;
        // True when both flags agree, e.g. LTR and left-aligned, or RTL and not left-aligned.
        boolean isSpecialItem = isLtr == isLeftAligned;

        int width = target.getWidth();
        int height = target.getHeight();

        // A view of size 0 keeps its current scale, which also avoids dividing by zero below.
        if (width <= 0.0f) return;
        if (height <= 0.0f) return;

        float progressXSize = horizontalDistance / width;
        float progressXShrinkSize = shrinkDistance / width;
        float progressYSize = verticalDistance / height;

        target.setPivotX(isLeftAligned ? 0.0f : width);

        // Example: shrinkDistance 24 on width 480 is 0.05, so full progress gives scaleX 1.05;
        // otherwise horizontalDistance 24 gives 0.95.
        float scaleXOffset = AnimationUtils.lerp(0.0f,
                isSpecialItem ? progressXShrinkSize : -progressXSize,
                interpolatedProgress);

        float scaleX = 1.0f + scaleXOffset;
        target.setScaleX(scaleX);

        float scaleY = 1.0f - AnimationUtils.lerp(0.0f, progressYSize, interpolatedProgress);
        target.setScaleY(scaleY);

        if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Left-aligned: pivot width - left in child coordinates, the parent's right edge;
                // otherwise -left, the parent's left edge. pivotY -top is the parent's top.
                float pivotX = isLeftAligned ? (width - child.getRight()) + child.getWidth() : -child.getLeft();
                child.setPivotX(pivotX);
                child.setPivotY(-child.getTop());

                // Children counter-scale so their content keeps its proportions.
                float childScaleX = isSpecialItem ? (1.0f - scaleXOffset) * 1.0f : 1.0f;
                // With scaleX 0.95 and scaleY 0.98, a non-special child gets scaleY 0.95/0.98 ≈
                // 0.969; scaleY 0 falls back to 1.
                float childScaleY = scaleY != 0.0f ? (scaleX / scaleY) * childScaleX : 1.0f;
                child.setScaleX(childScaleX);
                child.setScaleY(childScaleY);
            }
        }
    }
}
