package androidx.lifecycle;

/**
 * MutableLiveData under its short names: d reads the value, e and f add an observer (tied to an
 * owner, or for ever), g removes one, and i posts a value to the main thread.
 */
public class C_2<T> extends MutableLiveData<T> {

    public C_2() {
        super();
    }

    public C_2(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void g(Observer<? super T> observer) {
        removeObserver(observer);
    }

    /** Callers post values of any kind, as with a raw LiveData. */
    @SuppressWarnings("unchecked")
    public void i(Object value) {
        postValue((T) value);
    }
}
