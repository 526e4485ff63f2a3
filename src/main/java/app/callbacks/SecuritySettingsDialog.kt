/*
 * Builds one bottom sheet dialog in four layouts, chosen by which constructor runs: mode 3 is a
 * lock dialog bound from an inflated view, mode 1 a language list, mode 0 a folder menu and mode 2
 * a security settings sheet. Each constructor sets mode, activity, state and binding, and the
 * lifecycle overrides then branch on mode, so each cast of state or binding is valid only for the
 * mode that stored that value. Mode 3 attaches its click listeners in onCreate, while the other
 * modes attach theirs in their constructors. Mode 0 adds a banner ad after show, and onStart
 * expands the sheet in every mode when its container is found. refreshLockTime and updateRedDots
 * cast binding to SecurityBinding, so they fit only mode 2.
 */
package app.callbacks

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.connection.DeferredAction
import app.ads2.AdManager
import app.ads2.AdRouter
import app.base.BaseActivity
import dialog.ChoiceClickListener
import app.language.LanguageAdapter
import app.language.LanguageDialogClickListener
import app.language.LanguageResolver
import app.lock.LockMoreMenuHandler
import menu.FolderSettingsBinding
import app.home.nav.UiEventHandler
import reddot.RedDots
import screen.ScreenMetrics
import security.SecurityClickListener
import settings.SecurityBinding
import app.base.BaseBottomSheetDialog
import app.media5.SolverSystem
import app.db.runner.ScoreMediaUtils
import lock.PasswordType
import views.FolderDialogBinding
import views.LockDialogBinding
import vip.VipConfig

/**
 * Bottom sheet dialog whose content and behaviour depend on [mode],
 * which is set by the constructor that was used.
 */
class SecuritySettingsDialog : BaseBottomSheetDialog {

    /**
     * Set once by the constructor and never changed; show, onCreate and onStart all branch on it.
     */
    val mode: Int
    val activity: Activity
    /**
     * Holds the UiEventHandler in mode 3, the value built from DeferredAction in mode 1, the
     * FolderMenuCallback in mode 0 and the LockMoreMenuHandler in mode 2.
     */
    @JvmField
    val state: Any?
    val binding: Any?

    constructor(activity: Activity, state: UiEventHandler) : super(activity) {
        // Mode 3 inflates the view itself and binds it afterwards; bind may return null, which is
        // why onCreate reaches this binding only through safe calls.
        mode = 3
        this.activity = activity
        this.state = state
        val view = LayoutInflater.from(activity).inflate(2131558548, null)
        setContentView(view)
        binding = DataBindingUtil.bind<LockDialogBinding>(view)
    }

    constructor(activity: BaseActivity) : super(activity) {
        mode = 1
        this.activity = activity
        val adapterLazy = c_2.H(DeferredAction(this, 11))
        this.state = adapterLazy
        val layoutInflater = LayoutInflater.from(context)
        val default = DataBindingUtil.inflate<FolderDialogBinding>(layoutInflater, 2131558569, null, false)
        // In this mode binding keeps the result of LanguageResolver.current(), and the inflated
        // FolderDialogBinding is used only inside this constructor.
        this.binding = LanguageResolver.current()

        setContentView(default.root)
        val layoutManager = LinearLayoutManager(context)
        val languageList = default.languageList
        languageList.layoutManager = layoutManager
        // state was assigned from c_2.H just above, so the cast to Lazy holds only in this
        // mode.
        languageList.adapter = (state as Lazy<*>).value as LanguageAdapter
        // The list height is the c_2.x value for the activity, minus a dimension resource
        // truncated to int, minus the ScreenMetrics bar height and minus a further 200; for
        // example 2000 − 150 − 60 − 200 gives 1590.
        val height = c_2.x(activity) - activity.resources.getDimension(2131167364).toInt() - ScreenMetrics(activity).barHeight - 200
        val layoutParams = languageList.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = height
        languageList.layoutParams = layoutParams
        val cancelButton = default.tvCancel
        // Cancel and OK share LanguageDialogClickListener and are told apart by codes 0 and 1;
        // each is registered through B_2.K with 100L.
        B_2.K(cancelButton, 100L, LanguageDialogClickListener(this, 0))
        val okButton = default.tvOK
        B_2.K(okButton, 100L, LanguageDialogClickListener(this, 1))
    }

    constructor(activity: BaseActivity, callback: FolderMenuCallback) : super(activity) {
        mode = 0
        this.activity = activity
        this.state = callback
        val menuBinding = DataBindingUtil.inflate<FolderSettingsBinding>(getLayoutInflater(), 2131558556, null, false)
        binding = menuBinding
        setContentView((binding as ViewDataBinding).root)
        // Each menu row gets a FolderMenuClickListener whose code, 0 to 7, follows the row order
        // Select, Sort, Columns, Setting, Helper, Feedback, Trash, VIP.
        B_2.K(menuBinding.llSelect, 100L, FolderMenuClickListener(this, 0))
        B_2.K(menuBinding.llSort, 100L, FolderMenuClickListener(this, 1))
        B_2.K(menuBinding.llColumns, 100L, FolderMenuClickListener(this, 2))
        B_2.K(menuBinding.llSetting, 100L, FolderMenuClickListener(this, 3))
        B_2.K(menuBinding.llHelper, 100L, FolderMenuClickListener(this, 4))
        B_2.K(menuBinding.llFeedback, 100L, FolderMenuClickListener(this, 5))
        B_2.K(menuBinding.llTrash, 100L, FolderMenuClickListener(this, 6))
        val llVip = menuBinding.llVip
        B_2.K(llVip, 100L, FolderMenuClickListener(this, 7))
        // The VIP row is GONE (8) when VipConfig.isEnabled() is false and VISIBLE (0) otherwise;
        // its listener is attached either way.
        llVip.visibility = if (!VipConfig.isEnabled()) 8 else 0
    }

    constructor(activity: BaseActivity, type: Int, sBinding: LockMoreMenuHandler) : super(activity) {
        mode = 2
        this.activity = activity
        this.state = sBinding
        val layoutInflater = getLayoutInflater()
        val default = DataBindingUtil.inflate<SecurityBinding>(layoutInflater, 2131558584, null, false)
        binding = default
        val handler = Handler(Looper.getMainLooper())
        setContentView((binding as ViewDataBinding).root)
        val userInfo = c_2.i
        val passwordType = userInfo.passwordType
        // type picks the current lock screen, 0 for gesture and 1 for PIN; any other value leaves
        // both flags false, which hides both switch rows and the forget and clear rows.
        val isGestureLock = type == 0
        val isPinLock = type == 1
        // HAS_BOTH_PASSWORD sets both hasPin and hasGesture.
        val hasPin = passwordType == PasswordType.ONLY_PIN_PASSWORD || passwordType == PasswordType.HAS_BOTH_PASSWORD
        val hasGesture = passwordType == PasswordType.ONLY_GESTURE_PASSWORD || passwordType == PasswordType.HAS_BOTH_PASSWORD
        // Forget and clear are offered only when the password of the screen's own kind exists; for
        // example type 1 with ONLY_GESTURE_PASSWORD gives false.
        val canResetPassword = if (isPinLock && hasPin || isGestureLock && hasGesture) true else false

        // The biometric row shows at once on API 29 and up when a PIN exists; otherwise it needs a
        // gesture password and a cached status of 0 or 11, so with neither password it stays
        // hidden.
        val isFaceFeatureSupport = if (android.os.Build.VERSION.SDK_INT < 29 || !hasPin) {
            if (hasGesture) {
                // The cached status is queried again while it is unknown (-1) or 11
                val unitIndex = ScoreMediaUtils.unsetIndex
                if (unitIndex == -1 || unitIndex == 11) {
                    val intent = SolverSystem.from(activity)
                    // The result is stored back into ScoreMediaUtils.unsetIndex, so later checks
                    // reuse it unless it is again -1 or 11.
                    ScoreMediaUtils.unsetIndex = intent.canAuthenticate(32768)
                }
                val unitIndex2 = ScoreMediaUtils.unsetIndex
                if (unitIndex2 == 0 || unitIndex2 == 11) true else false
            } else false
        } else true
        val binding = this.binding as SecurityBinding
        val videoInfoLayout = binding.llBiometric
        videoInfoLayout.visibility = if (isFaceFeatureSupport) 0 else 8
        val displayDeleteAlertLayout = binding.lineBiometric
        displayDeleteAlertLayout.visibility = if (isFaceFeatureSupport) 0 else 8
        // Below API 30 the switch starts unchecked whatever useBiometric holds.
        val isAllowed = if (Build.VERSION.SDK_INT >= 30) {
            val twoPasswordGroup = c_2.i
            twoPasswordGroup.useBiometric
        } else false
        binding.swBiometric.isChecked = isAllowed
        val relativeRootLayout = binding.llSwitchPin
        // The row for switching to PIN appears on the gesture screen, and the row for switching to
        // gesture appears on the PIN screen.
        relativeRootLayout.visibility = if (isGestureLock) 0 else 8
        val toolBar = binding.llSwitchGesture
        toolBar.visibility = if (isPinLock) 0 else 8
        val playLayout = binding.llForgetPassword
        playLayout.visibility = if (canResetPassword) 0 else 8
        val topBarLayout = binding.llClearPassword
        topBarLayout.visibility = if (canResetPassword) 0 else 8
        val btnNext = binding.llForceClear
        // Force clear is hidden only when neither a PIN nor a gesture password is stored.
        btnNext.visibility = if (!hasPin && !hasGesture) 8 else 0
        // Red dots and lock status are filled in before any listener is attached, so the first
        // taps already see current values.
        this.updateRedDots()
        refreshLockTime()
        // Listener codes 0 to 8 follow the rows: biometric, switch to PIN, switch to gesture,
        // forget, clear, force clear, security question, helper and feedback.
        B_2.K(videoInfoLayout, 100L, SecurityClickListener(this, 0))
        B_2.K(relativeRootLayout, 100L, SecurityClickListener(this, 1))
        B_2.K(toolBar, 100L, SecurityClickListener(this, 2))
        B_2.K(playLayout, 100L, SecurityClickListener(this, 3))
        B_2.K(topBarLayout, 100L, SecurityClickListener(this, 4))
        B_2.K(btnNext, 100L, SecurityClickListener(this, 5))
        val playPrev = binding.llSecurityQuestion
        B_2.K(playPrev, 100L, SecurityClickListener(this, 6))
        val playNext = binding.llHelper
        B_2.K(playNext, 100L, SecurityClickListener(this, 7))
        val proContainer = binding.llFeedback
        B_2.K(proContainer, 100L, SecurityClickListener(this, 8))
    }

    fun refreshLockTime() {
        val userInfo = c_2.i
        val invalidTime = userInfo.invalidTime
        val elapsedRealtime = e_2.b
        // currentTime is 0 when e_2.b is 0; otherwise it adds the elapsedRealtime passed since
        // e_2.c to e_2.b. For example, b 5000, c 1000 and a clock reading of 4000 give 8000.
        val currentTime = if (elapsedRealtime == 0L) 0L else SystemClock.elapsedRealtime() - e_2.c + elapsedRealtime
        val diff = invalidTime - currentTime
        val textView = (binding as SecurityBinding).tvLockStatus
        val baseActivity = activity as BaseActivity
        // A positive time left until invalidTime picks the first string, and zero or less picks
        // the second; invalidTime 9000 against currentTime 8000 gives diff 1000, so the first
        // string.
        textView.text = if (diff > 0L) {
            baseActivity.getString(2131952009)
        } else {
            baseActivity.getString(2131952008)
        }
    }

    fun updateRedDots() {
        val binding = this.binding as SecurityBinding
        val view1 = binding.viewBiometricRed
        val biometric = RedDots.showBiometricRed
        // Each dot is VISIBLE (0) when its RedDots flag is true and GONE (8) otherwise; calling
        // the method again refreshes all three dots after the flags change.
        view1.visibility = if (biometric) 0 else 8
        val view2 = binding.viewGestureRed
        val gesture = RedDots.showGestureRed
        view2.visibility = if (gesture) 0 else 8
        val view3 = binding.viewQuestionRed
        val question = RedDots.showQuestionRed
        view3.visibility = if (question) 0 else 8
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            3 -> {
                super.onCreate(savedInstanceState)
                // After super.onCreate, the four lock-dialog rows get ChoiceClickListener codes 0
                // to 3; any row is skipped when the binding or that view is null.
                val bindingLocal = binding as LockDialogBinding?
                val showLockButton = bindingLocal?.showLockButton
                if (showLockButton != null) {
                    B_2.K(showLockButton, 100L, ChoiceClickListener(this, 0))
                }
                val visiblePwdLayout = bindingLocal?.visiblePwdLayout
                if (visiblePwdLayout != null) {
                    B_2.K(visiblePwdLayout, 100L, ChoiceClickListener(this, 1))
                }
                val pinPwdContainerLayout = bindingLocal?.pinPwdContainerLayout
                if (pinPwdContainerLayout != null) {
                    B_2.K(pinPwdContainerLayout, 100L, ChoiceClickListener(this, 2))
                }
                val lockLevel = bindingLocal?.lockLevel
                if (lockLevel != null) {
                    B_2.K(lockLevel, 100L, ChoiceClickListener(this, 3))
                }
            }
            else -> super.onCreate(savedInstanceState)
        }
    }

    override fun show() {
        when (mode) {
            0 -> {
                super.show()
                val adContainer = (binding as FolderSettingsBinding).container
                // Mode 0 places a banner in the menu's container only after the dialog is shown,
                // using the banner unit id from AdRouter.adConfig and AppConfig(1).
                val adex = AdRouter.adConfig.bannerAdUnitId
                val adExtra = AppConfig(1)
                AdManager.showBanner(activity as BaseActivity, adContainer, adex, adExtra)
            }
            else -> super.show()
        }
    }

    public override fun onStart() {
        when (mode) {
            0 -> {
                super.onStart()
                val carouselContainer = findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (carouselContainer != null) {
                    val behavior = BottomSheetBehavior.from(carouselContainer)
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully
                    // rather than at peek height; nothing changes if the design_bottom_sheet frame
                    // is not found.
                    behavior.state = 3
                }
            }
            1 -> {
                super.onStart()
                // Mode 1 also sizes the window to -1 by -1, which is MATCH_PARENT in both
                // directions, and sets the peek height to the c_2.x value for the activity.
                window?.setLayout(-1, -1)
                val carouselContainer = findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (carouselContainer != null) {
                    val behavior = BottomSheetBehavior.from(carouselContainer)
                    behavior.state = 3
                    val height = c_2.x(activity as BaseActivity)
                    behavior.peekHeight = height
                }
                // Mode 1 and the else branch, which serves mode 3, make the dialog cancelable and
                // cancelable by an outside touch each time it starts.
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            }
            2 -> {
                super.onStart()
                val carouselContainer = findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (carouselContainer != null) {
                    val behavior = BottomSheetBehavior.from(carouselContainer)
                    behavior.state = 3
                }
            }
            else -> {
                super.onStart()
                val carouselContainer = findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (carouselContainer != null) {
                    val behavior = BottomSheetBehavior.from(carouselContainer)
                    behavior.state = 3
                }
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            }
        }
    }
}
