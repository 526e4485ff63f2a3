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
     * Moves the file at path into the directory dirPath, under its own name or, when that is
     * taken, with " (n)" before the extension. The media scanner is told of both paths. Returns
     * the new path, or null when the file could not be moved.
     */
    public static String A(Context context, String path, String dirPath) {
        if (path == null || dirPath == null) {
            return null;
        }
        java.io.File source = new java.io.File(path);
        java.io.File dir = new java.io.File(dirPath);
        String name = source.getName();
        java.io.File target = new java.io.File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; target.exists(); i++) {
            target = new java.io.File(dir, base + " (" + i + ")" + extension);
        }
        return B(context, target.getAbsolutePath(), source);
    }

    /**
     * Moves the file source to targetPath, creating the missing folders, and tells the media
     * scanner of both paths. Returns targetPath, or null when the file could not be moved.
     */
    public static String B(Context context, String targetPath, java.io.File source) {
        if (targetPath == null || source == null || !source.exists()) {
            return null;
        }
        java.io.File target = new java.io.File(targetPath);
        java.io.File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        if (!source.renameTo(target)) {
            try (java.io.InputStream in = new java.io.FileInputStream(source);
                 java.io.OutputStream out = new java.io.FileOutputStream(target)) {
                byte[] buffer = new byte[65536];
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
        android.media.MediaScannerConnection.scanFile(context,
                new String[]{source.getAbsolutePath(), target.getAbsolutePath()}, null, null);
        return target.getAbsolutePath();
    }

    /**
     * Sorts the folders in place by rule: 1 name, 2 creation time, 3 modification time, 4 media
     * count, 6 a shuffle; direction -1 is descending, anything else ascending. Other rules leave
     * the list as it is.
     */
    @SuppressWarnings("unchecked")
    public static void S(java.util.List<?> folders, int rule, int direction) {
        if (folders == null || folders.size() < 2) {
            return;
        }
        java.util.Comparator<com.brisafen.common.media.data.FolderData> order;
        switch (rule) {
            case 1:
                order = java.util.Comparator.comparing(com.brisafen.common.media.data.FolderData::getFolderId,
                        java.util.Comparator.nullsFirst(java.util.Comparator.<String>naturalOrder()));
                break;
            case 2:
                order = java.util.Comparator.comparingLong(com.brisafen.common.media.data.FolderData::getCreateTime);
                break;
            case 3:
                order = java.util.Comparator.comparingLong(com.brisafen.common.media.data.FolderData::getModifyTime);
                break;
            case 4:
                order = java.util.Comparator.comparingInt(folder -> folder.getMediaList() == null ? 0 : folder.getMediaList().size());
                break;
            case 6:
                java.util.Collections.shuffle(folders);
                return;
            default:
                return;
        }
        if (direction == -1) {
            order = order.reversed();
        }
        java.util.Collections.sort((java.util.List<com.brisafen.common.media.data.FolderData>) folders, order);
    }

    /**
     * Sets listener on view, passing on no click that comes within 500 ms of the last one passed
     * on.
     */
    public static void L(View view, View.OnClickListener listener) {
        K(view, 500L, listener);
    }

    /**
     * The bitmap decoded from the file at path, or null when it can't be decoded.
     */
    public static android.graphics.Bitmap q(String path) {
        if (path == null) {
            return null;
        }
        return android.graphics.BitmapFactory.decodeFile(path);
    }

    /**
     * bitmap turned upright by the orientation that the EXIF data of the file at path records; the
     * bitmap itself when there is none or it can't be read.
     */
    public static android.graphics.Bitmap e(String path, android.graphics.Bitmap bitmap) {
        int degrees;
        try {
            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(path);
            degrees = exif.getRotationDegrees();
        } catch (java.io.IOException e) {
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The resource that the context's theme gives the attribute, for example a drawable.
     */
    public static int s(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    /**
     * sequenceNumber wrapped into the 16-bit range of packet sequence numbers, 0 to 65535; -1
     * gives 65535 and 65536 gives 0.
     */
    public static int z(int sequenceNumber) {
        return Math.floorMod(sequenceNumber, 65536);
    }

    /**
     * Starts block in the caller's thread at once, with receiver as its scope. Returns the block's
     * result if it ran to the end without suspending; else the suspended marker, and completion
     * gets the result later.
     */
    public static Object T(kotlin.coroutines.Continuation<Object> completion, Object receiver, flowinternal.CollectBlock block) {
        return block.invoke((kotlinx.coroutines.CoroutineScope) receiver, completion);
    }

    /**
     * Logs a notification event (such as "_no", opened) to analytics under the "fcm" origin, with
     * the campaign fields of the message's analytics data.
     */
    public static void x(android.os.Bundle analyticsData, String event) {
        com.google.firebase.analytics.connector.AnalyticsConnector connector = com.google.firebase.FirebaseApp
                .getInstance().get(com.google.firebase.analytics.connector.AnalyticsConnector.class);
        if (connector == null) {
            android.util.Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
            return;
        }
        android.os.Bundle params = new android.os.Bundle();
        String[][] fields = {
                {"google.c.a.c_id", "_nmid"}, {"google.c.a.c_l", "_nmn"}, {"google.c.a.m_l", "label"},
                {"google.c.a.m_c", "message_channel"}, {"from", "_nt"}};
        for (String[] field : fields) {
            String value = analyticsData.getString(field[0]);
            if (value != null) {
                params.putString(field[1], value);
            }
        }
        for (String[] field : new String[][]{{"google.c.a.ts", "_nmt"}, {"google.c.a.udt", "_ndt"}}) {
            String value = analyticsData.getString(field[0]);
            if (value == null) {
                continue;
            }
            try {
                params.putInt(field[1], Integer.parseInt(value));
            } catch (NumberFormatException e) {
                android.util.Log.w("FirebaseMessaging", "Error while parsing " + field[0], e);
            }
        }
        connector.logEvent("fcm", event, params);
    }

    /**
     * The step the home runs just before the background remover opens. Nothing in the program
     * tells what it does (no other caller, no result used), so here it does nothing.
     */
    public static void f() {
    }

    /**
     * Sets the music stream (3) to volume, the same stream the player pages read their volume
     * from; out-of-range values are clamped by the audio service.
     */
    public static void P(android.content.Context context, int volume) {
        android.media.AudioManager audioManager = (android.media.AudioManager) context.getSystemService("audio");
        audioManager.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, volume, 0);
    }
}
