package recommend

import androidx.lifecycle.Observer
import app.home2.EventObserver

/**
 * Follows one of the application's streams. The work for each kind is EventObserver's: 1, on a
 * restart, opens the lock screen over the activity while SecretActivity is visible; 2 shows the
 * open ad over the activity when the intervals and placements allow it; 4, on the VIP state,
 * pauses the ads while it is true.
 */
class AppListenerAction(val kind: Int) : Observer<Any?> {

    private val observer = EventObserver(kind)

    override fun onChanged(value: Any?) {
        observer.a(value as Any)
    }
}
