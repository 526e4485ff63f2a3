package app.file

import android.content.Context
import com.google.android.gms.internal.play_billing.B_2

/**
 * Moves files into one target folder. A name already taken there gets a " (n)" suffix, and the
 * media scanner is told of both paths.
 */
class FileMover(val context: Context, val targetDir: String) {

    /** Returns the new path, or null when the file could not be moved. */
    fun move(path: String?): String? = B_2.A(context, path, targetDir)
}
