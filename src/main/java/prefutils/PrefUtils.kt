package prefutils

import android.content.SharedPreferences

/**
 * The type of value chooses the putter; a Set is stored as a string set and any other type as its
 * string form. forceCommit writes synchronously, otherwise the edit is applied in the background.
 */
fun putPreference(sp: SharedPreferences, key: String?, value: Any, forceCommit: Boolean) {
    val edit = sp.edit()
    when (value) {
        is String -> edit.putString(key, value)
        is Int -> edit.putInt(key, value)
        is Boolean -> edit.putBoolean(key, value)
        is Float -> edit.putFloat(key, value)
        is Long -> edit.putLong(key, value)
        is Set<*> -> {
            @Suppress("UNCHECKED_CAST")
            edit.putStringSet(key, value as? Set<String> ?: emptySet())
        }
        else -> edit.putString(key, value.toString())
    }
    if (forceCommit) {
        edit.commit()
    } else {
        edit.apply()
    }
}
