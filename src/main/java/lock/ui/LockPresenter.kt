/*
 * Drives a lock screen in gesture mode (LockView) or PIN mode (PinPadView), chosen by which public
 * constructor is called. The stored passwordType decides whether the screen starts in PASSWORD_SET
 * or PASSWORD_VERIFY. D() recomputes that status, E() forces PASSWORD_SET and drops
 * pendingPassword, and both then refresh the texts. Each text refresh calls onStateChanged first
 * and then writes the title and step text into the mode's view.
 */
package lock.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.function.NoArgFunction
import app.function.OneArgFunction
import app.home.nav.UiEventHandler
import app.lock.LockStatus
import app.pin.PinPadView
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.brisafen.lock.LockActivity
import lock.PasswordType

class LockPresenter private constructor(
    val activity: LockActivity,
    val onStateChanged: NoArgFunction,
    val onSuccess: NoArgFunction,
    val onFailure: OneArgFunction,
    // 0：手势密码（LockView），1：PIN 密码（PinPadView）
    val mode: Int
) : d_2() {
    var lockStatus: LockStatus
    var stepIndex: Int = 0
    var pendingPassword: String? = null
    /**
     * Declared before the init block, so it already exists when init casts it and installs the
     * input listener. Every later cast to LockView or PinPadView depends on mode matching the view
     * built here.
     */
    val view: ConstraintLayout = if (mode == 0) LockView(activity, null) else PinPadView(activity, null)

    constructor(
        activity: LockActivity,
        onStateChanged: NoArgFunction,
        onSuccess: NoArgFunction,
        onFailure: OneArgFunction
    ) : this(activity, onStateChanged, onSuccess, onFailure, 0)

    // byte 参数仅用于区分 PIN 模式的构造函数
    constructor(
        activity: LockActivity,
        onStateChanged: NoArgFunction,
        onSuccess: NoArgFunction,
        onFailure: OneArgFunction,
        marker: Byte
    ) : this(activity, onStateChanged, onSuccess, onFailure, 1)

    init {
        // Mode 0 needs setup when no gesture password exists, and mode 1 when no PIN exists. For
        // example, ONLY_PIN_PASSWORD gives PASSWORD_SET in mode 0 and PASSWORD_VERIFY in mode 1.
        val pw = c_2.i.passwordType
        lockStatus = when (mode) {
            0 -> {
                if (pw == PasswordType.NO_PASSWORD || pw == PasswordType.ONLY_PIN_PASSWORD)
                    LockStatus.PASSWORD_SET else LockStatus.PASSWORD_VERIFY
            }
            else -> {
                if (pw == PasswordType.NO_PASSWORD || pw == PasswordType.ONLY_GESTURE_PASSWORD)
                    LockStatus.PASSWORD_SET else LockStatus.PASSWORD_VERIFY
            }
        }

        when (mode) {
            0 -> {
                (view as LockView).inputCompleteListener = OneArgFunction(UiEventHandler(this, 12)::invoke)
                updateTitle()
            }
            else -> {
                (view as PinPadView).inputCompleteListener = OneArgFunction(UiEventHandler(this, 13)::invoke)
                updateTitleWithTip()
            }
        }
    }

    /**
     * Re-derives the status exactly as init does. Only gesture mode also resets stepIndex to 0.
     */
    override fun D() {
        when (mode) {
            0 -> {
                stepIndex = 0
                val pw = c_2.i.passwordType
                lockStatus = if(pw == PasswordType.NO_PASSWORD ||
                    pw==PasswordType.ONLY_PIN_PASSWORD){
                    LockStatus.PASSWORD_SET
                }else{
                    LockStatus.PASSWORD_VERIFY
                }
                updateTitle()
            }
            else -> {
                val pw = c_2.i.passwordType
                lockStatus = if(pw == PasswordType.NO_PASSWORD ||
                    pw==PasswordType.ONLY_GESTURE_PASSWORD){
                    LockStatus.PASSWORD_SET
                }else{
                    LockStatus.PASSWORD_VERIFY
                }
                updateTitleWithTip()
            }
        }
    }

    /**
     * Both modes make the same state change and differ only in which text refresh runs.
     */
    override fun E() {
        when (mode) {
            0 -> {
                lockStatus = LockStatus.PASSWORD_SET
                pendingPassword = null
                updateTitle()
            }
            else -> {
                lockStatus = LockStatus.PASSWORD_SET
                pendingPassword = null
                updateTitleWithTip()
            }
        }
    }

    fun updateTitle() {
        onStateChanged()

        // Chosen by ordinal, so reordering the LockStatus constants changes which strings appear.
        // Ordinals 0 and 1 share a title, and ordinals above 2 give empty text.
        val title = when (lockStatus.ordinal) {
            0, 1 -> activity.getString(2131952456)
            2 -> activity.getString(2131951898)
            else -> ""
        }

        val step = when (lockStatus.ordinal) {
            0 -> activity.getString(2131952453)
            1 -> activity.getString(2131952454)
            2 -> activity.getString(2131951896)
            else -> ""
        }

        (view as LockView).binding.apply {
            tvTitle.text = title
            tvSubtitle.visibility = View.VISIBLE
            tvSubtitle.text = step
        }
    }

    fun updateTitleWithTip() {
        onStateChanged()

        val title = when (lockStatus.ordinal) {
            0, 1 -> activity.getString(2131952456)
            2 -> activity.getString(2131951898)
            else -> ""
        }

        val tip = when (lockStatus.ordinal) {
            0 -> activity.getString(2131952457)
            1 -> activity.getString(2131952458)
            2 -> activity.getString(2131951897)
            else -> ""
        }

        (view as PinPadView).binding.apply {
            countLabel.text = title
            bannerText.visibility = View.VISIBLE
            bannerText.text = tip
        }
        // Any digits already typed are discarded on every status change, and the dots are redrawn
        // to match the empty entry.
        view.digits.clear()
        view.updateDots()
    }

    override fun s(): LockStatus = lockStatus
}
