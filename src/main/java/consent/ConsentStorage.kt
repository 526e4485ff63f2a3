package consent

import android.content.Context
import android.text.TextUtils

/**
 * Places the consent form's keys in the app's preferences.
 */
object ConsentStorage {
    /**
     * The preferences file and the stored name for key, or null for an empty key. Every key is kept
     * under its own name in the app's default preferences file.
     */
    @JvmStatic
    fun locate(context: Context, key: String?): Pair<String, String>? {
        if (TextUtils.isEmpty(key)) {
            return null
        }
        return Pair(context.packageName + "_preferences", key!!)
    }

    /**
     * Removes each key from the file that locate places it in.
     */
    @JvmStatic
    fun remove(context: Context, keys: Set<String>) {
        val editors = HashMap<String, android.content.SharedPreferences.Editor>()
        for (key in keys) {
            val location = locate(context, key) ?: continue
            editors.getOrPut(location.first) { context.getSharedPreferences(location.first, 0).edit() }
                .remove(location.second)
        }
        for (editor in editors.values) {
            editor.apply()
        }
    }
}
