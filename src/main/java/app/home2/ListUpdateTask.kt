package app.home2

import android.graphics.Bitmap
import android.os.Looper
import app.activity.handlers.HomeIdleHandler
import app.ads2.ConsentManager
import app.function.NoArgFunction
import com.brisafen.home.ui.activity.HomeActivity
import com.brisafen.secret.ui.folder.medialist.MediaListActivity
import kotlin.jvm.internal.Ref

/**
 * Work run after another step finishes, picked by kind:
 * 5, after a vault folder was deleted: its list screen refreshes when flag is set, else closes;
 * 7 with a HomeActivity, after the consent form: when consent came only now (flag is whether it
 * was given at start), the home idle work that needs consent is queued as it is at start;
 * 7 with a bitmap holder: the debug line for the decoded bitmap.
 */
class ListUpdateTask(val target: Any?, val flag: Boolean, val kind: Int) : NoArgFunction {

    constructor(target: Any?, kind: Int) : this(target, false, kind)

    override fun invoke(): Any? {
        when (kind) {
            5 -> {
                val activity = target as MediaListActivity
                if (flag) activity.refreshContent() else activity.finish()
            }
            else -> {
                if (target is HomeActivity) {
                    if (!flag && ConsentManager.instance?.consentGiven == true) {
                        Looper.myQueue().addIdleHandler(HomeIdleHandler())
                    }
                } else {
                    val bitmap = (target as Ref.ObjectRef<*>).element as Bitmap?
                    return "loadBitmap: bitmap: ${bitmap?.width}x${bitmap?.height}"
                }
            }
        }
        return Unit
    }
}
