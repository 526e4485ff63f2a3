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
     * Sets listener on view, passing on no click that comes within 100 ms of the last one passed on.
     */
    public static void L(View view, View.OnClickListener listener) {
        K(view, 100L, listener);
    }

    /**
     * The resource that the context's theme gives the attribute, for example a drawable.
     */
    public static int s(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}
