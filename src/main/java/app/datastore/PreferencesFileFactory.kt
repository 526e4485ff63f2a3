/*
 * Resolves the data store's backing file as filesDir/datastore/<name>.preferences_pb, reading the
 * delegate's name on each call.
 */
package app.datastore

import android.content.Context
import app.function.NoArgFunction
import java.io.File

class PreferencesFileFactory(
    val context: Context,
    val datastoreName: DataStoreDelegate
) : NoArgFunction {
    override fun invoke(): Any? {
        // For example, the name "settings" gives "settings.preferences_pb".
        val fileName = "${datastoreName.name}.preferences_pb"
        val dir = File(context.applicationContext.filesDir, "datastore/")
        return File(dir, fileName)
    }
}
