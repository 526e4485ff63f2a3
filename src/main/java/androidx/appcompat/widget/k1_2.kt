package androidx.appcompat.widget

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import app.collage.CollageEditHandler
import cache.FolderCache
import com.callevex.collage.CollageActivity
import databinding.CollageBinding
import app.config.SelectActivityLauncher

/**
 * A helper whose fields each screen fills with its own objects. For the collage screen: a_4 is the
 * activity, b its binding, c the view model, d the task run after a picture is replaced, e the
 * edit panel and g_2 the chosen picture cell.
 */
class k1_2 {
    @JvmField var a_4: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var g_2: Any? = null

    /**
     * How far one move of the edit bar shifts the chosen picture, in view pixels.
     */
    @JvmField var moveStep = 20f

    @JvmField var h: Any? = null

    /**
     * The ads SDK's component graph makes one over seven of its providers, kept in a_4 to h.
     */
    constructor()

    constructor(a_4: Any?, b: Any?, c: Any?, d: Any?, e: Any?, g_2: Any?, h: Any?) {
        this.a_4 = a_4
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.g_2 = g_2
        this.h = h
    }

    /**
     * The edit menu shows while a picture of the collage is chosen.
     */
    fun e() {
        val binding = b as CollageBinding
        binding.editMenuContainer.visibility = if (g_2 != null) View.VISIBLE else View.GONE
    }

    /**
     * Opens the album for one picture that replaces the chosen one. The result listener stays in
     * pendingRequests until a picture comes back.
     */
    fun g() {
        val activity = a_4 as CollageActivity
        val chooser = CollageEditHandler(this, 1)
        val listener = object : (Any?) -> Unit {
            override fun invoke(data: Any?) {
                // 990 is both the request code and the success result code of the album picker
                if ((data as ActivityResult).resultCode != 990) return
                val picked = FolderCache.selectedMedia
                FolderCache.selectedMedia = null
                // Taken out after the results have been handed round, as they are handed out by
                // iterating pendingRequests.
                Handler(Looper.getMainLooper()).post { activity.pendingRequests.remove(this) }
                picked?.firstOrNull()?.let { chooser.invoke(it) }
            }
        }
        activity.pendingRequests.add(listener)
        SelectActivityLauncher.startAlbumSelect(activity.permissionLauncher, activity, 990, true, false, 1, 144)
    }

    /**
     * The lock screen's more button: a_4 is the lock activity, b its force-clear helper, c its
     * biometric helper, d the menu sheet, e the open verify dialog and g_2 the biometric notice.
     */
    fun invoke(view: View) {
        app.callbacks.ClickHandler(this, 8).onClick(view)
    }

    /**
     * Turns unlocking by biometrics on or off and keeps the choice.
     */
    fun f(enable: Boolean) {
        com.bumptech.glide.c_2.i.useBiometric = enable
        app.storage2.AppPrefs.putPref(enable, "is_use_biometric")
        (a_4 as com.brisafen.lock.LockActivity).updateMoreBadge()
    }

    /**
     * Switches the lock screen to the gesture pad. Setting a gesture beside a PIN asks for the
     * PIN first, unless a password was already verified on this screen.
     */
    fun h() {
        val activity = a_4 as com.brisafen.lock.LockActivity
        if (!com.bumptech.glide.c_2.j && com.bumptech.glide.c_2.i.passwordType == lock.PasswordType.ONLY_PIN_PASSWORD) {
            showDialog(app.pin.PinDialog(activity, app.pin.PinDialog.styleSeven, app.pin.PinDialog.styleNine, app.lock.VerifyAction(this, 1)))
            return
        }
        dismissDialog()
        activity.switchLayoutAssist.switchTo(0)
    }

    /**
     * Switches the lock screen to the PIN pad. Setting a PIN beside a gesture asks for the
     * gesture first, unless a password was already verified on this screen.
     */
    fun i() {
        val activity = a_4 as com.brisafen.lock.LockActivity
        if (!com.bumptech.glide.c_2.j && com.bumptech.glide.c_2.i.passwordType == lock.PasswordType.ONLY_GESTURE_PASSWORD) {
            showDialog(lock.ui.LockDialog(activity, lock.ui.LockDialog.titleTextFn0, lock.ui.LockDialog.titleTextFn2, app.lock.VerifyAction(this, 0)))
            return
        }
        dismissDialog()
        activity.switchLayoutAssist.switchTo(1)
    }

    /**
     * Asks for the gesture password with the given texts; once it is verified (verified true),
     * the dialog closes and onSuccess gets true.
     */
    fun j(onSuccess: app.function.OneArgFunction, title: app.function.TwoArgFunction, subtitle: app.function.TwoArgFunction, verified: Boolean) {
        if (verified) {
            dismissDialog()
            onSuccess.invoke(true)
            return
        }
        val activity = a_4 as com.brisafen.lock.LockActivity
        showDialog(lock.ui.LockDialog(activity, title, subtitle, app.lock.VerifyPasswordAction(this, onSuccess, title, subtitle, 1)))
    }

    /**
     * The PIN form of j.
     */
    fun k(onSuccess: app.function.OneArgFunction, title: app.function.TwoArgFunction, subtitle: app.function.TwoArgFunction, verified: Boolean) {
        if (verified) {
            dismissDialog()
            onSuccess.invoke(true)
            return
        }
        val activity = a_4 as com.brisafen.lock.LockActivity
        showDialog(app.pin.PinDialog(activity, title, subtitle, app.lock.VerifyPasswordAction(this, onSuccess, title, subtitle, 0)))
    }

    private fun showDialog(dialog: android.app.Dialog) {
        dismissDialog()
        e = dialog
        com.bumptech.glide.d_2.G(dialog)
    }

    private fun dismissDialog() {
        (e as? android.app.Dialog)?.let { com.bumptech.glide.d_2.F(it) }
        e = null
    }
}
