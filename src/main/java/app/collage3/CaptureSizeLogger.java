/*
 * Builds a size-diagnostics log line on demand as a NoArgFunction, so the string is only assembled
 * when invoke is called. The width and height are fixed at construction. The layout's requested
 * size and capture listener are read at invoke time, so the message reflects the layout's state
 * when it is built. Mode 0 labels the line as an onSizeChanged report and any other mode labels it
 * as a saveBitmap report.
 */
package app.collage3;

import app.function.NoArgFunction;
import app.home.nav.UiEventHandler;

import com.callevex.collage.save.CaptureRelativeLayout;

public final class CaptureSizeLogger implements NoArgFunction {

    public final int width;
    public final int height;
    public final CaptureRelativeLayout layout;
    public final int mode;

    public CaptureSizeLogger(int width, int height, CaptureRelativeLayout layout, int mode) {
        this.mode = mode;
        this.width = width;
        this.height = height;
        this.layout = layout;
    }

    @Override
    public final Object invoke() {
        // Both branches append the same values in the same order, and only the labels differ.
        // Example: width 1080, height 1920, target 2160x3840 and no listener give "CollageSaveTT::
        // onSizeChanged: w: 1080, h: 1920, requestWidth: 2160, requestHeight: 3840,
        // captureListener: null".
        switch (this.mode) {
            case 0: {
                CaptureRelativeLayout captureLayout = this.layout;
                int requestWidth = captureLayout.targetWidth;
                int requestHeight = captureLayout.targetHeight;
                UiEventHandler captureListener = captureLayout.onCaptured;
                StringBuilder builder = new StringBuilder();
                builder.append("CollageSaveTT:: onSizeChanged: w: ");
                builder.append(this.width);
                builder.append(", h: ");
                builder.append(this.height);
                builder.append(", requestWidth: ");
                builder.append(requestWidth);
                builder.append(", requestHeight: ");
                builder.append(requestHeight);
                builder.append(", captureListener: ");
                // A null listener appends the text null; otherwise the listener's toString is
                // used.
                builder.append(captureListener);
                return builder.toString();
            }
            default: {
                CaptureRelativeLayout captureLayout = this.layout;
                int requestWidth = captureLayout.targetWidth;
                int requestHeight = captureLayout.targetHeight;
                UiEventHandler captureListener = captureLayout.onCaptured;
                StringBuilder builder = new StringBuilder();
                builder.append("CollageSaveTT:: saveBitmap: width: ");
                builder.append(this.width);
                builder.append(", height: ");
                builder.append(this.height);
                builder.append(", requestWidth: ");
                builder.append(requestWidth);
                builder.append(", requestHeight: ");
                builder.append(requestHeight);
                builder.append(", captureListener: ");
                builder.append(captureListener);
                return builder.toString();
            }
        }
    }
}
