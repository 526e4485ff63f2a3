package ads

import logging.LoggerRegistry

/**
 * Preloads ad units unless the user is VIP. The ads SDK here has no fill, so a request ends at
 * once with nothing kept ready.
 */
object AdLoader {

    @Volatile
    private var vip = false

    /** A VIP gets no further preloads. */
    @JvmStatic
    fun setVip(isVip: Boolean) {
        vip = isVip
    }

    @JvmStatic
    fun preload(units: List<String>) {
        if (vip) return
        for (unit in units) {
            LoggerRegistry.d("AdLoader:: preload: $unit: no fill")
        }
    }
}
