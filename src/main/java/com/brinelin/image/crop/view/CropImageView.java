package com.brinelin.image.crop.view;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.animation.AnimationUpdateHandler;
import app.crop.CropAnimListener;
import app.crop.CropAnimator;
import app.crop.CropScaleListener;
import app.crop.RectAnimator;
import app.function.NoArgFunction;
import app.function.OneArgFunction;
import app.imageedit.crop.CropRatio;

/**
 * Shows an image under a crop frame. The image is moved with one finger, scaled with two and
 * turned through the rotate controls; transformMatrix holds all of it and is the image matrix.
 * When a gesture ends the image is brought back to cover the crop frame.
 */
public class CropImageView extends AppCompatImageView {

    /** The crop mode a view starts in. */
    public static final int DEFAULT_MODE = 0;

    /** The mode value the save and crop logs read. */
    public static int defaultValue = DEFAULT_MODE;

    /** Marks that the crop frame moved since the image was laid out. */
    public static final class CropState {
        public boolean changed;
    }

    /** Position, scale and rotation of the image in view coordinates. */
    public final Matrix transformMatrix = new Matrix();
    /** The crop frame in view coordinates. */
    public final RectF cropRect = new RectF();
    /** The image's bounds as currently drawn, in view coordinates. */
    public final RectF imageRect = new RectF();
    /** The largest area the crop frame may take: the view less its padding. */
    public final RectF maxCropRect = new RectF();
    /** Frame paint; its alpha fades while the frame animates. */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final CropState cropState = new CropState();
    /** Moves the crop frame from one rect to another. */
    public RectAnimator cropAnimator = new RectAnimator();
    public int currentState = DEFAULT_MODE;
    public int animationStartState = DEFAULT_MODE;
    /** The scale at which the image just covers the crop frame. */
    public float minScale = 1f;
    /** The smallest side the crop frame may have, in pixels. */
    public float minCropSize;
    /** Told the current angle whenever the image turns. */
    public OneArgFunction rotateListener;

    private NoArgFunction touchListener;
    private boolean rotateEnabled = true;
    private final ScaleGestureDetector scaleDetector;
    private final Paint dimPaint = new Paint();
    private float lastX;
    private float lastY;
    private int activePointerId = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        float density = context.getResources().getDisplayMetrics().density;
        minCropSize = 48 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
        dimPaint.setColor(0x99000000);
        scaleDetector = new ScaleGestureDetector(context, new CropScaleListener(this));
        cropAnimator.setFloatValues(0f, 1f);
        cropAnimator.setDuration(200L);
        cropAnimator.addUpdateListener(new AnimationUpdateHandler(5, cropAnimator, this));
    }

    public void setRotateChangeListener(OneArgFunction listener) {
        rotateListener = listener;
    }

    /** The listener is told each time a touch on the image starts. */
    public void setTouchListener(NoArgFunction listener) {
        touchListener = listener;
    }

    public void setRotateEnable(boolean enabled) {
        rotateEnabled = enabled;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    /** The same matrix as transformMatrix. */
    public Matrix getCurrentMatrix() {
        return transformMatrix;
    }

    /** The rect rotations turn about: the crop frame's. */
    public RectF getRotateBounds() {
        return cropRect;
    }

    /** The rect scale animations scale about: the crop frame's. */
    public RectF getScaleBounds() {
        return cropRect;
    }

    /** The image's rotation in degrees, from -180 to 180. */
    public float getCurrentAngle() {
        float[] values = new float[9];
        transformMatrix.getValues(values);
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    /** The image's scale, whatever its rotation. */
    public float getCurrentScale() {
        float[] values = new float[9];
        transformMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** The largest scale the image may have: ten times the scale that covers the frame. */
    public float getMaxCropScale() {
        return minScale * 10f;
    }

    /** The matrix the image is drawn with, a copy of transformMatrix. */
    public Matrix computeImageMatrix() {
        Matrix matrix = new Matrix(transformMatrix);
        updateImageRect(matrix);
        return matrix;
    }

    /** The same as computeImageMatrix. */
    public Matrix buildImageMatrix() {
        return computeImageMatrix();
    }

    /** Brings the image rect in line with matrix after a step of an animation. */
    public void constrainMatrix(Matrix matrix) {
        updateImageRect(matrix);
    }

    /** The same as constrainMatrix. */
    public void updateMatrix(Matrix matrix) {
        constrainMatrix(matrix);
    }

    private void updateImageRect(Matrix matrix) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            imageRect.setEmpty();
            return;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(imageRect);
    }

    /**
     * Puts into out the largest rect of the given width-to-height ratio that fits in both bounds
     * and maxCropRect, centred in them. A ratio that is not a positive number keeps the whole
     * area.
     */
    public void calculateCropRect(RectF out, float ratio, RectF bounds) {
        RectF area = new RectF(maxCropRect);
        if (!bounds.isEmpty() && !area.intersect(bounds)) {
            area.set(maxCropRect);
        }
        if (!(ratio > 0f) || Float.isInfinite(ratio)) {
            out.set(area);
            return;
        }
        float width = area.width();
        float height = width / ratio;
        if (height > area.height()) {
            height = area.height();
            width = height * ratio;
        }
        float left = area.centerX() - width / 2f;
        float top = area.centerY() - height / 2f;
        out.set(left, top, left + width, top + height);
    }

    /**
     * Animates the image back so that it covers the crop frame: first up to minScale, then moved
     * until no edge of the frame is left uncovered.
     */
    public static void wrapCropBounds(CropImageView view) {
        if (view.getDrawable() == null || view.cropRect.isEmpty()) {
            return;
        }
        float scale = view.getCurrentScale();
        float scaleTo = scale < view.minScale ? view.minScale / scale : 1f;
        Matrix target = new Matrix(view.transformMatrix);
        target.postScale(scaleTo, scaleTo, view.cropRect.centerX(), view.cropRect.centerY());
        RectF image = new RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
        target.mapRect(image);
        float dx = 0f;
        float dy = 0f;
        if (image.left > view.cropRect.left) {
            dx = view.cropRect.left - image.left;
        } else if (image.right < view.cropRect.right) {
            dx = view.cropRect.right - image.right;
        }
        if (image.top > view.cropRect.top) {
            dy = view.cropRect.top - image.top;
        } else if (image.bottom < view.cropRect.bottom) {
            dy = view.cropRect.bottom - image.bottom;
        }
        if (dx == 0f && dy == 0f && scaleTo == 1f) {
            return;
        }
        CropAnimator animator = new CropAnimator();
        animator.setValues(
                PropertyValuesHolder.ofFloat("TRANSLATE_X", 0f, dx),
                PropertyValuesHolder.ofFloat("TRANSLATE_Y", 0f, dy),
                PropertyValuesHolder.ofFloat("SCALE", 1f, scaleTo));
        animator.setDuration(200L);
        animator.addUpdateListener(new CropAnimListener(animator, view, 1));
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxCropRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        layoutImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        layoutImage();
    }

    /** Fits the image into the view and the crop frame onto the image. */
    private void layoutImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || maxCropRect.isEmpty() || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float fit = Math.min(maxCropRect.width() / width, maxCropRect.height() / height);
        minScale = fit;
        transformMatrix.reset();
        transformMatrix.postScale(fit, fit);
        transformMatrix.postTranslate(maxCropRect.centerX() - width * fit / 2f, maxCropRect.centerY() - height * fit / 2f);
        setImageMatrix(computeImageMatrix());
        cropRect.set(imageRect);
        cropState.changed = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                if (touchListener != null) {
                    touchListener.invoke();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0 || event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                transformMatrix.postTranslate(x - lastX, y - lastY);
                setImageMatrix(computeImageMatrix());
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int up = event.getActionIndex();
                if (event.getPointerId(up) == activePointerId) {
                    int next = up == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(next);
                }
                int index = event.findPointerIndex(activePointerId);
                if (index >= 0) {
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                wrapCropBounds(this);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawingFlag || cropRect.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, paint);
    }

    /** The scale at which one image pixel takes one view pixel. */
    public float defaultScale = 1f;

    /** While true the view draws the image alone, without the crop frame and its shade. */
    public boolean drawingFlag;

    /** The image's current scale measured against reference. */
    public float computeScale(float reference) {
        return getCurrentScale() / reference;
    }

    /** The inset of the crop area from the view's sides. */
    public float getPadding() {
        return getPaddingLeft();
    }

    /**
     * Holds the crop frame to ratio, as large as fits on the image, and animates the frame there.
     * A free ratio takes the whole image. The image stays where it is (cropAnimator would carry it
     * along with the frame), so the next ratio again fits on the whole image.
     */
    public void setCropRate(CropRatio ratio) {
        RectF start = new RectF(cropRect);
        RectF target = new RectF();
        float widthToHeight = ratio.isFree() ? 0f : (float) ratio.getWidth() / ratio.getHeight();
        calculateCropRect(target, widthToHeight, imageRect);
        animationStartState = currentState;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> {
            float f = animation.getAnimatedFraction();
            cropRect.set(start.left + (target.left - start.left) * f, start.top + (target.top - start.top) * f,
                    start.right + (target.right - start.right) * f, start.bottom + (target.bottom - start.bottom) * f);
            cropState.changed = true;
            invalidate();
        });
        animator.start();
    }
}
