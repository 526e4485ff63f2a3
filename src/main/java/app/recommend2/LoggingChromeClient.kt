package app.recommend2

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.callbacks.ActionTask
import logging.LoggerRegistry

/**
 * WebChromeClient with configurable [mode].
 *
 * mode=0: JS alerts and prompts are consumed without logging
 * other modes: JS alerts and prompts are consumed and logged
 * mode=1: console messages and loading progress are logged as well
 * mode=2: the web screen's client, whose page title goes to the screen's title bar
 * File chooser requests are consumed in every mode.
 */
class LoggingChromeClient(
    val mode: Int
) : WebChromeClient() {

    /**
     * Both branches return the default handling; mode 1 only adds a log line.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return when (mode) {
            1 -> {
                if (LoggerRegistry.dispatcher.hasLoggers()) {
                    LoggerRegistry.d { "ChatTT:: onConsoleMessage: consoleMessage: " + consoleMessage?.message() }
                }
                super.onConsoleMessage(consoleMessage)
            }
            else -> {
                super.onConsoleMessage(consoleMessage)
            }
        }
    }

    /**
     * Returning true in every mode tells WebView the alert is handled, so it shows no dialog of
     * its own.
     */
    override fun onJsAlert(
        webView: WebView?,
        url: String?,
        message: String?,
        jsResult: JsResult?
    ): Boolean {
        jsResult?.confirm()
        return when (mode) {
            0 -> {
                // mode 0: consume JS alert silently
                true
            }
            else -> {
                // The hasLoggers check skips building the message when nothing would receive it.
                if (LoggerRegistry.dispatcher.hasLoggers()) {
                    val msg = message
                    LoggerRegistry.d { "ChatTT:: onJsAlert: message: $msg" }
                }
                true
            }
        }
    }

    /**
     * As with alerts, true suppresses WebView's own prompt dialog in every mode.
     */
    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        result?.cancel()
        return when (mode) {
            0 -> {
                // mode 0: consume JS prompt silently
                true
            }
            else -> {
                if (LoggerRegistry.dispatcher.hasLoggers()) {
                    val msg = message
                    LoggerRegistry.d { "ChatTT:: onJsPrompt: message: $msg" }
                }
                true
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (mode == 2) {
            ActionTask(17, title, view?.context).invoke()
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (mode) {
            1 -> {
                // The default handling runs before the log in mode 1, and alone in every other
                // mode.
                super.onProgressChanged(view, newProgress)
                if (LoggerRegistry.dispatcher.hasLoggers()) {
                    LoggerRegistry.d { "ChatTT:: onProgressChanged: newProgress: $newProgress" }
                }
            }
            else -> {
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    /**
     * Both branches return true, claiming the request so WebView opens no chooser of its own.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        filePathCallback.onReceiveValue(null)
        return when (mode) {
            0 -> {
                true
            }
            else -> {
                true
            }
        }
    }
}
