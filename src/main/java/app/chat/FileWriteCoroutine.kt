/*
 * Overwrites a file with the given text. Only after a successful write does it post
 * LogMessageSupplier(scope, callback, filePath) to the main thread. A path that FileUtils rejects
 * as unwritable returns silently, and an IOException is logged instead of thrown.
 */
package app.chat

import android.util.Log
import app.ads3.LogMessageSupplier
import app.base.BaseActivity
import files.FileUtils
import app.util2.MainThreadRunner
import kotlinx.coroutines.CoroutineScope
import java.io.FileWriter
import java.io.IOException

fun writeFile(scope: CoroutineScope, filePath: String, content: String, callback: BaseActivity) {
    if (!FileUtils.isWritablePath(filePath)) {
        return
    }
    var fileWriter: FileWriter? = null
    val written = try {
        // false means the file is truncated and replaced, not appended to.
        fileWriter = FileWriter(filePath, false)
        fileWriter.write(content)
        fileWriter.close()
        true
    } catch (e: IOException) {
        Log.e("FileUtil", "writeFile: e = $e")
        false
    } finally {
        // The finally block closes the writer when write threw. After a normal close, Writer.close
        // has no further effect.
        if (fileWriter != null) {
            try {
                fileWriter.close()
            } catch (e: Exception) {
                Log.e("FileUtil", "writeFile: e = $e")
            }
        }
    }
    // The callback only runs after a successful write
    if (written) {
        MainThreadRunner.runOnMain {
            LogMessageSupplier(
                scope,
                callback,
                filePath
            ).invoke()
        }
    }
}
