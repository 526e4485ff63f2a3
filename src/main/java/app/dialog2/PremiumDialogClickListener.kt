package app.dialog2

import android.content.Intent
import android.view.View
import com.brisafen.common.premium.PremiumActivity

/**
 * The buttons of PremiumDialog by kind: 0 cancel closes it, 1 OK confirms through the dialog's
 * callback and closes it, any other value opens the premium screen from the premium card.
 */
class PremiumDialogClickListener(val dialog: PremiumDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> {
                dialog.callback.invoke()
                dialog.dismiss()
            }
            else -> {
                val activity = dialog.activity
                activity.startActivity(Intent(activity, PremiumActivity::class.java))
            }
        }
    }
}
