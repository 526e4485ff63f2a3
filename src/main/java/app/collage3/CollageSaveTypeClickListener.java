/*
 * Handles the save-type choices of a CollageSaveView: mode 0 saves at normal scale, mode 1 saves
 * at HD scale and any other mode closes the view. Every choice first logs its event to EventLogger
 * and, when present, to Firebase Analytics.
 */
package app.collage3;

import android.view.View;

import events.EventLogger;
import logging.LoggerRegistry;
import app.os.MainThreadHandler;
import analytics.AnalyticsHolder;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class CollageSaveTypeClickListener implements View.OnClickListener {

    public final int mode;
    public final CollageSaveView controller;

    public CollageSaveTypeClickListener(CollageSaveView controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }


    @Override
    public final void onClick(View view) {
        CollageSaveView saveView = this.controller;

        switch (this.mode) {
            case 0: {
                EventLogger.logEvent("collage_save_type_normal", null, LoggerRegistry.loggers);
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics != null) {
                    analytics.a.f(null, null, "collage_save_type_normal", false);
                }

                // The scale is applied now, and processing is posted to the main thread 10 ms
                // later, so it runs after this click handler has returned and after the scale
                // change.
                saveView.changeScale(1.0F);
                MainThreadHandler.get().postDelayed(new CollageSaveRunnable(saveView, 1), 10L);
                break;
            }
            case 1: {
                EventLogger.logEvent("collage_save_type_hd", null, LoggerRegistry.loggers);
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics != null) {
                    analytics.a.f(null, null, "collage_save_type_hd", false);
                }

                saveView.changeScale(2.0F);
                // HD doubles the scale; modes 0 and 1 of CollageSaveRunnable run the same
                // processing.
                MainThreadHandler.get().postDelayed(new CollageSaveRunnable(saveView, 0), 10L);
                break;
            }
            default:
                EventLogger.logEvent("collage_save_type_close", null, LoggerRegistry.loggers);
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics != null) {
                    analytics.a.f(null, null, "collage_save_type_close", false);
                }
                // Close only calls dismiss and leaves the view's showing flag as it is.
                saveView.dismiss();

        }

    }


}
