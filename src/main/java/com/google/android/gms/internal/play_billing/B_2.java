package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;

import androidx.room.RoomDatabase;

import room.RoomBuilder;

public final class B_2 {
    /**
     * Starts a builder for the database class given, stored in the file name (a bare name lands in
     * the app's database folder, a full path is used as it is).
     */
    public static RoomBuilder l(Context context, Class<? extends RoomDatabase> klass, String name) {
        return new RoomBuilder(context, klass, name);
    }

    /**
     * Sets listener on view, passing on no click that comes within intervalMs of the last one passed
     * on; 0 passes on every click.
     */
    public static void K(View view, long intervalMs, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick = -1L;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClick >= 0L && now - lastClick < intervalMs) {
                    return;
                }
                lastClick = now;
                listener.onClick(v);
            }
        });
    }

    /**
     * The color that the context's theme gives the attribute.
     */
    public static int r(int attr, Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /**
     * VISIBLE when shown, else GONE.
     */
    public static int U(boolean shown) {
        return shown ? View.VISIBLE : View.GONE;
    }

    /**
     * sequenceNumber wrapped into the 16-bit range of packet sequence numbers, 0 to 65535; -1
     * gives 65535 and 65536 gives 0.
     */
    public static int z(int sequenceNumber) {
        return Math.floorMod(sequenceNumber, 65536);
    }
}
