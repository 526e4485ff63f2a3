package results

/**
 * Hands the result of a media action on: kind 26 passes it to the callback given for the
 * gallery's delegate.
 */
class ResultCallback(@JvmField val kind: Int, @JvmField val delegate: Any?, @JvmField val callback: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? = when (callback) {
        is app.function.OneArgFunction -> callback.invoke(result)
        else -> (callback as (Any?) -> Any?).invoke(result)
    }
}
