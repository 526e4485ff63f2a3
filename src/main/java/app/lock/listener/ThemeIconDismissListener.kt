/*
 * When a popup window is dismissed, resets an image view to the drawable named by the
 * ic_icon_color_primary attribute, resolved against the activity's theme with references followed
 * to a resource id.
 */
package app.lock.listener

import android.util.TypedValue
import android.widget.ImageView
import android.widget.PopupWindow
import com.brisafen.lock.LockSecurityActivity
import com.brisafen.lock.R

class ThemeIconDismissListener(
    private val icon: ImageView,
    private val activity: LockSecurityActivity
): PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val typedValue = TypedValue()
        icon.setImageResource(activity.theme.run {
            resolveAttribute(R.attr.ic_icon_color_primary, typedValue, true)
            typedValue.resourceId
        })
    }
}
