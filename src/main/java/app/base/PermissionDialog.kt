/*
 * Shows a non-cancelable media-permission prompt over a BaseActivity, and its dismiss() does
 * nothing. The dialog closes only through the companion functions, each of which records
 * media_permission_remind_later and then calls superDismiss. openManageMediaSettings and
 * dismissWithReminder store true, and dismissWithoutReminder stores false. Only
 * openManageMediaSettings opens the system manage-media settings, and only on API 31 and up.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ui.binding.DialogMediaPermissionBinding
import com.brisafen.common.R
import com.google.android.gms.internal.play_billing.B_2
import app.storage2.AppPrefs

class PermissionDialog(@JvmField val activity: BaseActivity) : Dialog(activity, 2132018406) {
    @JvmField
    val binding: DialogMediaPermissionBinding =
        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_media_permission, null, false)

    // The dialog is closed only through its action buttons.
    override fun dismiss() {
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        binding.tvRemindLater.paint?.let {
            it.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        B_2.K(binding.tvGrantAccess, 100L, ActionClickListener(this, 0))
        B_2.K(binding.tvDecline, 100L, ActionClickListener(this, 1))
        B_2.K(binding.tvRemindLater, 100L, ActionClickListener(this, 2))
    }

    override fun onStart() {
        super.onStart()
        // Width comes from a dimension resource, and -2 is WRAP_CONTENT for height; both are set
        // again each time the dialog starts.
        window?.setLayout(activity.resources.getDimension(2131167925).toInt(), -2)
        // Blocks closing through the back button and touches outside the dialog.
        setCancelable(false)
    }

    /**
     * Reaches Dialog.dismiss past the no-op override; it is the only path in this class that
     * closes the dialog.
     */
    private fun superDismiss() {
        super.dismiss()
    }

    companion object {
        @JvmStatic
        fun openManageMediaSettings(dialog: PermissionDialog) {
            AppPrefs.putPref(true, "media_permission_remind_later")
            val context: Context = dialog.activity
            // Below API 31 nothing is launched and the dialog simply closes.
            if (Build.VERSION.SDK_INT >= 31) {
                try {
                    val uri = Uri.parse("package:" + context.packageName)
                    context.startActivity(Intent("android.settings.REQUEST_MANAGE_MEDIA", uri))
                } catch (e: Exception) {
                    context.startActivity(Intent("android.settings.REQUEST_MANAGE_MEDIA"))
                }
            }
            dialog.superDismiss()
        }

        @JvmStatic
        fun dismissWithReminder(dialog: PermissionDialog) {
            AppPrefs.putPref(true, "media_permission_remind_later")
            dialog.superDismiss()
        }

        @JvmStatic
        fun dismissWithoutReminder(dialog: PermissionDialog) {
            AppPrefs.putPref(false, "media_permission_remind_later")
            dialog.superDismiss()
        }
    }
}
