/*
 * Deferred action bound to the home activity, whose result comes back from invoke. The default
 * code builds a diagnostic string about storage access and initialisation. Code 0 records the
 * home_back_confirm event, clears the static ScoreDialog flag and closes the activity.
 */
package app.activity.handlers;

import analytics.AnalyticsHolder;
import app.function.NoArgFunction;
import events.EventLogger;
import kotlin.Unit;
import logging.LoggerRegistry;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.home.ui.activity.HomeActivity;

import dialog.ScoreDialog;

public final class HomeActivityAction implements NoArgFunction {
   public final int action;
   public final HomeActivity activity;

   public HomeActivityAction(HomeActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch(this.action) {
      default:
         // Example result: "HomeActivityTT:: init: hasStoragePermission: true, isInitData: false".
         StringBuilder message = new StringBuilder("HomeActivityTT:: init: hasStoragePermission: ");
         message.append(this.activity.hasStorageAccess());
         message.append(", isInitData: ");
         message.append(this.activity.initialized);
         return message.toString();
      case 0:
         EventLogger.logEvent("home_back_confirm", null, LoggerRegistry.root);
         FirebaseAnalytics firebase = AnalyticsHolder.analytics;
         if (firebase != null) {
            // Firebase is told only when the holder has an instance, while the EventLogger call
            // above runs either way.
            firebase.a.f(null, null, "home_back_confirm", false);
         }
         ScoreDialog.active = false;
         this.activity.finish();
         return Unit.INSTANCE;
      }
   }
}
