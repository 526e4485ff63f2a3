package app.billing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** A billing state that starts false; listeners added here follow it without a lifecycle owner. */
class StateLiveData : MutableLiveData<Boolean>(false) {

    fun addListener(observer: Observer<in Boolean>) {
        observeForever(observer)
    }

    fun removeListener(observer: Observer<in Boolean>) {
        removeObserver(observer)
    }
}
