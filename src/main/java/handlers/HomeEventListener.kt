package handlers

import androidx.lifecycle.Observer
import app.activity.handlers.HomeLiveDataObserver
import com.brisafen.home.ui.activity.HomeActivity

/**
 * Follows one of the discount streams for the home screen. The work for each kind is
 * HomeLiveDataObserver's: 0, on a limit-counter Boolean, shows the discount dialog once per
 * activity; 1, on a trigger-time Long, refreshes the time display.
 */
class HomeEventListener(val activity: HomeActivity, val kind: Int) : Observer<Any?> {

    private val observer = HomeLiveDataObserver(activity, kind)

    override fun onChanged(value: Any?) {
        observer.a(value)
    }
}
