/*
 * Serves as the common parent for the app's screens, adding locale, theme, system-bar colors,
 * dialogs and resume-time checks on top of ui.base.BaseActivity. attachBaseContext swaps in a
 * locale-adjusted context before any resources are read. init then applies the theme chosen by
 * getThemeResId, and that same method also drives isDarkTheme and so the bar icon shading in
 * applySystemBarColors. Each onResume outside WelcomeActivity compares remote version codes with
 * the installed one and may show an update prompt. It also opens PermissionActivity while storage
 * access is missing. The dialog fields and the last bar colors are shared state, and onDestroy
 * drops the request set, controller and two of the dialogs.
 */
package app.base

import app.callbacks.ActivityDismissListener
import app.callbacks.ActionTask
import app.callbacks.FunctionObserver
import android.app.UiModeManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Surface
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import appinfo.AppInfo
import app.billing.BillingLifecycle
import app.base.MultiAction
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.R
import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.MediaData
import com.brisafen.welcome.WelcomeActivity
import configstore.ConfigStore
import dialogs.ConfirmDialog
import frame.activity.PermissionActivity
import app.media.helper.MediaHelper
import immersion.WindowInsetsHelper2
import app.language.LanguageResolver
import logging.LoggerRegistry
import app.home.nav.MediaActionFunction
import app.media.util.MediaUtils
import offline.tracker.AdCache
import app.storage2.AppPrefs
import app.ui.dialog.ProgressDialog
import dialog.RewardDialog
import app.store.StoreIntentHelper
import app.screen.ScreenClickListener
import app.folder2.ActivityUiAction
import java.util.HashSet
import java.util.Locale

abstract class BaseActivity : ui.base.BaseActivity() {
    /**
     * Holds the context given to attachBaseContext before it is wrapped with the chosen locale.
     */
    @JvmField
    var originalContext: Context? = null

    companion object {
        const val UNSET = 0
    }

    /**
     * Set to null in onDestroy so it no longer points at anything from this destroyed activity.
     */
    @JvmField
    var controller: MediaActionFunction? = null

    @JvmField
    val pendingRequests = HashSet<Any>()

    /**
     * Replaced on each showProgressDialog call that asks to show, and nulled in onDestroy.
     */
    @JvmField
    var progressDialog: ProgressDialog? = null

    /**
     * Set by showConfirmDialog only when no purchase is recorded.
     */
    @JvmField
    var confirmDialog: RewardDialog? = null

    /**
     * Despite its name, onResume stores the update prompt here. onResume and onFinished pass it to
     * d_2.F only while it is showing, and onDestroy leaves it as it is.
     */
    @JvmField
    var loadingDialog: ConfirmDialog? = null

    /**
     * Last status bar color given to applySystemBarColors, kept for reapplySystemBars; white until
     * the first call.
     */
    @JvmField
    var statusBarColor = Color.WHITE

    @JvmField
    var navigationBarColor = Color.WHITE

    /**
     * Result launchers must be registered before the activity reaches STARTED, so all three are
     * created as fields during construction. Each passes a different index (0, 1, 2) to
     * ActivityResultHandler.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    /**
     * Unlike the other two launchers, this one starts an IntentSender instead of an Intent.
     */
    @JvmField
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ActivityResultHandler(this, 1))

    /**
     * Handed to MediaUtils.setVideoWallpaper by applyLiveWallpaper.
     */
    @JvmField
    val wallpaperPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))


    /**
     * Runs before onCreate, so the locale has to be set here for every resource loaded later to
     * use it. A non-empty saved locale_language only acts as a switch; the locale itself comes
     * from LanguageResolver.getSelectedLanguage().
     */
    final override fun attachBaseContext(newBase: Context) {
        originalContext = newBase
        val configuration = newBase.resources.configuration
        val language = AppPrefs.getPref("", "locale_language") as? String
        if (!language.isNullOrEmpty()) {
            val locale = LanguageResolver.getSelectedLanguage().locale
            // Locale.setDefault also changes the process-wide default, which affects formatting
            // outside this context too.
            Locale.setDefault(locale)
            configuration.setLocale(locale)
        }
        super.attachBaseContext(ContextWrapper(newBase.createConfigurationContext(configuration)))
    }

    override fun init(bundle: Bundle?) {
        // setTheme has to run before any view is inflated, or the theme does not take effect.
        setTheme(getThemeResId())
        BaseApplication.loadErrorFlag.e(
            this,
            FunctionObserver(
                12,
                ActivityUiAction(this, 1)
            )
        )
    }

    override fun onFinished() {
        val dialog = this.loadingDialog
        if (dialog != null && dialog.isShowing) {
            loadingDialog?.let { com.bumptech.glide.d_2.F(it) }
        }
    }

    /**
     * Traced by case: themeMode 2 returns 2132017164, one of the two values isDarkTheme counts as
     * dark, and themeMode 3 returns 2132017166. Any other themeMode follows the system: night mode
     * 2 (UiModeManager.MODE_NIGHT_YES) gives 2132017164, anything else 2132017166. For example,
     * themeMode 0 with night mode 1 returns 2132017166.
     */
    override fun getThemeResId(): Int {
            val themeMode = MediaHelper.defaultThemeMode
            var result = 2132017164
            if (themeMode != 2) {
                if (themeMode != 3) {
                    val nightMode: Int =
                        (getSystemService("uimode") as UiModeManager).getNightMode()
                    // The message is built at the first tree that reports loggable. log is still
                    // called on every tree, with null for trees before that one.
                    if (LoggerRegistry.root.isLoggable()) {
                        var message: String? = null
                        for (tree in LoggerRegistry.trees) {
                            if (message == null && tree.isLoggable()) {
                                message = "isSystemDark: currentMode: $nightMode"
                            }
                            tree.log(3, message, null)
                        }
                    }
                    if (nightMode == 2) {
                        return result
                    }
                }
                result = 2132017166
            }

            return result
        }

    /**
     * On API 30 and up this checks all-files access through Environment.isExternalStorageManager.
     * Below that it checks the WRITE_EXTERNAL_STORAGE grant, where 0 is PERMISSION_GRANTED.
     * onResume repeats the same test inline.
     */
    fun hasStorageAccess(): Boolean {
        return if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0
    }

    /**
     * When this is false, onResume skips its update and storage checks; by default only
     * WelcomeActivity gets false.
     */
    open fun isNotWelcome(): Boolean = this !is WelcomeActivity

    /**
     * Calls getThemeResId again on each call, so the answer follows the current system night mode,
     * not the theme set in init. getThemeResId here never returns 2132017165, so that value counts
     * only if a subclass override returns it.
     */
    open fun isDarkTheme(): Boolean {
            val themeResId = getThemeResId()
            return themeResId == 2132017164 || themeResId == 2132017165
        }

    /**
     * Decided by display rotation, not by configuration orientation: 90 or 270 degrees count as
     * landscape. On API 30 and up a null display counts as ROTATION_0; below that, a missing
     * WindowManager returns false.
     */
    fun isLandscape(): Boolean {
            var orientation = false
            val rotation: Int
            if (Build.VERSION.SDK_INT >= 30) {
                val display = getDisplay()
                rotation = if (display != null) display.getRotation() else Surface.ROTATION_0
                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                    orientation = true
                }
            } else {
                val service = getSystemService("window") as? WindowManager
                if (service == null) {
                    return false
                }
                rotation = service.defaultDisplay.rotation
                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                    orientation = true
                }
            }
            return orientation
        }

    /**
     * Restores the colors from the last applySystemBarColors call, or white if there was none, and
     * works out the icon shading again from the current theme.
     */
    fun reapplySystemBars() {
        applySystemBarColors(this.statusBarColor, this.navigationBarColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingRequests.clear()
        controller = null
        this.confirmDialog?.let { com.bumptech.glide.d_2.F(it) }
        this.confirmDialog = null
        this.progressDialog?.let { com.bumptech.glide.d_2.F(it) }
        progressDialog = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val length = grantResults.size
        var i = 0
        while (i < length && grantResults[i] == 0) {
            i++
        }
    }

    /**
     * Runs on every resume, not just the first, so coming back from the store or
     * PermissionActivity checks version and access again.
     */
    override fun onResume() {
        super.onResume()
        if (this.isNotWelcome()) {
            val config = MediaUtils.adConfig
            // A missing adConfig reads as 0. With 0, the forced-update test below cannot pass for
            // any non-negative versionCode.
            val lastVersionCode: Long = if (config != null) config.getLong("last_version_code") else 0L
            val config2 = MediaUtils.adConfig
            val force_update_version_code: Long =
                if (config2 != null) config2.getLong("force_update_version_code") else 0L
            val config3 = MediaUtils.adConfig
            // Read from the activated cache first, notifying listeners when the value is found
            // there, then from the defaults cache. If both lack it, the miss is logged and the
            // link becomes empty; the link is null only when adConfig itself is null.
            val link: String? = if (config3 != null) {
                val handler = config3.parameterHandler
                val activated = handler.activatedCache
                var value: String? = ConfigStore.getStringFromCache(activated, "update_version_link")
                if (value != null) {
                    handler.notifyListeners("update_version_link", activated.currentConfig())
                } else {
                    value = ConfigStore.getStringFromCache(handler.defaultsCache, "update_version_link")
                    if (value == null) {
                        ConfigStore.logMissingValue("update_version_link", "String")
                        value = ""
                    }
                }
                value
            } else {
                null
            }
            val s = if (!link.isNullOrEmpty()) link else ""
            val versionCode: Long = AppInfo.versionCode
            LoggerRegistry.root.debug(
                VersionUpdateAction(
                    lastVersionCode,
                    force_update_version_code,
                    versionCode,
                    s
                )
            )
            // A forced update is shown when the installed build is older than both remote version codes.
            if (versionCode < force_update_version_code && versionCode < lastVersionCode) {
                // Example: installed 40, force 45 and last 50 passes both tests; with force 38 it
                // fails however high last is. Any prompt still showing from an earlier resume goes
                // to d_2.F before the new one replaces it.
                val dialog = this.loadingDialog
                if (dialog != null && dialog.isShowing) {
                    loadingDialog?.let { com.bumptech.glide.d_2.F(it) }
                }
                val storeIntentHelper = StoreIntentHelper(this, 26)
                // The prompt gets click handling only if the inflated layout contains btnUpdate.
                val dialog2 = ConfirmDialog(this, 2132018406, 3).apply {
                    setContentView(2131558507)
                    findViewById<TextView>(R.id.btnUpdate)?.let {
                        B_2.K(
                            it,
                            100L,
                            ScreenClickListener(
                                storeIntentHelper,
                                13
                            )
                        )
                    }
                }
                this.loadingDialog = dialog2
                com.bumptech.glide.d_2.G(dialog2)
            }
            val already_have_permission = if (Build.VERSION.SDK_INT >= 30) {
                Environment.isExternalStorageManager()
            } else {
                checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0
            }
            // The target activity is passed through a static field set before the launch. Every
            // resume repeats this, so the screen opens again on each return while access is still
            // missing.
            if (!already_have_permission) {
                PermissionActivity.targetActivity = this
                startActivity(
                    Intent(
                        this,
                        PermissionActivity::class.java
                    )
                )
            }
        }

        // Unlike the checks above, this runs on every resume, the welcome screen included.
        if (AdCache.offlineCheckEnabled) {
            if (LoggerRegistry.root.isLoggable()) {
                var message: String? = null
                for (tree in LoggerRegistry.trees) {
                    if (message == null && tree.isLoggable()) {
                        message = "forceCheckOffline: isOfflineLimit: ${AdCache.isOfflineLimit}"
                    }
                    tree.log(3, message, null)
                }
            }
            // Each tracker is optional and is skipped when null.
            if (AdCache.isOfflineLimit) {
                AdCache.primaryTracker?.checkOffline(false)
                AdCache.secondaryTracker?.checkOffline(false)
            }
        }
    }

    // Instance state is deliberately not saved.
    final override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Stores the colors for reapplySystemBars, then applies them to the window directly and again
     * through WindowInsetsHelper2. Icon shading is the opposite of isDarkTheme: a dark theme gets
     * light icons.
     */
    fun applySystemBarColors(@ColorInt statusColor: Int, @ColorInt navigationColor: Int) {
        this.statusBarColor = statusColor
        this.navigationBarColor = navigationColor
        val isDarkTheme = this.isDarkTheme()
        setLightStatusBarIcons(isDarkTheme)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        getWindow().addFlags(Integer.MIN_VALUE)
        getWindow().setStatusBarColor(statusColor)
        // The compat controller picks its implementation by API level: 30+, 26–29, and below 26.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).isAppearanceLightNavigationBars = !this.isDarkTheme()
        getWindow().addFlags(Integer.MIN_VALUE)
        getWindow().setNavigationBarColor(navigationColor)
        val bar = WindowInsetsHelper2.of(this)
        bar.setNavigationBarDarkIcon(!isDarkTheme)
        bar.params.navigationBarColor = navigationColor
        bar.commit()
    }

    /**
     * A dialog that is showing goes to d_2.F first. With show false the call stops there and keeps
     * the old reference. With show true it builds a new ProgressDialog whose message line is GONE
     * (8) for a null or empty message and VISIBLE (0) otherwise.
     */
    fun showProgressDialog(message: String?, show: Boolean) {
        val progressDialog = this.progressDialog
        if (progressDialog != null && progressDialog.isShowing) {
            this.progressDialog?.let { com.bumptech.glide.d_2.F(it) }
        }
        if (show) {
            val progressDialog2 = ProgressDialog(this)
            this.progressDialog = progressDialog2
            val binding = progressDialog2.binding
            binding.tvMessage.visibility = (if (!message.isNullOrEmpty()) 0 else 8)
            binding.tvMessage.setText(message)
            this.progressDialog?.let { com.bumptech.glide.d_2.G(it) }
        }
    }

    /**
     * Appearance-light status bars means dark icons, so passing true here gives light icons.
     */
    fun setLightStatusBarIcons(isDark: Boolean) {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).isAppearanceLightStatusBars = !isDark
    }

    /**
     * Writes the path as UTF-8 to a private file, and MODE_PRIVATE replaces any earlier content;
     * this happens before the picker launches. use closes the stream even if the write throws.
     * runCatching swallows failures from setVideoWallpaper but not from the file write.
     */
    fun applyLiveWallpaper(mediaData: MediaData) {
        val path = mediaData.path
        if (LoggerRegistry.root.isLoggable()) {
            var message: String? = null
            for (tree in LoggerRegistry.trees) {
                if (message == null && tree.isLoggable()) {
                    message = "LiveWallpaperTT:: setWallpaperManager: videoPath: $path"
                }
                tree.log(3, message, null)
            }
        }
        openFileOutput("video_live_wallpaper_file_path", Context.MODE_PRIVATE).use { stream ->
            val bytes = path.toByteArray(Charsets.UTF_8)
            stream.write(bytes)
        }
        runCatching {
            MediaUtils.setVideoWallpaper(this, wallpaperPickerLauncher)
        }
    }

    /**
     * When BillingLifecycle.isPurchased is true, the action runs at once and no dialog is shown.
     * Otherwise the action is wrapped in ActionTask and offered through a RewardDialog whose
     * dismiss listener is bound to this activity.
     */
    fun showConfirmDialog(action: () -> Unit, title: String, message: String) {
        if (BillingLifecycle.isPurchased) {
            action.invoke()
            return
        }

        val dialog = RewardDialog(this, title, message, ActionTask(18, action, this))
        this.confirmDialog = dialog
        dialog.setOnDismissListener(ActivityDismissListener(this, 3))
        com.bumptech.glide.d_2.G(dialog)
    }

    /** Where the insets helpers of this activity's dialogs are kept. */
    fun insetsHost(): androidx.fragment.app.FragmentManager = supportFragmentManager
}
