package app.purchase

import androidx.lifecycle.MutableLiveData

/**
 * The products of the last successful product query, and whether the last query succeeded.
 */
object BillingStore {

    /** A state that can be posted from any thread; observers get it on the main thread. */
    class ProductState : MutableLiveData<Boolean>() {
        fun post(value: Boolean) {
            postValue(value)
        }
    }

    @JvmField
    var products: List<*>? = null

    @JvmField
    val productState = ProductState()
}
