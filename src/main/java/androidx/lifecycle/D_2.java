package androidx.lifecycle;

/**
 * An observer whose change method is a; it can be handed wherever an Observer is taken.
 */
public interface D_2<T> extends Observer<T> {

    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
