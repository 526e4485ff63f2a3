/*
 * Handles the closing of the consent form. If the consent status is OBTAINED at that moment, it
 * logs consent_obtained, marks consent given and saves the consent strings. In both cases it then
 * drops the stored form and runs onCompleted.
 */
package app.ads2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsHolder;
import events.EventLogger;
import logging.LoggerRegistry;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
  public final ConsentManager consentManager;

  public ConsentFormDismissListener(ConsentManager consentManager) {
    this.consentManager = consentManager;
  }

  @Override
  public final void onConsentFormDismissed(FormError formError) {
    final ConsentInformation consentInformation = this.consentManager.consentInformation;
    // The outcome is judged only by the consent status read at dismissal time.
    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
      EventLogger.logEvent("consent_obtained", null, LoggerRegistry.defaultLogger);
      FirebaseAnalytics analytics = AnalyticsHolder.analytics;
      if (analytics != null) {
        analytics.a.f(null, null, "consent_obtained", false);
      }
      consentManager.consentGiven = true;
      consentManager.saveConsentStrings();
    }
    // The form is cleared on every dismissal, so consentForm is set only between a successful load
    // and the next dismissal.
    consentManager.consentForm = null;
    // onCompleted runs whether or not consent was obtained.
    ConsentSubscribeAction subscriber = consentManager.onCompleted;
    if (subscriber != null) {
      subscriber.invoke();
    }
  }
}
