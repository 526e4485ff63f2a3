package app.database

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A shared value that observers follow without a lifecycle; the places that build it pass kind 16.
 * A value can be set from any thread: off the main thread it is posted, so observers always hear
 * of it on the main thread.
 */
class DiscountConfig(val kind: Int) : MutableLiveData<Any?>() {

    override fun setValue(value: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            postValue(value)
        }
    }

    fun update(value: Any?) {
        setValue(value)
    }

    fun x(value: Any?) {
        setValue(value)
    }

    fun attach(value: Any?) {
        setValue(value)
    }

    fun w(observer: Observer<in Any?>) {
        observeForever(observer)
    }

    fun register(observer: Observer<in Any?>) {
        observeForever(observer)
    }

    fun addListener(observer: Observer<in Any?>) {
        observeForever(observer)
    }

    fun unregister(observer: Observer<in Any?>) {
        removeObserver(observer)
    }

    fun removeListener(observer: Observer<in Any?>) {
        removeObserver(observer)
    }
}
