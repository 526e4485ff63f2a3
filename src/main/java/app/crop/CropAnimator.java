/*
 * ValueAnimator carrying start, end and current float values plus a scaleFactor starting at 1.
 */
package app.crop;

import android.animation.ValueAnimator;

public final class CropAnimator extends ValueAnimator {

    public float startValue;
    public float endValue;
    public float currentValue;
    public float scaleFactor = 1f;
}
