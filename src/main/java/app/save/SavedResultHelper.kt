package app.save

import android.app.Activity
import com.android.billingclient.api.k_2

/**
 * After a save screen's share offer is confirmed, opens the link that gets the missing share
 * target app.
 */
object SavedResultHelper {

    @JvmStatic
    fun showResult(activity: Activity, url: String) {
        k_2.e0(activity, url)
    }
}
