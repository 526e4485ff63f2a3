package action

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.function.OneArgFunction

/**
 * Confirm action of the save screens' install prompt (kind 2): opens link, the store page of the
 * app that the picture was to be shared to.
 */
class DialogClickListener(val kind: Int, val activity: Activity, val link: String) : OneArgFunction {

    override fun invoke(value: Any?): Any {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        return Unit
    }
}
