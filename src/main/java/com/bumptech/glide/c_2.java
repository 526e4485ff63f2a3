package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.content.FileProvider;
import androidx.core.os.BundleKt;
import app.function.NoArgFunction;
import java.io.File;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import lock.UserInfo;

/**
 * Shared app state and small helpers: the user's lock settings, screen sizes, event bundles,
 * lazy values and file provider URIs.
 */
public final class c_2 {

    /**
     * The user's lock settings. CoreApplication sets it once at startup, before any screen reads it.
     */
    public static UserInfo i;

    /**
     * Set by the lock's verify actions before they hand over to their owner; LockActivity clears
     * it when it is created.
     */
    public static boolean j;

    /**
     * Real display height (system bars included) as last measured, 0 until then.
     */
    public static int g_2;

    /**
     * Whether the screen was in landscape when g_2 was measured.
     */
    public static boolean h;

    private c_2() {
    }

    /**
     * Returns i, the user's lock settings.
     */
    public static UserInfo C() {
        return i;
    }

    /**
     * Screen width in pixels for the context's current configuration.
     */
    public static int y(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels for the context's current configuration, without the system bars.
     */
    public static int x(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A new empty Bundle for event parameters.
     */
    public static Bundle d() {
        return new Bundle();
    }

    /**
     * A Bundle holding the given key and value pairs.
     */
    @SafeVarargs
    public static Bundle e(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /**
     * A value built by initializer on its first read and kept for every later read.
     */
    public static Lazy<Object> H(NoArgFunction initializer) {
        return LazyKt.lazy(initializer::invoke);
    }

    /**
     * A content URI for the file at path from the file provider with the given authority, or null
     * when the provider does not cover that file. A path that is a content URI already (a media
     * store item's path from API 30) is that URI.
     */
    public static Uri B(Context context, String authority, String path) {
        if (path.startsWith("content://")) {
            return Uri.parse(path);
        }
        try {
            return FileProvider.getUriForFile(context, authority, new File(path));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs action on the main thread: at once when called there, else posted to it.
     */
    public static void b0(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    /**
     * The text shown for a seek bar value.
     */
    public static String w(int progress) {
        return String.valueOf(progress);
    }

    /**
     * Sends the share request, through the app chooser when it asks for one. When no app can take
     * it, nothing is shared.
     */
    public static void f0(android.app.Activity activity, util.ShareRequest request, Object callback) {
        android.content.Intent intent = request.toIntent();
        if (request.getChooser()) {
            intent = android.content.Intent.createChooser(intent, request.getTitle());
        }
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the folders of a fresh scan into folderMap: each folder holds the images and videos
     * found for it, newest first. A folder already in the map keeps its object (and so its
     * settings); one that the scan no longer found is dropped unless the user made it. The all-media
     * folder holds every item found. Returns the folders of the map.
     */
    public static java.util.ArrayList<com.brisafen.common.media.data.FolderData> K(
            java.util.Map folderMap, java.util.Map imageFolders, java.util.Map videoFolders) {
        java.util.LinkedHashMap<String, com.brisafen.common.media.data.FolderData> found = new java.util.LinkedHashMap<>();
        java.util.HashMap<String, java.util.Vector<com.brisafen.common.media.data.MediaData>> media = new java.util.HashMap<>();
        java.util.Vector<com.brisafen.common.media.data.MediaData> all = new java.util.Vector<>();
        for (java.util.Map source : new java.util.Map[]{imageFolders, videoFolders}) {
            for (Object o : source.entrySet()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) o;
                String key = (String) entry.getKey();
                com.brisafen.common.media.data.FolderData folder = (com.brisafen.common.media.data.FolderData) entry.getValue();
                if (!found.containsKey(key)) {
                    found.put(key, folder);
                    media.put(key, new java.util.Vector<>());
                }
                if (folder.getMediaList() != null) {
                    media.get(key).addAll(folder.getMediaList());
                    all.addAll(folder.getMediaList());
                }
            }
        }
        synchronized (folderMap) {
            java.util.Iterator it = folderMap.entrySet().iterator();
            while (it.hasNext()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
                com.brisafen.common.media.data.FolderData folder = (com.brisafen.common.media.data.FolderData) entry.getValue();
                if (!found.containsKey(entry.getKey()) && !folder.isCreateByOwner()) {
                    it.remove();
                }
            }
            for (java.util.Map.Entry<String, com.brisafen.common.media.data.FolderData> entry : found.entrySet()) {
                java.util.Vector<com.brisafen.common.media.data.MediaData> list = media.get(entry.getKey());
                list.sort((a, b) -> Long.compare(b.getModifyTime(), a.getModifyTime()));
                com.brisafen.common.media.data.FolderData folder = (com.brisafen.common.media.data.FolderData) folderMap.get(entry.getKey());
                if (folder == null) {
                    folder = entry.getValue();
                    folderMap.put(entry.getKey(), folder);
                }
                folder.setMediaList(list);
            }
            all.sort((a, b) -> Long.compare(b.getModifyTime(), a.getModifyTime()));
            for (Object folder : folderMap.values()) {
                if (((com.brisafen.common.media.data.FolderData) folder).isAllFolder()) {
                    ((com.brisafen.common.media.data.FolderData) folder).setMediaList(all);
                }
            }
            return new java.util.ArrayList<>(folderMap.values());
        }
    }

    /**
     * Clears the gesture password, in memory and in the preferences; passwordType follows.
     */
    public static void c0() {
        i.setGesturePassword("");
        i.save();
        app.storage2.AppPrefs.putPref("", "PAS");
    }

    /**
     * Clears the PIN password, in memory and in the preferences; passwordType follows.
     */
    public static void e0() {
        i.setPinPassword("");
        i.save();
        app.storage2.AppPrefs.putPref("", "PAS_PIN");
    }

    /**
     * The same for an initializer written as a Kotlin function (a program function is taken as
     * one too).
     */
    public static Lazy<Object> H(Object initializer) {
        if (initializer instanceof NoArgFunction) {
            return H((NoArgFunction) initializer);
        }
        return LazyKt.lazy(((kotlin.jvm.functions.Function0<?>) initializer)::invoke);
    }
}
