/*
 * Gathers several unrelated callbacks in one class whose single target field is cast to whatever
 * the calling role needs. Depending on the role, target holds shared preferences for restore
 * detection, telemetry data for a one-way binder call, request arguments, a profile-install
 * receiver, a ThreadLocal for log formatting, or a CountDownLatch for task completion. Each role
 * works only when the instance was built with a matching target; otherwise the cast throws. The
 * companion object fronts LoggerRegistry: it checks whether any logger is registered and, only
 * then, builds lazy messages and passes them to every registered logger.
 */
package app.log

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.profileinstaller.ProfileInstallReceiver
import app.binder.BinderProxy
import app.binder.ParcelHelper
import app.compat.StorageDirs
import app.dispatch.RequestArgs
import app.factory.InstanceFactory
import app.function.NoArgFunction
import app.gms.RemoteClient
import logging.LoggerRegistry
import app.profile.ProfileResultListener
import app.request.Request
import app.secret.SecretSettingsFragment
import app.source.RequestSource
import app.telemetry.TelemetryClient
import app.telemetry.TelemetryServiceProxy
import app.util.EventLogger
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.util.concurrent.CountDownLatch

/**
 * Shared callback holder; what [target] holds depends on the role the instance is used in.
 */
class LogDispatcher(@JvmField var target: Any?) : OnCompleteListener<Any?>,
    com.google.android.gms.common.api.internal.i_2, ProfileResultListener, InstanceFactory {

    constructor() : this(null)

    /**
     * Targets the shared preferences file of that name, then uses a marker file in the directory
     * from StorageDirs.noBackupFilesDir to detect restored state.
     */
    constructor(context: Context) : this(context.getSharedPreferences("com.google.android.gms.appid", 0)) {
        val noBackupDir: File = StorageDirs.noBackupFilesDir(context)
        val file = File(noBackupDir, "com.google.android.gms.appid-no-backup")
        // An existing marker means this check already ran, so nothing is cleared.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    var hasState = true
                    // Reads the preferences under the same monitor that clearPrefs takes.
                    synchronized(this) {
                        if ((target as SharedPreferences).all.isEmpty()) {
                            hasState = false
                        }
                    }
                    // Only a freshly created marker next to non-empty preferences counts as
                    // restored state. Empty preferences need no clearing.
                    if (hasState) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearPrefs()
                    }
                }
            } catch (e: IOException) {
                // A failure to create the marker is logged only when debug level 3 is enabled for
                // the tag, and the preferences are kept.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    override fun b(client: Any?, source: Any?) {
        val remoteClient: RemoteClient = client as TelemetryClient
        @Suppress("UNCHECKED_CAST")
        val taskCompletionSource = source as TaskCompletionSource<Any?>
        val connectionProtocol: BinderProxy = remoteClient.obtainService() as TelemetryServiceProxy
        val parcel = Parcel.obtain()
        // Layout written: the interface token, then flag 1 followed by the parcel form of the
        // telemetry data, or flag 0 alone when the target is null.
        parcel.writeInterfaceToken(connectionProtocol.descriptor)
        val parcelFlags = ParcelHelper.flags
        val telemetryData: Parcelable? = target as TelemetryData?
        if (telemetryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetryData.writeToParcel(parcel, 0)
        }
        try {
            // Transaction code 1 with a null reply parcel and flag 1, the one-way flag, so the
            // call does not wait for a reply.
            connectionProtocol.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskCompletionSource.setResult(null)
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun buildRequest(): Any {
        val requestArgs = target as RequestArgs
        // Both fields are cast, so target must be a RequestArgs holding a RequestSource and a
        // SecretSettingsFragment.
        return Request(requestArgs.source as RequestSource, requestArgs.settings as SecretSettingsFragment)
    }

    /**
     * Synchronized on this instance, the lock the constructor also takes around its read. commit
     * writes synchronously before returning.
     */
    @Synchronized
    fun clearPrefs() {
        (target as SharedPreferences).edit().clear().commit()
    }

    override fun onResultCode(resultCode: Int, serializable: Serializable?) {
        // Code 9, or any code not listed, maps to an empty string, so that log line carries no
        // text.
        val str: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 go to the error log with serializable cast as the throwable. All other
        // codes produce debug lines.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, serializable as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    fun logMessage(priority: Int, message: String?, throwable: Throwable?) {
        var text = message
        // target must be a ThreadLocal. Any value it holds for the current thread is removed on
        // each call.
        if ((target as ThreadLocal<*>).get() != null) {
            (target as ThreadLocal<*>).remove()
        }
        // No formatting work happens while no logger is registered.
        if (!hasLoggers()) {
            return
        }
        // For a null or empty message, the stack trace becomes the whole text, or nothing is done
        // when there is no throwable either. For example, message x with an exception gives x, a
        // newline, then the trace.
        if (text.isNullOrEmpty()) {
            if (throwable == null) {
                return
            }
            // 256 is only the initial buffer size; the writer grows for longer traces.
            val stringWriter = StringWriter(256)
            val printWriter = PrintWriter(stringWriter, false)
            throwable.printStackTrace(printWriter)
            printWriter.flush()
            text = stringWriter.toString()
        } else if (throwable != null) {
            val stringWriter2 = StringWriter(256)
            val printWriter2 = PrintWriter(stringWriter2, false)
            throwable.printStackTrace(printWriter2)
            printWriter2.flush()
            val stackTrace = stringWriter2.toString()
            text = EventLogger.concat(text, "\n", stackTrace)
        }
    }

    fun log(priority: Int, message: String?, throwable: Throwable?) {
        logMessage(priority, message, throwable)
    }

    fun print(priority: Int, message: String?, throwable: Throwable?) {
        logMessage(priority, message, throwable)
    }

    @JvmName("treeHasLoggers")
    fun hasLoggers(): Boolean = LogDispatcher.hasLoggers()

    @JvmName("treeIsLoggable")
    fun isLoggable(): Boolean = LogDispatcher.hasLoggers()

    @JvmName("treeIsEnabled")
    fun isEnabled(): Boolean = LogDispatcher.hasLoggers()

    /**
     * Counts down whatever the task outcome, releasing any thread waiting on the target latch.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as CountDownLatch).countDown()
    }

    companion object {
        /** The message is built at most once, and only while a logger is registered. */
        @JvmStatic
        fun logDebugLazy(noArgFunction: NoArgFunction) {
            if (hasLoggers()) {
                var message: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (message == null && hasLoggers()) {
                        message = noArgFunction.invoke() as String?
                    }
                    logger.logMessage(3, message, null)
                }
            }
        }

        /**
         * Same flow as logDebugLazy but passes priority 6. If the supplier returns null, it is
         * invoked again for the next logger.
         */
        @JvmStatic
        fun logErrorLazy(noArgFunction: NoArgFunction) {
            if (hasLoggers()) {
                var message: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (message == null && hasLoggers()) {
                        message = noArgFunction.invoke() as String?
                    }
                    logger.logMessage(6, message, null)
                }
            }
        }

        /**
         * True when LoggerRegistry holds at least one logger. Every other gate in this class
         * delegates here.
         */
        @JvmStatic
        fun hasLoggers(): Boolean {
            return LoggerRegistry.loggers.size > 0
        }

        @JvmStatic
        fun getHasLoggers(): Boolean = hasLoggers()

        @JvmStatic
        fun hasAnyLoggers(): Boolean = hasLoggers()

        @JvmStatic
        fun isLoggable(): Boolean = hasLoggers()

        @JvmStatic
        fun isEnabled(): Boolean = hasLoggers()

        /** The registry that holds the loggers. */
        @JvmStatic
        val dispatcher: LoggerRegistry
            get() = LoggerRegistry

        /**
         * loggers and printers both return the same LoggerRegistry array.
         */
        @JvmStatic
        val loggers: Array<LogDispatcher>
            get() = LoggerRegistry.loggers

        @JvmStatic
        val printers: Array<LogDispatcher>
            get() = LoggerRegistry.loggers

        /**
         * logLazy, log, d, debug and logDebug all forward to logDebugLazy, so they log at priority
         * 3.
         */
        @JvmStatic
        fun logLazy(noArgFunction: NoArgFunction) {
            logDebugLazy(noArgFunction)
        }

        @JvmStatic
        fun log(noArgFunction: NoArgFunction) {
            logDebugLazy(noArgFunction)
        }

        @JvmStatic
        fun d(noArgFunction: NoArgFunction) {
            logDebugLazy(noArgFunction)
        }

        @JvmStatic
        fun debug(noArgFunction: NoArgFunction) {
            logDebugLazy(noArgFunction)
        }

        @JvmStatic
        fun logDebug(noArgFunction: NoArgFunction) {
            logDebugLazy(noArgFunction)
        }
    }
}
