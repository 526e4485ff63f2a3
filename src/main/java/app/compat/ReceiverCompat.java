/*
 * Registers broadcast receivers with an exported flag, and starts foreground services. When flag
 * bit 4 is set and no permission is given, the receiver is guarded by a package-specific
 * permission. The app must hold that permission, or registration throws.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.annotation.Nullable;

import app.text.util.CommonUtils;

public abstract class ReceiverCompat {
    public static Intent registerReceiver(Context context, @Nullable BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int exportedFlag) {
        // For example, flag 4 with a null permission on package p requires and registers with
        // "p.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION".
        if ((exportedFlag & 4) != 0) {
            if (broadcastPermission == null) {
                String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                if (PermissionColorCompat.checkOpPermission(context, permission) == 0) {
                    return context.registerReceiver(receiver, filter, permission, scheduler);
                }
                throw new RuntimeException(CommonUtils.concat3("Permission ", permission, " is required by your application to receive broadcasts, please add it to your manifest"));
            }
        }
        // Only bit 1 of the flag reaches the framework: flag 5 passes 1 and flag 6 passes 0.
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, exportedFlag & 1);
    }

    public static ComponentName startForegroundService(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
