package uninstall

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.brisafen.secret.R

/**
 * Tells the user that uninstalling the app deletes the vault's files, and offers the app's
 * system settings; the settings screen is opened with request code 1111.
 */
class UninstallTracker(val activity: Activity) : Dialog(activity) {

    init {
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(activity).apply {
            text = activity.getString(R.string.uninstall_message, activity.getString(R.string.uninstall_app_name))
        })
        content.addView(TextView(activity).apply { setText(R.string.uninstall_help_message) })
        content.addView(Button(activity).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
                runCatching { activity.startActivityForResult(intent, 1111) }
            }
        })
        setContentView(content, ViewGroup.LayoutParams(
            activity.resources.getDimensionPixelSize(R.dimen.uninstall_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows the tip unless it is already up or the screen is closing.
     */
    fun check() {
        if (!isShowing && !activity.isFinishing) show()
    }
}
