package app.collage3

import app.database.ActionLambda
import app.lifecycle.AppUtils
import app.ui.dialog.CountdownDialog
import com.bumptech.glide.d_2
import com.callevex.collage.save.CollageSaveActivity
import share.ShareBean

/**
 * Mode 0 takes a save status Int and shows it with the saved image path. Other modes handle a
 * share-target click: when the target app is missing a dialog offers it, and the saved image
 * path goes back to the share view, null while nothing is saved.
 */
class CollageShareHandler(
    val activity: CollageSaveActivity,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val status = value as Int?
                activity.showStatus(status!!, CollageSaveActivity.imagePath)
                return Unit
            }
            else -> {
                val shareBean = value as ShareBean
                if (CollageSaveActivity.imagePath != null) {
                    val pkg = shareBean.packageName
                    if (pkg != null && !AppUtils.isPackageInstalled(activity, pkg)) {
                        val url = shareBean.downloadUrl()
                        activity.shareHelper?.let { d_2.F(it) }
                        val dialog = CountdownDialog(activity)
                        dialog.title = activity.resources.getString(2131952127)
                        dialog.message = activity.resources.getString(2131952126)
                        dialog.callback = ActionLambda(10, activity, url)
                        activity.shareHelper = dialog
                        d_2.G(dialog)
                    }
                }
                return CollageSaveActivity.imagePath
            }
        }
    }
}
