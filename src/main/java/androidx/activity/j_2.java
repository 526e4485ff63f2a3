package androidx.activity;

/**
 * A report that the screen is fully drawn, under its short names: b is the task still to run.
 */
public class j_2 {
    public Runnable b;

    public j_2(Runnable task) {
        this.b = task;
    }
}
