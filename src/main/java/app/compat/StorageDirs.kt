package app.compat

import android.content.Context
import java.io.File

object StorageDirs {

    /** The app's directory that is left out of backups. */
    @JvmStatic
    fun noBackupFilesDir(context: Context): File = context.noBackupFilesDir
}
