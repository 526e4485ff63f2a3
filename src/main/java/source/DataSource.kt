package source

import org.json.JSONObject
import java.util.concurrent.Executor

/**
 * Handles the storage actions that the consent form sends, on the executor it names.
 */
interface DataSource {
    /**
     * Returns false when the action is not one this source knows.
     */
    fun handleAction(action: String, args: JSONObject): Boolean

    fun executor(): Executor
}
