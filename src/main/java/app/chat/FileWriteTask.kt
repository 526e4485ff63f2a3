package app.chat

import app.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launched work that writes [content] to [filePath] through writeFile; with no content nothing
 * is written. The continuation argument is the null the launcher passes.
 */
class FileWriteCoroutine(
    private val filePath: String,
    private val content: String?,
    private val callback: BaseActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (content != null) {
            writeFile(scope, filePath, content, callback)
        }
    }
}
