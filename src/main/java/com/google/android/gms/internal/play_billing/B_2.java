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
     * Moves the file source to targetPath (making the folder if needed, copying when a plain
     * rename cannot cross file systems) and has the media store scan it. Returns targetPath, or
     * null when the target exists already or the move fails.
     */
    public static String B(Context context, String targetPath, java.io.File source) {
        java.io.File target = new java.io.File(targetPath);
        if (target.exists()) {
            return null;
        }
        java.io.File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!source.renameTo(target)) {
            try (java.io.InputStream in = new java.io.FileInputStream(source);
                 java.io.OutputStream out = new java.io.FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (java.io.IOException e) {
                target.delete();
                return null;
            }
            source.delete();
        }
        android.media.MediaScannerConnection.scanFile(context, new String[] {targetPath}, null, null);
        return targetPath;
    }
}
