/*
 * Keeps one process-wide boolean. setFlag acts only on a real change: it saves the new value
 * asynchronously under secret_trash_red_tag, then passes it to notifier.
 */
package app.state;

import androidx.lifecycle.C_2;

import app.storage2.AppPrefs;

public abstract class FlagHolder {
    public static final C_2 notifier = new C_2();
    public static boolean flag = false;

    public static void setFlag(boolean value) {
        if (flag != value) {
            flag = value;
            AppPrefs.putPrefAsync((boolean) flag, "secret_trash_red_tag");
            Boolean val = flag;
            notifier.i(val);
        }
    }
}
