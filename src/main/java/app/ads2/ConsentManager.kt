/*
 * Wraps the User Messaging Platform consent state for the app. The constructor reads
 * ConsentInformation and derives consentGiven from a saved preference or from a status of
 * NOT_REQUIRED or OBTAINED. saveConsentStrings writes consentGiven back under the same
 * consent_save_key, so a later construction reads it. showConsentForm shows the stored consentForm
 * only while consent is REQUIRED and a form has been assigned.
 */
package app.ads2

import app.base.MultiAction
import app.log.LogDispatcher
import app.storage2.AppPrefs
import app.work.coroutine.LogFormat
import app.startup2.LazyProvider
import app.folder.MediaActionHandler
import events.EventLogger
import analytics.AnalyticsHolder
import logging.LoggerRegistry
import com.bumptech.glide.c_2
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.brisafen.common.BaseApplication
import android.app.Activity
import android.content.Context
import android.os.Bundle

class ConsentManager(@JvmField val context: BaseApplication) {

    @JvmField
    val consentInformation: ConsentInformation
    @JvmField
    var consentForm: ConsentForm? = null
    @JvmField
    var onCompleted: ConsentSubscribeAction? = null
    @JvmField
    var onUpdated: ConsentSubscribeAction? = null
    val paramsBuilder: Lazy<ConsentRequestParameters.Builder>
    @JvmField
    var onFormAvailable: MediaActionHandler? = null
    @JvmField
    var formRequested = false
    @JvmField
    var consentGiven = false

    /**
     * Stays false until consentForm is assigned, even when the status is REQUIRED.
     */
    val isConsentReady: Boolean
        get() = consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                && consentForm != null

    init {
        consentInformation = UserMessagingPlatform.getConsentInformation(context.applicationContext)
        @Suppress("UNCHECKED_CAST")
        paramsBuilder = c_2.H(LazyProvider(12)) as Lazy<ConsentRequestParameters.Builder>

        // The saved preference is tried first. Because of the as? cast, a stored non-Boolean value
        // counts as not saved, and the status checks then decide.
        consentGiven = AppPrefs.getPref(false, "consent_save_key") as? Boolean == true
                || consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED
                || consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED

        LogDispatcher.logDebugLazy(MultiAction(this, 13))
    }

    fun showConsentForm(activity: Activity) {
        if (LogDispatcher.hasLoggers()) {
            var message: String? = null
            for (logger in LoggerRegistry.loggers) {
                if (message == null && LogDispatcher.hasLoggers()) {
                    message = LogFormat.format("show: isReady: ", isConsentReady)
                }
                logger.log(3, message, null)
            }
        }
        if (isConsentReady) {
            EventLogger.logEvent("consent_form_show", null, LoggerRegistry.root)
            AnalyticsHolder.analytics?.logEvent("consent_form_show", null)
            consentForm?.show(activity, ConsentFormDismissListener(this))
        }
    }

    fun saveConsentStrings() {
        AppPrefs.putPrefAsync(consentGiven, "consent_save_key")
        if (consentGiven) {
            val sp = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            sp.getString("IABTCF_TCString", "")
            sp.getString("IABUSPrivacy_String", "")
        }
    }

    companion object {

        var instance: ConsentManager? = null

        /**
         * Sends eventName with value as the int custom_param to EventLogger under
         * LoggerRegistry.root, and to the analytics holder unless its analytics is null.
         */
        @JvmStatic
        fun logEvent(value: Int, eventName: String) {
            val params = Bundle()
            params.putInt("custom_param", value)
            EventLogger.logEvent(eventName, params, LoggerRegistry.root)
            AnalyticsHolder.analytics?.logEvent(eventName, params)
        }
    }
}
