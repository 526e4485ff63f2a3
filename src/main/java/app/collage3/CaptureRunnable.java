/*
 * Defers a saveCapture call on a CaptureRelativeLayout by wrapping it in a Runnable that can be
 * posted or executed later.
 */
package app.collage3;

import com.callevex.collage.save.CaptureRelativeLayout;

public final class CaptureRunnable implements Runnable {

    public final CaptureRelativeLayout layout;
    public final int mode;

    public CaptureRunnable(CaptureRelativeLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    /**
     * Every mode calls saveCapture on the layout. The mode does not change behaviour.
     */
    @Override
    public final void run() {
        // The layout is read from the field only when run executes; a null layout throws
        // NullPointerException at the saveCapture call.
        CaptureRelativeLayout captureLayout = this.layout;
        switch (this.mode) {

            case 0: {
                captureLayout.saveCapture();
                return;
            }
            default: {
                captureLayout.saveCapture();
                return;
            }
        }

    }
}
