package app.fonts

import android.database.Cursor
import android.net.Uri

/** Queries a content provider and lets it go when done. */
interface ProviderQuery {
    fun query(m7: Uri, m8: Array<String>?, m9: Array<String>?): Cursor?
    fun close()
}
