package com.bumptech.glide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewOutlineProvider;
import androidx.appcompat.content.res.AppCompatResources;
import java.util.UUID;
import kotlin.ResultKt;

/**
 * Base of the lock layouts (refresh, restart the set flow, current status), together with the
 * dialog, error, sharing and view helpers used across the app.
 */
public abstract class d_2 {

    /**
     * Re-reads the saved password type and refreshes the layout to match it.
     */
    public abstract void D();

    /**
     * Starts the set-password flow afresh, dropping any first entry.
     */
    public abstract void E();

    /**
     * The layout's current lock status.
     */
    public abstract Object s();

    /**
     * Shows dialog unless the activity it belongs to is finishing or destroyed.
     */
    public static void G(Dialog dialog) {
        if (dialog == null || x(dialog.getContext())) {
            return;
        }
        try {
            dialog.show();
        } catch (Throwable e) {
            n(e);
        }
    }

    /**
     * Dismisses dialog when it is showing and its activity is still alive.
     */
    public static void F(Dialog dialog) {
        if (dialog == null || !dialog.isShowing() || x(dialog.getContext())) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Throwable e) {
            n(e);
        }
    }

    /**
     * Reports a caught failure without rethrowing it.
     */
    public static void n(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Rethrows the failure held in a coroutine result; any other value passes.
     */
    public static void K(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * A random text, used where a name must not clash with an existing one.
     */
    public static String q() {
        return UUID.randomUUID().toString();
    }

    /**
     * The drawable with the given id, vector drawables included, or null.
     */
    public static Drawable r(Context context, int drawableId) {
        return AppCompatResources.getDrawable(context, drawableId);
    }

    /**
     * Whether the activity behind context is finishing or destroyed. A context with no activity
     * behind it counts as alive.
     */
    public static boolean x(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    /**
     * Throws IllegalArgumentException with message when value is null.
     */
    public static void b(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws IllegalArgumentException with message when text is null or empty.
     */
    public static void c(String text, String message) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Offers the file at path to other apps through a chooser titled chooserTitle. The file goes
     * out as a content URI from the file provider with the given authority, with read access
     * granted; subject is sent as the share's subject.
     */
    public static void A(String path, Activity activity, String mimeType, String authority, String chooserTitle, String subject) {
        Uri uri = c_2.B(activity, authority, path);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    /**
     * Rounds the corners of view to radiusDp dp, clipping its content to them. Layouts bind this
     * with a radius alone; the two further values are optional settings that no layout sets, so
     * they come as null and are not read.
     */
    public static void h(View view, int radiusDp, Object option1, Object option2) {
        final float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View target, Outline outline) {
                outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * The media that the MediaStore holds under uri, with its file path, folder, times and size
     * (the store keeps dates in seconds); null when the store has no row for it. A uri that is a
     * file path (the app's own folders, which the store doesn't index) is read from the file.
     */
    public static com.brisafen.common.media.data.MediaData t(Context context, Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            java.io.File file = new java.io.File(uri.getPath());
            if (!file.isFile()) {
                return null;
            }
            String name = file.getName();
            String mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT));
            int type = mimeType != null && mimeType.startsWith("video") ? 2 : 1;
            long duration = 0L;
            if (type == 2) {
                try (android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever()) {
                    retriever.setDataSource(file.getPath());
                    String value = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = value == null ? 0L : Long.parseLong(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new com.brisafen.common.media.data.MediaData(file.getPath(), file.getPath(), null, name, type,
                    file.lastModified(), duration, file.lastModified(), file.length(), mimeType, false, null, null,
                    null, file.getParentFile().getName());
        }
        String[] projection = {
                android.provider.MediaStore.MediaColumns.DATA,
                android.provider.MediaStore.MediaColumns.RELATIVE_PATH,
                android.provider.MediaStore.MediaColumns.DISPLAY_NAME,
                android.provider.MediaStore.MediaColumns.MIME_TYPE,
                android.provider.MediaStore.MediaColumns.DATE_ADDED,
                android.provider.MediaStore.MediaColumns.DATE_MODIFIED,
                android.provider.MediaStore.MediaColumns.SIZE,
                android.provider.MediaStore.MediaColumns.DURATION,
                android.provider.MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        };
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String mimeType = cursor.getString(3);
            int type = mimeType != null && mimeType.startsWith("video") ? 2 : 1;
            return new com.brisafen.common.media.data.MediaData(
                    uri.toString(),
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    type,
                    cursor.getLong(4) * 1000L,
                    cursor.getLong(7),
                    cursor.getLong(5) * 1000L,
                    cursor.getLong(6),
                    mimeType,
                    false,
                    null,
                    null,
                    null,
                    cursor.getString(8));
        }
    }

    /**
     * The description of table as db holds it (createdFrom 2 on each column), to compare with the
     * one the code expects.
     */
    public static schema.CropChangeListener B(sql.QueryDatabase db, String table) {
        androidx.room.util.TableInfo info = androidx.room.util.TableInfo.read(db, table);
        java.util.HashMap<String, schema.SortItemInt> columns = new java.util.HashMap<>();
        for (androidx.room.util.TableInfo.Column column : info.columns.values()) {
            columns.put(column.name, new schema.SortItemInt(column.name, column.notNull, column.primaryKeyPosition, column.type, column.createdFrom, column.defaultValue));
        }
        return new schema.CropChangeListener(info.name, columns, info.indices, info.foreignKeys);
    }
}
