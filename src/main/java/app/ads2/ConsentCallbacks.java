/*
 * Receives the results of the two consent steps and writes them into one shared ConsentManager.
 * The first step is the consent info update, and the second is loading the consent form. A
 * non-required status or a failed info request marks consent given, saves the consent strings and
 * runs onUpdated. A REQUIRED status with a form available starts loadConsentForm, guarded by
 * formRequested. The form load result then reaches onConsentFormLoadSuccess or
 * onConsentFormLoadFailure, which clear the guard and report to onFormAvailable.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.play_billing.a0_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsHolder;
import app.folder.MediaActionHandler;
import events.EventLogger;
import app.log.LogDispatcher;
import logging.LoggerRegistry;

public final class ConsentCallbacks
    implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener {

  /**
   * Every callback reads and writes this manager, so the extra instances made for form loading act
   * on the same state as the one that received the info update.
   */
  public final ConsentManager consentManager;

  public ConsentCallbacks(ConsentManager consentManager) {
    this.consentManager = consentManager;
  }

  @Override
  public void onConsentInfoUpdateSuccess() {
    final ConsentInformation consentInformation = this.consentManager.consentInformation;
    // Only REQUIRED status leads to a form. Any other status counts as consent given and runs
    // onUpdated.
    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
      // When the status is REQUIRED but no form is available, no form is loaded and onUpdated is
      // not run; only the consent_form_unavailable event is logged.
      if (consentInformation.isConsentFormAvailable()) {
        ConsentManager consentManager = this.consentManager;
        // The message is built once, on the first sink, and that same string goes to every later
        // sink at level 3.
        if (LogDispatcher.isLoggable()) {
          LogDispatcher[] sinks = LoggerRegistry.sinks;
          String message = null;
          for (LogDispatcher sink : sinks) {
            if (message == null) {
              if (LogDispatcher.isLoggable()) {
                message = "loadForm: isLoading: " + consentManager.formRequested;
              }
            }
            sink.log(3, message, null);
          }
        }

        // formRequested stops a second loadConsentForm while one is still pending; both load
        // callbacks below reset it.
        if (!consentManager.formRequested) {
          consentManager.formRequested = true;
          a0_2.s(null, "consent_form_load");
          // The analytics instance is optional; when AnalyticsHolder.analytics is null the event
          // is only sent through the other call.
          FirebaseAnalytics analytics = AnalyticsHolder.analytics;
          if (analytics != null) {
            analytics.a.f(null, null, "consent_form_load", false);
          }
          final Context context = consentManager.context;
          // Two new instances bound to this same manager are given as the load listeners, so the
          // form result comes back into this class's load callbacks.
          ConsentCallbacks successCallback = new ConsentCallbacks(consentManager);
          ConsentCallbacks failureCallback = new ConsentCallbacks(consentManager);
          UserMessagingPlatform.loadConsentForm(context, successCallback, failureCallback);
        }
      } else {
        EventLogger.logEvent("consent_form_unavailable", null, LoggerRegistry.defaultLogger);
        FirebaseAnalytics analytics = AnalyticsHolder.analytics;
        if (analytics != null) {
          analytics.a.f(null, null, "consent_form_unavailable", false);
        }
      }
    } else {
      // The flag is set and the strings are saved before onUpdated runs, so the subscriber runs
      // after both updates.
      consentManager.consentGiven = true;
      consentManager.saveConsentStrings();
      ConsentSubscribeAction subscriber = consentManager.onUpdated;
      if (subscriber != null) {
        subscriber.invoke();
      }
      EventLogger.logEvent("consent_status_not_required", null, LoggerRegistry.defaultLogger);
      FirebaseAnalytics analytics = AnalyticsHolder.analytics;
      if (analytics != null) {
        analytics.a.f(null, null, "consent_status_not_required", false);
      }
    }
  }

  @Override
  public void onConsentInfoUpdateFailure(FormError formError) {
    // A failed info request is handled the same way as "not required": consent is marked given,
    // the strings are saved, and onUpdated still runs.
    consentManager.consentGiven = true;
    consentManager.saveConsentStrings();
    ConsentSubscribeAction subscriber = consentManager.onUpdated;
    if (subscriber != null) {
      subscriber.invoke();
    }
    // The UMP error code and the event name are passed together to ConsentManager.logEvent.
    ConsentManager.logEvent(formError.getErrorCode(), "consent_info_request_error");
  }

  @Override
  public void onConsentFormLoadSuccess(ConsentForm consentForm) {
    if (LogDispatcher.isLoggable()) {
      LogDispatcher[] sinks = LoggerRegistry.sinks;
      String message = null;
      for (LogDispatcher sink : sinks) {
        if (message == null) {
          if (LogDispatcher.isLoggable()) {
            message = "loadForm: onLoaded success";
          }
        }
        sink.log(3, message, null);
      }
    }

    a0_2.s(null, "consent_form_load_success");
    FirebaseAnalytics analytics = AnalyticsHolder.analytics;
    if (analytics != null) {
      analytics.a.f(null, null, "consent_form_load_success", false);
    }
    // The form is stored before onFormAvailable runs, so the handler can already reach it. The -1
    // means there is no error code.
    consentManager.consentForm = consentForm;
    consentManager.formRequested = false;
    MediaActionHandler handler = consentManager.onFormAvailable;
    if (handler != null) {
      handler.invoke(true, -1);
    }
  }

  @Override
  public void onConsentFormLoadFailure(FormError formError) {
    if (LogDispatcher.isLoggable()) {
      LogDispatcher[] sinks = LoggerRegistry.sinks;
      String message = null;
      for (LogDispatcher sink : sinks) {
        if (message == null) {
          if (LogDispatcher.isLoggable()) {
            message = "loadForm: onLoaded error, errorCode: " + formError.getErrorCode();
          }
        }
        sink.log(3, message, null);
      }
    }

    // The same error code is both logged here and handed to onFormAvailable below.
    ConsentManager.logEvent(formError.getErrorCode(), "consent_form_load_error");
    // Clearing the flag lets a later update try loading the form again. onFormAvailable receives
    // false and the UMP error code.
    consentManager.formRequested = false;
    MediaActionHandler handler = consentManager.onFormAvailable;
    if (handler != null) {
      handler.invoke(false, formError.getErrorCode());
    }
  }
}
