/*
 * Holds a fixed list of eight preference key names and reads the integer preference stored under
 * tip_lock_info.
 */
package app.privacy;

import java.util.ArrayList;

import app.storage2.AppPrefs;
import collections.ArrayUtils;

public abstract class PrivacyKeys {
    public static final ArrayList protectedKeys = ArrayUtils.toArrayList(new String[]{"snack_name", "movie_name", "sport_name", "book_name", "friend_name", "lover_name", "father_name", "mother_name"});

    public static int getTipLockInfo() {
        String appDir = AppPrefs.appDir;
        // The result is cast to Integer and unboxed, so a null value throws.
        return ((Integer) AppPrefs.getPref(0, "tip_lock_info")).intValue();
    }
}
