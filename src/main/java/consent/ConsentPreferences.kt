package consent

import android.content.SharedPreferences

/**
 * The consent storage's own preferences, with the set of keys the consent form has written.
 */
class ConsentPreferences(val preferences: SharedPreferences) {
    val writtenKeys: MutableSet<String> =
        HashSet(preferences.getStringSet("written_values", emptySet()) ?: emptySet())
}
