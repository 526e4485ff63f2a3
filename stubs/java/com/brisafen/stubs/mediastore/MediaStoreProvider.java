// Stand-in for the platform's MediaStore provider (authority "media"), which Robolectric doesn't
// have: the files on the emulated external storage (Environment.getExternalStorageDirectory()),
// indexed in SQLite. It answers query, insert, update, delete, getType and openFile on the external
// volume's Files, Images.Media and Video.Media collections (it holds no thumbnails), by id and by
// selection, and notifies content observers of each change. The index is built from storage when
// the provider is created and again on scan(Context). The app is the only caller here, so every
// row counts as its own (readable and writable, pending or not).
package com.brisafen.stubs.mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Tests and the host install it with
 * {@code Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY)}
 * (Robolectric is test-scoped, so the registration itself stays in the test code).
 */
public class MediaStoreProvider extends ContentProvider {

    /** The call that indexes the external volume again, as the platform's "scan_volume". */
    public static final String SCAN_VOLUME = "scan_volume";

    private static final String TABLE = "files";
    private static final int TYPE_NONE = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    private static final int TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    /** Collection of a uri: TYPE_NONE stands for the Files collection. */
    private static final int FILES = TYPE_NONE;

    private SQLiteOpenHelper helper;

    /** Indexes the images and videos that are on external storage now. */
    public static void scan(Context context) {
        context.getContentResolver().call(MediaStore.AUTHORITY_URI, SCAN_VOLUME, MediaStore.VOLUME_EXTERNAL_PRIMARY, null);
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "external.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only these columns exist, so a projection, selection or value naming another
                // platform column, such as orientation or owner_package_name, fails in SQLite. The
                // datetaken column holds a value only when a caller gives one, whereas the
                // platform reads it from the file's metadata.
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " _display_name TEXT, title TEXT, mime_type TEXT, media_type INTEGER DEFAULT 0,"
                        + " bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT, volume_name TEXT,"
                        + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, _size INTEGER,"
                        + " width INTEGER, height INTEGER, duration INTEGER, is_pending INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        scanVolume();
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (SCAN_VOLUME.equals(method)) {
            scanVolume();
            return Bundle.EMPTY;
        }
        return super.call(method, arg, extras);
    }

    @Override
    public String getType(Uri uri) {
        long id = idOf(uri);
        int collection = collectionOf(uri);
        if (id < 0) {
            return "vnd.android.cursor.dir/" + (collection == TYPE_IMAGE ? "image" : collection == TYPE_VIDEO ? "video" : "file");
        }
        try (Cursor cursor = query(uri, new String[] {"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No thumbnails are kept: readers such as Glide then decode the item itself.
        List<String> segments = uri.getPathSegments();
        if (segments.size() == 3 && "thumbnails".equals(segments.get(2))) {
            return new MatrixCursor(projection == null ? new String[] {MediaStore.MediaColumns.DATA} : projection);
        }
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        // Only the selection, its arguments and the sort order reach SQLite. The Bundle form of
        // query keeps ContentProvider's default, which drops a limit given as QUERY_ARG_LIMIT or
        // QUERY_ARG_SQL_LIMIT, whereas the platform's provider applies it.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where, args.toArray(new String[0]), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (idOf(uri) >= 0) {
            throw new UnsupportedOperationException("Invalid URI " + uri);
        }
        int collection = collectionOf(uri);
        ContentValues row = new ContentValues(values == null ? new ContentValues() : values);
        long now = System.currentTimeMillis() / 1000;
        File file;
        String data = row.getAsString(MediaStore.MediaColumns.DATA);
        if (data != null) {
            file = new File(data);
            if (!row.containsKey(MediaStore.MediaColumns.MIME_TYPE)) {
                row.put(MediaStore.MediaColumns.MIME_TYPE, mimeOf(file.getName(), collection));
            }
            checkMime(uri, collection, row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        } else {
            String mime = row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            if (name == null || name.isEmpty()) {
                name = String.valueOf(System.currentTimeMillis());
            }
            if (mime == null) {
                mime = mimeOf(name, collection);
                row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            }
            checkMime(uri, collection, mime);
            if (extensionOf(name).isEmpty()) {
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                if (extension != null) {
                    name = name + "." + extension;
                }
            }
            String relative = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            if (relative == null) {
                relative = collection == TYPE_IMAGE ? Environment.DIRECTORY_PICTURES
                        : collection == TYPE_VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
            }
            relative = normalize(relative);
            checkPlace(uri, collection, mediaTypeOf(mime), relative);
            file = unique(new File(root(), relative), name);
            File folder = file.getParentFile();
            try {
                if (!folder.isDirectory() && !folder.mkdirs() || !file.createNewFile()) {
                    throw new IllegalStateException("Failed to create " + file);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Failed to create " + file, e);
            }
        }
        String mime = row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        int mediaType = collection == FILES ? mediaTypeOf(mime) : collection;
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        putPlace(row, file);
        if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
            row.put(MediaStore.MediaColumns.DATE_ADDED, now);
        }
        if (!row.containsKey(MediaStore.MediaColumns.DATE_MODIFIED)) {
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.exists() ? file.lastModified() / 1000 : now);
        }
        putFileFacts(row, file, mediaType, row.keySet());
        long id = helper.getWritableDatabase().insertOrThrow(TABLE, null, row);
        notifyRow(id, mediaType);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // An update that sets nothing changes nothing.
        if (values == null || values.size() == 0) {
            return 0;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        List<Object[]> rows = rows(uri, selection, selectionArgs);
        for (Object[] current : rows) {
            long id = (Long) current[0];
            String data = (String) current[1];
            int mediaType = (Integer) current[2];
            ContentValues row = new ContentValues(values);
            File file = data == null ? null : new File(data);
            boolean moves = !values.containsKey(MediaStore.MediaColumns.DATA)
                    && (values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH) || values.containsKey(MediaStore.MediaColumns.DISPLAY_NAME));
            if (moves && file != null) {
                String name = values.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)
                        ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : file.getName();
                File target = new File(file.getParentFile(), name);
                if (values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)) {
                    String relative = normalize(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
                    checkPlace(uri, collectionOf(uri), mediaType, relative);
                    target = new File(new File(root(), relative), name);
                }
                if (!target.equals(file)) {
                    target = unique(target.getParentFile(), name);
                    File folder = target.getParentFile();
                    if (file.exists() && (!folder.isDirectory() && !folder.mkdirs() || !file.renameTo(target))) {
                        throw new IllegalStateException("Failed to move " + file + " to " + target);
                    }
                    file = target;
                }
                putPlace(row, file);
            } else if (values.containsKey(MediaStore.MediaColumns.DATA)) {
                file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
                putPlace(row, file);
            }
            if (file != null) {
                putFileFacts(row, file, mediaType, values.keySet());
                if (file.exists() && !values.containsKey(MediaStore.MediaColumns.DATE_MODIFIED)) {
                    row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
                }
            }
            db.update(TABLE, row, "_id=?", new String[] {String.valueOf(id)});
            notifyRow(id, mediaType);
        }
        return rows.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<Object[]> rows = rows(uri, selection, selectionArgs);
        for (Object[] current : rows) {
            if (current[1] != null) {
                new File((String) current[1]).delete();
            }
            db.delete(TABLE, "_id=?", new String[] {String.valueOf(current[0])});
            notifyRow((Long) current[0], (Integer) current[2]);
        }
        return rows.size();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (idOf(uri) < 0) {
            throw new FileNotFoundException("No item at " + uri);
        }
        String data = null;
        try (Cursor cursor = query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor.moveToFirst()) {
                data = cursor.getString(0);
            }
        }
        if (data == null) {
            throw new FileNotFoundException("No item at " + uri);
        }
        File file = new File(data);
        int flags = ParcelFileDescriptor.parseMode(mode);
        if ((flags & ParcelFileDescriptor.MODE_CREATE) != 0) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, flags);
    }

    /** Brings the index in line with the images and videos on the external volume. */
    private synchronized void scanVolume() {
        SQLiteDatabase db = helper.getWritableDatabase();
        Set<String> seen = new HashSet<>();
        boolean changed = false;
        List<File> found = new ArrayList<>();
        walk(root(), found);
        for (File file : found) {
            String path = file.getPath();
            seen.add(path);
            try (Cursor cursor = db.query(TABLE, new String[] {"_id", "_size", "date_modified", "media_type"}, "_data=?",
                    new String[] {path}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    if (cursor.getLong(1) != file.length() || cursor.getLong(2) != file.lastModified() / 1000) {
                        ContentValues row = new ContentValues();
                        row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
                        putFileFacts(row, file, cursor.getInt(3), row.keySet());
                        db.update(TABLE, row, "_id=?", new String[] {cursor.getString(0)});
                        changed = true;
                    }
                    continue;
                }
            }
            String mime = mimeOf(file.getName(), FILES);
            int mediaType = mediaTypeOf(mime);
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, path);
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
            putPlace(row, file);
            row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
            putFileFacts(row, file, mediaType, row.keySet());
            db.insertOrThrow(TABLE, null, row);
            changed = true;
        }
        // Rows of the volume whose files are gone leave the index.
        List<String> gone = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[] {"_id", "_data"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path != null && !seen.contains(path) && !new File(path).exists()) {
                    gone.add(cursor.getString(0));
                }
            }
        }
        for (String id : gone) {
            db.delete(TABLE, "_id=?", new String[] {id});
            changed = true;
        }
        if (changed) {
            notifyChange(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL));
            notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
    }

    /** The images and videos under folder; hidden folders, ".nomedia" ones and Android/data, Android/obb are left out. */
    private void walk(File folder, List<File> found) {
        File[] children = folder.listFiles();
        if (children == null || new File(folder, ".nomedia").exists()) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                File android = new File(root(), "Android");
                if (!child.equals(new File(android, "data")) && !child.equals(new File(android, "obb"))) {
                    walk(child, found);
                }
            } else if (mediaTypeOf(mimeOf(child.getName(), FILES)) != TYPE_NONE) {
                found.add(child);
            }
        }
    }

    /** _id, _data and media_type of the rows that uri and the selection name. */
    private List<Object[]> rows(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        List<Object[]> rows = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[] {"_id", "_data", "media_type"},
                where, args.toArray(new String[0]), null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(new Object[] {cursor.getLong(0), cursor.getString(1), cursor.getInt(2)});
            }
        }
        return rows;
    }

    /** The uri's collection and id as parameters, and the caller's selection as given. */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        StringBuilder where = new StringBuilder();
        int collection = collectionOf(uri);
        if (collection != FILES) {
            where.append("media_type=?");
            args.add(String.valueOf(collection));
        }
        long id = idOf(uri);
        if (id >= 0) {
            where.append(where.length() > 0 ? " AND " : "").append("_id=?");
            args.add(String.valueOf(id));
        }
        if (selection != null && !selection.trim().isEmpty()) {
            where.append(where.length() > 0 ? " AND " : "").append('(').append(selection).append(')');
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        return where.length() > 0 ? where.toString() : null;
    }

    /** TYPE_IMAGE, TYPE_VIDEO or FILES for a uri of the external volume's collections. */
    private static int collectionOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (MediaStore.AUTHORITY.equals(uri.getAuthority()) && segments.size() >= 2
                && (MediaStore.VOLUME_EXTERNAL.equals(segments.get(0)) || MediaStore.VOLUME_EXTERNAL_PRIMARY.equals(segments.get(0)))) {
            String kind = segments.get(1);
            if ("file".equals(kind) && segments.size() <= 3) {
                return FILES;
            }
            if (segments.size() >= 3 && segments.size() <= 4 && "media".equals(segments.get(2))) {
                if ("images".equals(kind)) {
                    return TYPE_IMAGE;
                }
                if ("video".equals(kind)) {
                    return TYPE_VIDEO;
                }
            }
        }
        // Audio, Downloads and internal-volume uris, and any other volume name, end here with this
        // exception, whereas the platform's provider serves those collections.
        throw new UnsupportedOperationException("Unknown or unsupported URL: " + uri);
    }

    /** The item id of uri, or -1 for a collection. */
    private static long idOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        int idAt = collectionOf(uri) == FILES ? 2 : 3;
        return segments.size() > idAt ? Long.parseLong(segments.get(idAt)) : -1;
    }

    /** Refuses a relative path whose primary folder the platform doesn't allow for mediaType in the collection. */
    private static void checkPlace(Uri uri, int collection, int mediaType, String relative) {
        List<String> allowed = new ArrayList<>();
        if (mediaType == TYPE_IMAGE) {
            allowed.addAll(Arrays.asList(Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES));
        } else if (mediaType == TYPE_VIDEO) {
            allowed.addAll(Arrays.asList(Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_PICTURES));
        }
        if (collection == FILES) {
            allowed.addAll(Arrays.asList(Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DOCUMENTS));
        }
        String primary = relative.substring(0, relative.indexOf('/'));
        if (!allowed.contains(primary)) {
            throw new IllegalArgumentException("Primary directory " + primary + " not allowed for " + uri
                    + "; allowed directories are " + allowed);
        }
    }

    /** The Images and Video collections take only their own kind of mime type, as on the platform. */
    private static void checkMime(Uri uri, int collection, String mime) {
        if (collection != FILES && mime != null && mediaTypeOf(mime) != collection) {
            throw new IllegalArgumentException("MIME type " + mime + " cannot be inserted into " + uri
                    + "; expected MIME type under " + (collection == TYPE_IMAGE ? "image/*" : "video/*"));
        }
    }

    /** A relative path as the platform keeps it: no leading separator, one trailing. */
    private static String normalize(String relative) {
        String path = relative;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path.endsWith("/") ? path : path + "/";
    }

    /** name in folder, or "name (n).ext" with the first n that no file holds yet. */
    private static File unique(File folder, String name) {
        File file = new File(folder, name);
        String extension = extensionOf(name);
        String base = extension.isEmpty() ? name : name.substring(0, name.length() - extension.length() - 1);
        for (int n = 1; file.exists(); n++) {
            file = new File(folder, base + " (" + n + ")" + (extension.isEmpty() ? "" : "." + extension));
        }
        return file;
    }

    /** _data, the names and the folder columns of file. */
    private static void putPlace(ContentValues row, File file) {
        String name = file.getName();
        String extension = extensionOf(name);
        File folder = file.getParentFile();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.TITLE, extension.isEmpty() ? name : name.substring(0, name.length() - extension.length() - 1));
        row.put(MediaStore.MediaColumns.VOLUME_NAME, MediaStore.VOLUME_EXTERNAL_PRIMARY);
        if (folder != null) {
            row.put(MediaStore.MediaColumns.BUCKET_ID, folder.getPath().toLowerCase(Locale.ROOT).hashCode());
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
            String rootPath = root().getPath() + "/";
            String folderPath = folder.getPath() + "/";
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, folderPath.startsWith(rootPath) ? folderPath.substring(rootPath.length()) : null);
        }
    }

    /** Size, and the width and height of an image or duration of a video, read from the file unless given. */
    private static void putFileFacts(ContentValues row, File file, int mediaType, Set<String> given) {
        if (!file.exists()) {
            return;
        }
        if (!given.contains(MediaStore.MediaColumns.SIZE)) {
            row.put(MediaStore.MediaColumns.SIZE, file.length());
        }
        if (file.length() == 0) {
            return;
        }
        if (mediaType == TYPE_IMAGE && !given.contains(MediaStore.MediaColumns.WIDTH)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return;
            }
            if (options.outWidth > 0) {
                row.put(MediaStore.MediaColumns.WIDTH, options.outWidth);
                row.put(MediaStore.MediaColumns.HEIGHT, options.outHeight);
            }
        } else if (mediaType == TYPE_VIDEO && !given.contains(MediaStore.MediaColumns.DURATION)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getPath());
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (duration != null) {
                    row.put(MediaStore.MediaColumns.DURATION, Long.parseLong(duration));
                }
            } catch (RuntimeException e) {
                // A video that can't be read keeps no duration, as on the platform.
            } finally {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String extensionOf(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "";
    }

    /** The mime type of a file name's extension; a name without a known one gets the collection's default. */
    private static String mimeOf(String name, int collection) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionOf(name).toLowerCase(Locale.ROOT));
        if (mime != null) {
            return mime;
        }
        return collection == TYPE_IMAGE ? "image/jpeg" : collection == TYPE_VIDEO ? "video/mp4" : "application/octet-stream";
    }

    private static int mediaTypeOf(String mime) {
        if (mime == null) {
            return TYPE_NONE;
        }
        // Audio and every other mime type get TYPE_NONE here, so an audio file inserted into the
        // Files collection is stored with media_type 0, whereas the platform gives it
        // MEDIA_TYPE_AUDIO.
        return mime.startsWith("image/") ? TYPE_IMAGE : mime.startsWith("video/") ? TYPE_VIDEO : TYPE_NONE;
    }

    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    private void notifyRow(long id, int mediaType) {
        if (mediaType == TYPE_IMAGE) {
            notifyChange(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
        } else if (mediaType == TYPE_VIDEO) {
            notifyChange(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id));
        }
        notifyChange(ContentUris.withAppendedId(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), id));
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
