package app.util

import android.view.View
import com.google.android.gms.internal.play_billing.B_2

/**
 * Runs action on clicks of the view, passing on no click within intervalMs of the last one.
 */
fun View.click(intervalMs: Long, action: () -> Unit) {
    B_2.K(this, intervalMs) { action() }
}
