package app.sheet;

import android.view.View;

import app.task3.DeferredTask;

/**
 * Keeps a side sheet settling towards a state: each frame runs DeferredTask kind 19, which steps
 * the sheet's drag helper and posts again until it has settled. view holds the state settled to;
 * pending is true while a frame is posted.
 */
public final class SheetCloseTask {
    public final Object sheet;
    public final View child;
    public int view;
    public boolean pending;

    public SheetCloseTask(Object sheet, View child) {
        this.sheet = sheet;
        this.child = child;
    }

    /**
     * Settles towards state, posting the next step unless one is already posted.
     */
    public void hideView(int state) {
        this.view = state;
        if (!pending) {
            child.postOnAnimation(new DeferredTask(this, 19));
            pending = true;
        }
    }
}
