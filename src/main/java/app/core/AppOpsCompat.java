package app.core;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * App-op helpers for permission checks.
 */
public final class AppOpsCompat {
    private AppOpsCompat() {
    }

    /**
     * The app op guarding permission, or null when it has none.
     */
    public static String permissionToOp(String permission) {
        return AppOpsManagerCompat.permissionToOp(permission);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    /**
     * The mode of op for packageName, noted without throwing; MODE_IGNORED when there is no
     * AppOpsManager.
     */
    public static int checkOp(AppOpsManager appOpsManager, String op, String packageName) {
        if (appOpsManager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return appOpsManager.noteProxyOpNoThrow(op, packageName);
    }
}
