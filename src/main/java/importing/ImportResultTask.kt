package importing

import app.pageswitch.SecretImporter

/** Kind 0: hands the result of an import to the one who asked for it, on the UI thread. */
class ImportResultTask(
    val importer: SecretImporter,
    val result: ArrayList<*>,
    val callback: (Any?) -> Unit,
    val kind: Int,
) : Runnable {
    override fun run() {
        callback(result)
    }
}
