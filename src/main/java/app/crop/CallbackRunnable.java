/*
 * Runnable wrapper around a MultiAction; mode picks a switch branch, but every mode, 0 included,
 * calls invoke exactly once.
 */
package app.crop;

import app.base.MultiAction;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final MultiAction callback;

    public CallbackRunnable(MultiAction multiAction, int i) {
        this.mode = i;
        this.callback = multiAction;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                callback.invoke();
                return;
            default:
                callback.invoke();
                return;
        }
    }
}
