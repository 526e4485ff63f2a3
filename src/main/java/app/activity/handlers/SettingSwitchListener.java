/*
 * Switch listener whose construction code selects the setting it changes. Code 0 toggles the
 * one_time_purchase billing flag and code 1 toggles BillingLifecycle enabling. Any other code
 * controls video autoplay and records an analytics event.
 */
package app.activity.handlers;

import android.os.Bundle;
import android.widget.CompoundButton;

import analytics.AnalyticsHolder;
import app.rules.RuleSettings;
import app.storage2.AppPrefs;
import app.billing.BillingLifecycle;
import events.EventLogger;
import logging.LoggerRegistry;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public final int action;

   public SettingSwitchListener(int action) {
      this.action = action;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch(this.action) {
      default:
         Bundle bundle = new Bundle();
         String playParam;
         // The event's custom_param is play when switched on and noPlay when switched off.
         if (isChecked) {
            playParam = "play";
         } else {
            playParam = "noPlay";
         }

         bundle.putString("custom_param", playParam);
         EventLogger.logEvent("more_click_switch_play", bundle, LoggerRegistry.root);
         FirebaseAnalytics firebase = AnalyticsHolder.analytics;
         if (firebase != null) {
            firebase.a.f(bundle, null, "more_click_switch_play", false);
         }
         // The in-memory ready flag and the stored auto_play_video_tag preference are updated
         // together, so both reflect the new state.
         RuleSettings.ready = isChecked;
         AppPrefs.putPref(isChecked, "auto_play_video_tag");
         break;
      case 0:
         BillingLifecycle.setFlag("one_time_purchase", isChecked);
         break;
      case 1:
         BillingLifecycle.setEnabled(isChecked);
      }

   }
}
