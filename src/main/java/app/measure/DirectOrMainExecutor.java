/*
 * Runs each task on the calling thread, except in mode 1, where the task is posted to the
 * main-thread handler and execute returns before it runs.
 */
package app.measure;

import app.os.MainThreadHandler;

import java.util.concurrent.Executor;

public final class DirectOrMainExecutor implements Executor {

    public final int mode;

    public DirectOrMainExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                break;
            case 1:
                MainThreadHandler.get().post(runnable);
                break;
            default:
                runnable.run();
        }
    }


}
