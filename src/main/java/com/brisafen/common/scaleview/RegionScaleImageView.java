/*
 * Shows one picture, decoded on a background thread and drawn through an image matrix. setImage
 * clears the current bitmap, has the single shared decoder read it at a reduced sample size, and
 * posts the result back to the main thread. The result is applied only if the source has not
 * changed since. updateMatrix recomputes placement whenever the bitmap, view size, orientation or
 * scale type changes, and does nothing until both a bitmap and a laid-out size exist.
 */
package com.brisafen.common.scaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.image.ImageSource;
import imageload.ImageLoadListener;

/**
 * Shows a large picture decoded at about the size of the screen, turned by the orientation and
 * fitted inside the view (or cropped to fill it with the crop scale type).
 */
public class RegionScaleImageView extends AppCompatImageView {

    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    /**
     * One thread for all instances, so decodes run one at a time in the order setImage was called.
     */
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Matrix drawMatrix = new Matrix();
    @Nullable
    private ImageLoadListener imageEventListener;
    @Nullable
    private Bitmap bitmap;
    @Nullable
    private ImageSource source;
    private int orientation;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;

    public RegionScaleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setOnImageEventListener(@Nullable ImageLoadListener listener) {
        imageEventListener = listener;
    }

    public void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
        updateMatrix();
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Degrees, a multiple of 90.
     */
    public void setOrientation(int orientation) {
        // Folds any value into 0..359, so -90 becomes 270 and 450 becomes 90, which updateMatrix's
        // 90/270 test relies on.
        this.orientation = ((orientation % 360) + 360) % 360;
        updateMatrix();
    }

    @Nullable
    public ImageSource getSource() {
        return source;
    }

    /**
     * Decodes off the main thread; a failure goes to the image event listener.
     */
    public void setImage(ImageSource imageSource) {
        source = imageSource;
        bitmap = null;
        setImageDrawable(null);
        final Uri uri = imageSource.getUri();
        final Context context = getContext().getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        DECODER.execute(() -> {
            try {
                Bitmap decoded = decode(context, uri, maxSide);
                mainHandler.post(() -> {
                    // A newer setImage call replaces source, so a decode that finishes late for an
                    // older image is dropped rather than shown.
                    if (source == imageSource) {
                        bitmap = decoded;
                        setImageBitmap(decoded);
                        updateMatrix();
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (source == imageSource && imageEventListener != null) {
                        imageEventListener.onImageLoadError(e);
                    }
                });
            }
        });
    }

    private static Bitmap decode(Context context, Uri uri, int maxSide) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // The first pass reads only the size; a non-positive width or height means the decoder
        // could not read the stream.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalStateException("Cannot decode image: " + uri);
        }
        int sample = 1;
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        // The sample doubles only while the halved long side still reaches maxSide, so the result
        // never drops below screen size. Example: 8000 px with maxSide 2400 stops at sample 2,
        // giving 4000 px. A maxSide of 0 keeps sample 1.
        while (maxSide > 0 && side / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded;
        // The stream is opened again because the bounds pass consumed the first one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IllegalStateException("Cannot decode image: " + uri);
        }
        return decoded;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Bitmap bmp = bitmap;
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Returning early is harmless because onSizeChanged and the decode callback both call this
        // again once the missing piece arrives.
        if (bmp == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // At 90 or 270 degrees the bitmap's sides swap on screen. Example: a 4000x3000 bitmap at
        // 90 in a 1080x1920 area measures 3000x4000, so scale is 0.36 (center inside, 1080x1440)
        // or 0.48 (center crop, 1440x1920).
        boolean turned = orientation == 90 || orientation == 270;
        float imageWidth = turned ? bmp.getHeight() : bmp.getWidth();
        float imageHeight = turned ? bmp.getWidth() : bmp.getHeight();
        float scaleX = viewWidth / imageWidth;
        float scaleY = viewHeight / imageHeight;
        float scale = minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        // The steps go in this order so rotation and scaling happen about the picture's centre:
        // centre it on the origin, rotate, scale, then move it to the middle of the padded area.
        drawMatrix.reset();
        drawMatrix.postTranslate(-bmp.getWidth() / 2f, -bmp.getHeight() / 2f);
        drawMatrix.postRotate(orientation);
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(getPaddingLeft() + viewWidth / 2f, getPaddingTop() + viewHeight / 2f);
        setImageMatrix(drawMatrix);
        invalidate();
    }

    private boolean canTouch = true;

    /** With false, touches on the picture are not handled. */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // When touches are off, this returns false, so the event counts as unhandled and is not
        // passed to the ImageView.
        return canTouch && super.onTouchEvent(event);
    }
}
