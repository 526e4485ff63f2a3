package app.purchase

import androidx.lifecycle.MutableLiveData

/**
 * Hands the queried products to the screens that show prices; posted from the billing thread.
 */
object ProductRepository {

    @JvmField
    val products = MutableLiveData<Any?>()

    @JvmStatic
    fun postProducts(products: Any?) {
        this.products.postValue(products)
    }
}
