/*
 * Static helpers for permission checks and color resources, with 0 meaning granted and a negative
 * value meaning denied. checkSelfPermission does a plain grant check, but treats the notification
 * permission as granted on releases before Android 13 when notifications are enabled.
 * checkOpPermission requires both the manifest permission and its matching app op.
 * getColorStateList looks first in a shared cache keyed by resources and theme, then inflates the
 * XML resource, and finally falls back to a default loader.
 */
package app.compat;

import app.core.AppOpsApi29;
import app.core.AppOpsCompat;
import androidx.core.app.NotificationManagerCompat;

import app.res.CacheEntry;
import app.res.ColorStateListCache;
import app.res.ColorStateListDefaults;
import app.res.ColorStateListInflater;
import app.res.ResourcesKey;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;

public abstract class PermissionColorCompat {
    public static final Object NO_LOCK = null;

    /**
     * Returns 0 when granted and -1 when denied; a null permission throws NullPointerException.
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission != null) {
            // POST_NOTIFICATIONS became a runtime permission only in TIRAMISU, so earlier releases
            // use the notifications-enabled setting in its place.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 0 : -1;
            }
            return context.checkPermission(permission, Process.myPid(), Process.myUid());
        }
        throw new NullPointerException("permission must be non-null");
    }

    /**
     * Returns -1 when the permission itself is denied or no package can be found, 0 when granted
     * with no app op or an allowed op, and -2 when the op is not allowed.
     */
    public static int checkOpPermission(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        // The manifest grant is checked first; a denial returns at once without consulting app
        // ops.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String op = AppOpsCompat.permissionToOp(permission);
        // A permission with no matching app op counts as granted once the grant check has passed.
        if (op == null) {
            return 0;
        }
        // Without a package name, the first package sharing this uid is used; if the uid has no
        // packages, the result is -1.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int mode;
        // A mismatch in uid or package sends the check through AppOpsCompat.checkOp instead of the
        // per-uid path below.
        if (Process.myUid() != uid || !Objects.equals(context.getPackageName(), packageName)) {
            mode = AppOpsCompat.checkOp(AppOpsCompat.getSystemService(context, AppOpsManager.class), op, packageName);
        } else if (Build.VERSION.SDK_INT >= 29) {
            AppOpsManager appOpsManager = AppOpsApi29.getAppOpsManager(context);
            mode = AppOpsApi29.unsafeCheckOp(appOpsManager, op, Binder.getCallingUid(), packageName);
            if (mode == AppOpsManager.MODE_ALLOWED) {
                mode = AppOpsApi29.unsafeCheckOp(appOpsManager, op, uid, AppOpsApi29.getOpPackageName(context));
            }
        } else {
            AppOpsManager appOpsManager = AppOpsCompat.getSystemService(context, AppOpsManager.class);
            mode = AppOpsCompat.checkOp(appOpsManager, op, packageName);
        }
        // Only MODE_ALLOWED maps to 0; every other mode gives -2.
        return mode == AppOpsManager.MODE_ALLOWED ? 0 : -2;
    }

    public static ColorStateList getColorStateList(int id, Context context) {
        Resources res = context.getResources();

        Resources.Theme theme = context.getTheme();
        ResourcesKey key = new ResourcesKey(res, theme);
        ColorStateList csl = null;
        // Cache reads and evictions happen under the shared lock. A stale entry is removed, so
        // this call and later ones inflate afresh.
        synchronized (ColorStateListCache.lock) {
            SparseArray entries = (SparseArray) ColorStateListCache.cache.get(key);
            if (entries != null && entries.size() > 0) {
                CacheEntry entry = (CacheEntry) entries.get(id);
                if (entry != null) {
                    // a cached entry only counts for the same configuration and theme
                    if (entry.configuration.equals(res.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        csl = entry.value;
                    } else {
                        entries.remove(id);
                    }
                }
            }
        }
        if (csl != null) {
            return csl;
        }

        // Each thread keeps and reuses its own TypedValue, so this step needs no lock and
        // allocates only on a thread's first call.
        ThreadLocal typedValueHolder = ColorStateListCache.typedValue;
        TypedValue value = (TypedValue) typedValueHolder.get();
        if (value == null) {
            value = new TypedValue();
            typedValueHolder.set(value);
        }
        // Passing true resolves references, so type describes the final value rather than a
        // reference to it.
        res.getValue(id, value, true);
        int type = value.type;
        ColorStateList inflatedCsl = null;
        // plain color values are left to the framework
        if (type < 28 || type > 31) {
            // Any value outside the color-int type range is read as an XML color state list.
            XmlResourceParser xml = res.getXml(id);
            try {
                inflatedCsl = ColorStateListInflater.inflate(res, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (inflatedCsl != null) {
            // Only successful XML inflations are cached, tagged with the current theme.
            ColorStateListCache.addToCache(key, id, inflatedCsl, theme);
            return inflatedCsl;
        }

        return ColorStateListDefaults.load(res, id, theme);
    }
}
