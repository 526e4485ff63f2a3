package app.callbacks

import android.app.Activity
import android.content.SharedPreferences
import app.dispatch2.Qualified
import app.folder3.ListMode
import app.function.OneArgFunction
import app.lock.listener.LockBiometricTask
import app.task3.DeferredTask
import components.ComponentContainer
import dialogs.ConfirmDialog
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Holder whose role the constructor picks: the biometric helper of the lock screen, the mode
 * controller of a list screen's bars, a string queue kept in preferences, or the container that
 * hands components to their factories.
 */
class ActivityHolder : ComponentContainer, screens.DeferredUpdate {

    @JvmField
    val kind: Int
    @JvmField
    var activity: Activity? = null
    @JvmField
    var binding: Any? = null
    @JvmField
    var dialog: Any? = null

    // List bar role.
    @JvmField
    var modeCallback: OneArgFunction? = null
    @JvmField
    var resultCallback: OneArgFunction? = null
    @JvmField
    var listMode: Any? = ListMode.NORMAL

    /** Search mode of the home toolbar; for a list bar, the same mode as listMode. */
    @JvmField
    var mode: Any? = null

    /** Search mode of the search page. */
    @JvmField
    var viewMode: Any? = null

    // Preferences queue role.
    @JvmField
    var preferences: Any? = null
    @JvmField
    var key: Any? = null
    @JvmField
    var separator: Any? = null
    @JvmField
    var queue: Any? = null
    @JvmField
    var syncExecutor: Executor? = null
    private var syncPending = false

    // Component container role.
    private var components: Map<Qualified<*>, Any?> = emptyMap()

    constructor(activity: Activity, binding: Any) {
        kind = 0
        this.activity = activity
        this.binding = binding
        (activity as? androidx.fragment.app.FragmentActivity)?.let { authenticate(it) }
    }

    constructor(binding: Any, modeCallback: OneArgFunction, resultCallback: OneArgFunction) {
        kind = 1
        this.binding = binding
        this.mode = listMode
        this.modeCallback = modeCallback
        this.resultCallback = resultCallback
        // A folder's media list: its search icon opens the search bar, whose text goes to
        // resultCallback; the bar's back ends the search.
        (binding as? app.binding.MediaListBinding)?.let { list ->
            list.ivSearch.setOnClickListener { setMode(app.gallery.dialog.ViewMode.SEARCH) }
            list.searchTopView.textChangedListener = resultCallback
            list.searchTopView.backClickListener = object : app.function.NoArgFunction {
                override fun invoke(): Any = onActionDone()
            }
        }
    }

    /**
     * The queue starts with the entries stored under key, split at separator; empty parts are
     * left out.
     */
    constructor(preferences: SharedPreferences, key: String, separator: String, executor: Executor) {
        kind = 2
        this.preferences = preferences
        this.key = key
        this.separator = separator
        this.syncExecutor = executor
        val deque = ArrayDeque<String>()
        val stored = preferences.getString(key, "") ?: ""
        if (stored.isNotEmpty() && stored.contains(separator)) {
            for (part in stored.split(separator)) {
                if (part.isNotEmpty()) deque.add(part)
            }
        }
        this.queue = deque
    }

    constructor(components: Map<Qualified<*>, Any?>) {
        kind = 3
        this.components = components
    }

    // Lock role.

    /**
     * The device has no usable credential or biometric: a dialog offers its enrolment settings.
     */
    fun onCheckFailed() {
        val act = activity ?: return
        if (act.isFinishing) return
        val confirm = ConfirmDialog(act) { LockBiometricTask(this, 0).invoke() }
        confirm.message = act.getString(com.brisafen.lock.R.string.sharedb_biometric_not_enrolled)
        confirm.cancelable = true
        dialog = confirm
        confirm.show()
    }

    fun onBiometricUnavailable() = onCheckFailed()

    /** The biometric entry on the lock screen: it asks for enrolment when nothing is set up. */
    fun handleClick() {
        val act = activity ?: return
        val status = app.media5.SolverSystem.from(act).canAuthenticate(32768)
        if (status != 0) onCheckFailed()
    }

    // List bar role.

    fun setMode(mode: Any?) {
        listMode = mode
        this.mode = mode
        modeCallback?.invoke(mode)
    }

    fun setListMode(mode: Any?) = setMode(mode)

    /** After an action the bars go back to the plain list. */
    fun onActionDone() = setMode(if (listMode is app.gallery.dialog.ViewMode) app.gallery.dialog.ViewMode.NORMAL else ListMode.NORMAL)

    fun dismiss() = onActionDone()

    fun refresh() = setMode(listMode)

    fun release() {
        (dialog as? ConfirmDialog)?.dismiss()
        dialog = null
        modeCallback = null
        resultCallback = null
    }

    // Preferences queue role.

    fun add(entry: String): Boolean {
        val deque = queue as ArrayDeque<String>
        synchronized(deque) {
            val added = deque.add(entry)
            if (added) syncIfNeeded()
            return added
        }
    }

    fun remove(): String? {
        val deque = queue as ArrayDeque<String>
        synchronized(deque) {
            val head = deque.poll()
            if (head != null) syncIfNeeded()
            return head
        }
    }

    /**
     * One write is queued at a time; entries added meanwhile are written with it. A list bar
     * instead leaves its selection, as the deferred step after a tap that opens the gallery.
     */
    fun syncIfNeeded() {
        if (kind == 1) {
            onActionDone()
            return
        }
        synchronized(queue as ArrayDeque<*>) {
            if (syncPending) return
            syncPending = true
        }
        syncExecutor?.execute {
            synchronized(queue as ArrayDeque<*>) { syncPending = false }
            DeferredTask(this, 5).run()
        }
    }

    // Component container role.

    @Suppress("UNCHECKED_CAST")
    fun <T> get(qualified: Qualified<T>): T =
        if (components.containsKey(qualified)) components[qualified] as T
        else throw IllegalArgumentException("Missing component: $qualified")

    /** Posts the bar's deferred work on the main thread. */
    val handler: android.os.Handler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /** A list bar posted after a tap that opened the gallery: the selection ends. */
    override fun perform() {
        onActionDone()
    }

    /**
     * Lock role: with biometrics turned on (from API 30, as the security sheet offers them) and a
     * password set, the lock screen asks for a biometric as it opens. Success plays the completion
     * animation, which opens the vault; an error goes to the lock's error step.
     */
    private fun authenticate(act: androidx.fragment.app.FragmentActivity) {
        val info = com.bumptech.glide.c_2.i
        if (android.os.Build.VERSION.SDK_INT < 30 || !info.useBiometric || info.passwordType == lock.PasswordType.NO_PASSWORD) return
        val callback = object : androidx.biometric.BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: androidx.biometric.BiometricPrompt.AuthenticationResult) {
                LockBiometricTask(this@ActivityHolder, 1).invoke()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                app.collage3.SaveStatusTask(errorCode, this@ActivityHolder, errString).invoke()
            }
        }
        androidx.biometric.BiometricPrompt(act, androidx.core.content.ContextCompat.getMainExecutor(act), callback).authenticate(
            androidx.biometric.BiometricPrompt.PromptInfo.Builder()
                .setTitle(act.getString(com.brisafen.lock.R.string.i6b_biometric_title))
                .setNegativeButtonText(act.getString(com.brisafen.lock.R.string.i6b_biometric_use_password))
                .setAllowedAuthenticators(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .build()
        )
    }
}
