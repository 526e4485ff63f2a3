package app.billing

import app.function.TwoArgFunction
import kotlin.jvm.internal.Ref

/**
 * Result of one of the two product queries, subscriptions (type 0) and in-app products (type 1).
 * Each stores its own list; whichever arrives second hands onLoaded whether both queries gave a
 * list, and all products, subscriptions first.
 */
class ProductDetailsCallback(
    private val loaded: Ref.BooleanRef,
    private val details: Ref.ObjectRef<Any?>,
    private val otherLoaded: Ref.BooleanRef,
    private val otherDetails: Ref.ObjectRef<Any?>,
    private val onLoaded: TwoArgFunction,
    private val type: Int
) {

    fun invoke(productDetailsList: List<*>?) {
        synchronized(onLoaded) {
            loaded.element = true
            details.element = productDetailsList
            if (!otherLoaded.element) return
            val own = productDetailsList
            val other = otherDetails.element as List<*>?
            val subs = if (type == 0) own else other
            val inapp = if (type == 0) other else own
            val all = ArrayList<Any?>()
            subs?.let { all.addAll(it) }
            inapp?.let { all.addAll(it) }
            onLoaded.invoke(subs != null && inapp != null, all)
        }
    }
}
