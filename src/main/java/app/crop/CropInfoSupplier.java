/*
 * Binds a CropImageView to a NoArgFunction so callers can trigger crop work or read diagnostics
 * later; the mode fixed at construction chooses the branch in invoke.
 */
package app.crop;

import android.animation.Animator;
import android.graphics.RectF;

import com.brinelin.image.crop.view.CropImageView;

import app.function.NoArgFunction;

import kotlin.Unit;

public final class CropInfoSupplier implements NoArgFunction {
    public final int mode;
    public final CropImageView view;

    public CropInfoSupplier(CropImageView cropImageView, int i) {
        this.mode = i;
        this.view = cropImageView;
    }

    /**
     * Mode 0 starts the crop animation and returns Unit; any other mode returns a text dump
     * of both rects.
     */
    @Override
    public final Object invoke() {
        CropImageView cropImageView = this.view;
        switch (this.mode) {
            case 0:
                // Animate the crop rect towards its recalculated target with the same aspect ratio.
                int i = CropImageView.DEFAULT_MODE;
                cropImageView.getClass();
                RectF rectF = new RectF();
                RectF rectF2 = cropImageView.cropRect;
                // Aspect ratio is width/height of the current crop rect, e.g. 300x200 gives 1.5; a
                // zero height yields an infinite or NaN float, not an exception.
                cropImageView.calculateCropRect(rectF, rectF2.width() / rectF2.height(), cropImageView.imageRect);
                RectAnimator rectAnimator = cropImageView.cropAnimator;
                if (rectAnimator != null) {
                    // Start is the current cropRect and end the fresh rect; with no animator the
                    // rect is computed but never used.
                    rectAnimator.setStartEnd(rectF2, rectF);
                }
                // currentState is saved as animationStartState even when no animator exists, and
                // before start() is called.
                cropImageView.animationStartState = cropImageView.currentState;
                Animator animator = cropImageView.cropAnimator;
                if (animator != null) {
                    animator.start();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                RectF rectF3 = cropImageView.maxCropRect;
                RectF rectF4 = cropImageView.cropRect;
                return "initInfo: maxCropRectF: " + rectF3 + ", cropRectF: " + rectF4;
        }
    }
}
