package app.collage4

import android.view.View
import com.google.android.gms.internal.play_billing.B_2

/**
 * Runs action on clicks of the view, passing on no click within intervalMs of the last one.
 */
fun View.clicks(intervalMs: Int, action: () -> Unit) {
    B_2.K(this, intervalMs.toLong()) { action() }
}
