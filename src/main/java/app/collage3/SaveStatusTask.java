/*
 * Holds a status code and a text together with a target object. When invoked, it produces either a
 * refreshStatus debug string or a biometric-error reaction. Modes 0, 1 and any mode above 2 format
 * a log line for a collage, remove-background or edit save activity, reading that activity's delay
 * flag at invoke time. Mode 2 is set only by the second constructor; it logs a
 * lock_biometric_error event and then either notifies the holder or shows the text as a toast.
 */
package app.collage3;

import android.os.Bundle;

import app.base.BaseActivity;
import app.callbacks.ActivityHolder;
import app.function.NoArgFunction;
import kotlin.Unit;
import events.EventLogger;
import logging.LoggerRegistry;
import toast.ToastHelper;
import analytics.AnalyticsHolder;

import com.bumptech.glide.c_2;
import com.brinelin.image.save.EditSaveActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.callevex.collage.save.CollageSaveActivity;
import com.callevex.removebg.RemoveSaveActivity;

public final class SaveStatusTask implements NoArgFunction {

    /**
     * Each mode casts target to its own class, so target must be the activity or holder that
     * matches the mode, or invoke throws ClassCastException.
     */
    public final Object target;
    /**
     * In the log modes this is a save path and is cast to String; in mode 2 it is the message to
     * toast.
     */
    public final CharSequence savePath;
    public final int status;
    public final int mode;

    public SaveStatusTask(BaseActivity target, int status, String savePath, int mode) {
        this.mode = mode;
        this.target = target;
        this.status = status;
        this.savePath = savePath;
    }

    public SaveStatusTask(int status, ActivityHolder target, CharSequence savePath) {
        this.mode = 2;
        this.status = status;
        this.target = target;
        this.savePath = savePath;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                StringBuilder collageLog = new StringBuilder();
                collageLog.append("CollageSaveTT::  refreshStatus: isInDelay: ");
                collageLog.append(((CollageSaveActivity) this.target).allowSuccess);
                collageLog.append(", status: ");
                collageLog.append(this.status);
                collageLog.append(", savePath: ");
                collageLog.append((String) this.savePath);
                return collageLog.toString();
            case 1:
                StringBuilder removeLog = new StringBuilder();
                removeLog.append("CollageSaveTT::  refreshStatus: isInDelay: ");
                removeLog.append(((RemoveSaveActivity) this.target).getDelayPending());
                removeLog.append(", status: ");
                removeLog.append(this.status);
                removeLog.append(", savePath: ");
                removeLog.append((String) this.savePath);
                return removeLog.toString();
            case 2:
                Bundle bundle = c_2.d();
                int errorCode = this.status;
                // For status 7 the bundle's type entry reads "errorCode: 7"; the same bundle goes
                // to both loggers.
                bundle.putString("type", "errorCode: " + errorCode);
                EventLogger.logEvent("lock_biometric_error", bundle, LoggerRegistry.loggers);
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics != null) {
                    analytics.a.f(bundle, null, "lock_biometric_error", false);
                }

                // Error code 11 hands off to onBiometricUnavailable and shows no toast; any other
                // code shows the text when it is not null.
                if (errorCode == 11) {
                    ((ActivityHolder) target).onBiometricUnavailable();
                } else {
                    CharSequence savePath = this.savePath;
                    if (savePath != null) {
                        String message = savePath.toString();
                        if (message != null) {
                            ToastHelper.show(message);
                        }
                    }
                }
                // Only mode 2 returns Unit. The logging modes return the built string.
                return Unit.INSTANCE;
            // Covers mode 3 and every other value outside 0 to 2.
            default:
                StringBuilder editLog = new StringBuilder();
                editLog.append("CollageSaveTT::  refreshStatus: isInDelay: ");
                editLog.append(((EditSaveActivity) this.target).firstRun);
                editLog.append(", status: ");
                editLog.append(this.status);
                editLog.append(", savePath: ");
                editLog.append((String) this.savePath);
                return editLog.toString();
        }
    }

}
