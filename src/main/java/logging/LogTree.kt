package logging

import android.util.Log
import app.function.NoArgFunction

/**
 * One destination of log lines. [LoggerRegistry] hands each line to every tree it holds; this one
 * writes it to logcat.
 */
open class LogTree {

    /** True while the registry holds a tree, so a message is worth building. */
    fun isLoggable(): Boolean = LoggerRegistry.loggers.isNotEmpty()

    fun isEnabled(): Boolean = isLoggable()

    fun hasLoggers(): Boolean = isLoggable()

    /**
     * An empty message with a throwable logs the stack trace alone; with neither, nothing is
     * written.
     */
    open fun log(priority: Int, message: String?, throwable: Throwable?) {
        var text = message
        if (text.isNullOrEmpty()) {
            if (throwable == null) {
                return
            }
            text = Log.getStackTraceString(throwable)
        } else if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable)
        }
        Log.println(priority, TAG, text)
    }

    fun logMessage(priority: Int, message: String?, throwable: Throwable?) {
        log(priority, message, throwable)
    }

    companion object {
        private const val TAG = "LogTree"

        fun isLoggable(): Boolean = LoggerRegistry.loggers.isNotEmpty()

        fun isEnabled(): Boolean = isLoggable()

        fun hasLoggers(): Boolean = isLoggable()

        fun isLoggingEnabled(): Boolean = isLoggable()

        fun debug(message: NoArgFunction) {
            LoggerRegistry.debug(message)
        }
    }
}
