/*
 * Carries deferred work for a CollageSaveView. Modes 0 and 1 run FileUtils.process on the view's
 * content view, and any other mode clears the showing flag and dismisses the view.
 * CollageSaveTypeClickListener posts mode 1 after setting the scale to 1.0 and mode 0 after
 * setting it to 2.0.
 */
package app.collage3;

import app.files.FileUtils;
import app.flags.ActivityFlag;

import com.callevex.collage.save.CollageSaveActivity;

public final class CollageSaveRunnable implements Runnable {

    public final CollageSaveView controller;
    public final int mode;

    public CollageSaveRunnable(CollageSaveView controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        CollageSaveView saveView = this.controller;
        switch (this.mode) {
            case 0: {
                ActivityFlag flag = CollageSaveActivity.imageOptions;
                FileUtils.process(saveView.contentView);
                break;
            }
            case 1: {
                ActivityFlag flag = CollageSaveActivity.imageOptions;
                FileUtils.process(saveView.contentView);
                break;
            }
            default:
                saveView.showing = false;
                saveView.dismiss();
        }
    }

}
