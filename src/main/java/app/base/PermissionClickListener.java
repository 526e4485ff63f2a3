/*
 * Handles clicks on a permission screen, with the action code picking the behaviour: 0 asks for
 * storage access, 1 exits the app, and any other value opens the app's system details page. The
 * request path and the settings path each log an analytics event only on the first click, guarded
 * by a boolean on the activity. On API 30 and above, storage access means all-files access granted
 * through a settings screen. Below that it is the runtime WRITE_EXTERNAL_STORAGE permission,
 * requested with code 101.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import frame.activity.PermissionActivity;

import analytics.AnalyticsHolder;
import app.callbacks.ActionTask;
import app.log.LogDispatcher;
import events.EventLogger;
import logging.LoggerRegistry;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final PermissionActivity activity;

    public PermissionClickListener(PermissionActivity permissionActivity, int action) {
        this.action = action;
        this.activity = permissionActivity;
    }

    @Override
    public final void onClick(View view) {
        final PermissionActivity permissionActivity = this.activity;
        switch (this.action) {
            case 0:
                // The flag limits the permission_request event to the first click; later clicks
                // skip the logging but still reach the request code below.
                if (!permissionActivity.exitScheduled) {
                    permissionActivity.exitScheduled = true;
                    EventLogger.logEvent("permission_request", null, LoggerRegistry.dispatcher);
                    final FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.a.f(null, null, "permission_request", false);
                    }
                }
                if (Build.VERSION.SDK_INT >= 30) {
                    // Nothing is launched when all-files access is already granted, and
                    // checkPermissionOrDelay is then not called either.
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent;
                        // The app-specific settings action with a package URI is tried first. If
                        // starting it throws, the general all-files access screen, which takes no
                        // URI, is started instead.
                        try {
                            Uri uri = Uri.parse("package:" + permissionActivity.getPackageName());
                            intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri);
                            permissionActivity.startActivity(intent);
                        } catch (Exception e) {
                            intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                            permissionActivity.startActivity(intent);
                        }
                        permissionActivity.checkPermissionOrDelay(true);
                    }
                } else if (permissionActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    permissionActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
                }
                return;
            case 1:
                permissionActivity.exitApp();
                throw null;
            default:
                try {
                    // permissionChecked plays the same once-only role for the
                    // permission_to_setting event that exitScheduled plays for the request path.
                    if (!permissionActivity.permissionChecked) {
                        permissionActivity.permissionChecked = true;
                        LogDispatcher.logDebugLazy(new ActionTask(9, "permission_to_setting", null)::invoke);
                        final FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.analytics;
                        if (firebaseAnalytics2 != null) {
                            firebaseAnalytics2.a.f(null, null, "permission_to_setting", false);
                        }
                    }
                    // The details page is addressed by a package URI built with fromParts. Any
                    // exception from building or starting the intent is printed and recorded to
                    // Crashlytics rather than propagated to the click handler.
                    final Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.fromParts("package", permissionActivity.getPackageName(), null));
                    permissionActivity.startActivity(intent2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e2);
                }
                return;
        }
    }
}
