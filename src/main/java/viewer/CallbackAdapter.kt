package viewer

/**
 * Hands a job's completion on to a result callback (kind 0 passes the value as it is).
 */
class CallbackAdapter(val target: (Any?) -> Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? = target.invoke(result)
}
