package app.core;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * App-op calls available from API 29.
 */
public final class AppOpsApi29 {
    private AppOpsApi29() {
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /**
     * The mode of op for uid and packageName; MODE_IGNORED when there is no AppOpsManager.
     */
    public static int unsafeCheckOp(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        if (appOpsManager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
