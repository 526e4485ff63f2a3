package androidx.activity;

/**
 * A task queued to run once on the main thread, under its short names: a(k) runs it.
 */
public class k_2 {
    public Runnable task;

    public k_2(Runnable task) {
        this.task = task;
    }

    /** Runs the queued task, if any, and forgets it. */
    public static void a(k_2 k) {
        Runnable r = k.task;
        k.task = null;
        if (r != null) {
            r.run();
        }
    }
}
