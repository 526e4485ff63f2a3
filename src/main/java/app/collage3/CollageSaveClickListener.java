/*
 * One listener serves three buttons of the collage save screen, chosen by mode. Mode 0 logs a back
 * event and finishes the activity. Mode 1 logs a home event, finishes the activity and posts TRUE
 * to the shared extraLiveData. Any other mode opens a zoom preview of the saved image. Each event
 * goes to EventLogger and, when the Firebase instance exists, to Firebase Analytics under the same
 * name.
 */
package app.collage3;

import android.graphics.RectF;
import android.view.View;

import app.databinding.CollageSaveBinding;
import app.flags.ActivityFlag;
import events.EventLogger;
import logging.LoggerRegistry;
import analytics.AnalyticsHolder;
import insets.WindowInsetsHelper2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.common.scaleview.ScaleImageLinearLayout;
import com.callevex.collage.save.CollageSaveActivity;

public final class CollageSaveClickListener implements View.OnClickListener {


    public final int mode;
    public final CollageSaveActivity activity;

    public CollageSaveClickListener(CollageSaveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        CollageSaveActivity saveActivity = this.activity;

        switch (this.mode) {
            case 0: {
                ActivityFlag flag = CollageSaveActivity.imageOptions;
                EventLogger.logEvent("collage_save_click_back", null, LoggerRegistry.loggers);
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                // AnalyticsHolder.analytics can be null, and then the event reaches only
                // EventLogger.
                if (analytics != null) {
                    analytics.a.f(null, null, "collage_save_click_back", false);
                }
                saveActivity.finish();
                break;
            }
            case 1: {
                ActivityFlag flag = CollageSaveActivity.imageOptions;
                EventLogger.logEvent("collage_save_click_home", null, LoggerRegistry.loggers);
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics != null) {
                    analytics.a.f(null, null, "collage_save_click_home", false);
                }
                saveActivity.finish();
                // finish does not end this method, so the live data is still set; its observers
                // receive TRUE after the activity has been asked to close.
                CollageSaveActivity.extraLiveData.setValue(Boolean.TRUE);
                break;
            }
            default:
                String imagePath = CollageSaveActivity.imagePath;
                // Without a saved image path the click does nothing, not even logging.
                if (imagePath != null) {
                    EventLogger.logEvent("collage_save_click_pic", null, LoggerRegistry.loggers);
                    FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                    if (analytics != null) {
                        analytics.a.f(null, null, "collage_save_click_pic", false);
                    }

                    // The preview animates from the button's screen rectangle; a view at (40, 300)
                    // sized 200x150 gives bounds (40, 300, 240, 450).
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    float left = (float) location[0];
                    float top = (float) location[1];
                    float right = (float) (location[0] + view.getWidth());
                    float bottom = (float) (location[1] + view.getHeight());
                    RectF bounds = new RectF(left, top, right, bottom);
                    int topInset = WindowInsetsHelper2.getTopInset(saveActivity);
                    bindings.AppState binding = saveActivity.binding;
                    // If the binding or its scale layout is null, the event is still logged but no
                    // preview opens; the layout is made visible before its open animation starts.
                    if (binding != null) {
                        ScaleImageLinearLayout scaleLayout = binding.scaleLayout;
                        if (scaleLayout != null) {
                            scaleLayout.setVisibility(View.VISIBLE);
                            scaleLayout.startOpenAnim(imagePath, bounds, topInset);
                        }
                    }
                }

        }

    }
}
