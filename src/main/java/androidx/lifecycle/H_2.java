package androidx.lifecycle;

/**
 * The lifecycle of the whole process under its short names: a counts started activities, b
 * resumed ones, c and d tell whether ON_PAUSE and ON_STOP were sent, and f is the registry.
 */
public class H_2 implements LifecycleOwner {
    public int a = 0;
    public int b = 0;
    public boolean c = true;
    public boolean d = true;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return this.f;
    }
}
