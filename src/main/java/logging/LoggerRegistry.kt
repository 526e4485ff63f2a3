/*
 * Fans each log call out to the LogDispatcher trees in loggers, at a priority from
 * android.util.Log. The lazy overloads all go through logWithCondition to forward, which returns
 * before building the message when loggers is empty. Every array field is the same loggers
 * reference, and every registry field and getMain give this object, so a check through any of them
 * reads the same state. d(String) takes ready text and walks the trees itself.
 */
package logging

import android.util.Log
import app.log.LogDispatcher
import app.function.NoArgFunction

/**
 * Holds the log trees and hands every log call to each of them. A message given as a function is
 * built at most once per call, and only while a tree is held. Callers reach the registry under
 * several names; they all stand for this one object.
 */
object LoggerRegistry {

    /**
     * One fixed-length array, read by isLoggable and by every fan-out.
     */
    @JvmField
    val loggers: Array<LogDispatcher> = arrayOf()

    /**
     * Same reference as loggers, not a copy, as are the array fields after it.
     */
    @JvmField
    val trees: Array<LogDispatcher> = loggers

    @JvmField
    val dispatchers: Array<LogDispatcher> = loggers

    @JvmField
    val printers: Array<LogDispatcher> = loggers

    @JvmField
    val all: Array<LogDispatcher> = loggers

    @JvmField
    val sinks: Array<LogDispatcher> = loggers

    /**
     * This field and the ones below all hold the one registry object.
     */
    @JvmField
    val logger: LoggerRegistry = this

    @JvmField
    val dispatcher: LoggerRegistry = this

    @JvmField
    val root: LoggerRegistry = this

    @JvmField
    val main: LoggerRegistry = this

    @JvmField
    val instance: LoggerRegistry = this

    @JvmField
    val defaultLogger: LoggerRegistry = this

    @JvmField
    val defaultTree: LoggerRegistry = this

    @JvmField
    val tree: LoggerRegistry = this

    @JvmField
    val logDispatcher: LoggerRegistry = this

    @JvmField
    val current: LoggerRegistry = this

    @JvmField
    val shared: LoggerRegistry = this

    @JvmField
    val registry: LoggerRegistry = this

    @JvmField
    val runner: LoggerRegistry = this

    @JvmField
    val executor: LoggerRegistry = this

    @JvmStatic
    fun getMain(): LoggerRegistry = this

    @JvmStatic
    fun isLoggable(): Boolean = loggers.isNotEmpty()

    @JvmStatic
    fun hasLoggers(): Boolean = isLoggable()

    @JvmStatic
    fun isEnabled(): Boolean = isLoggable()

    /**
     * Returns while no tree is held, so the message function is not invoked at all.
     */
    private fun forward(priority: Int, throwable: Throwable?, message: NoArgFunction) {
        if (!isLoggable()) {
            return
        }
        var text: String? = null
        for (tree in loggers) {
            // Builds text at the first tree only: with three trees, invoke runs once and all three
            // get the same string. A null result leaves text null, so the function runs again for
            // the next tree.
            if (text == null) {
                text = message.invoke() as String?
            }
            tree.log(priority, text, throwable)
        }
    }

    /**
     * Every lazy overload ends here, with no throwable.
     */
    @JvmStatic
    fun logWithCondition(priority: Int, message: NoArgFunction) {
        forward(priority, null, message)
    }

    @JvmStatic
    fun logMessage(priority: Int, message: NoArgFunction) {
        logWithCondition(priority, message)
    }

    /**
     * Overloads without a priority use Log.DEBUG.
     */
    @JvmStatic
    fun logMessage(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    /**
     * Ready text needs no deferral; with no trees the loop runs zero times.
     */
    @JvmStatic
    fun d(message: String?) {
        for (tree in loggers) {
            tree.log(Log.DEBUG, message, null)
        }
    }

    @JvmStatic
    fun d(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    @JvmStatic
    fun debug(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    @JvmStatic
    fun debugLazy(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    @JvmStatic
    fun logDebug(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    @JvmStatic
    fun logDebugLazy(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    @JvmStatic
    fun log(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    @JvmStatic
    fun logLazy(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    @JvmStatic
    fun logLazily(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    @JvmStatic
    fun lazyLog(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    @JvmStatic
    fun execute(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    @JvmStatic
    fun print(message: NoArgFunction) {
        logWithCondition(Log.DEBUG, message)
    }

    @JvmStatic
    fun logWarningLazy(message: NoArgFunction) {
        logWithCondition(Log.WARN, message)
    }

    @JvmStatic
    fun logErrorLazy(message: NoArgFunction) {
        logWithCondition(Log.ERROR, message)
    }

    @JvmStatic
    fun e(message: NoArgFunction) {
        logWithCondition(Log.ERROR, message)
    }

    /**
     * Only overload that passes a throwable, which each tree gets along with the built text.
     */
    @JvmStatic
    fun e(throwable: Throwable?, message: NoArgFunction) {
        forward(Log.ERROR, throwable, message)
    }
}
