package appset

import android.content.Context
import java.util.UUID

/**
 * Keeps this app's app set ID: made once, a random UUID, and stored in the app's own preferences,
 * so it lasts until the app's data is cleared. One registry serves the whole process.
 */
class AppSetIdRegistry(val context: Context, val kind: Int) {

    @Synchronized
    fun appSetId(): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_ID, id).apply()
        return id
    }

    companion object {
        private const val PREFS = "app_set_id"
        private const val KEY_ID = "id"

        @JvmField
        var instance: AppSetIdRegistry? = null
    }
}
