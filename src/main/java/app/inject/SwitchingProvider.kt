package app.inject

/**
 * Provides the binding numbered id from what it is built on: a provider it is built on is asked,
 * anything else is handed out as it is.
 */
class SwitchingProvider(val source: Any?, val id: Int) : () -> Any? {
    override fun invoke(): Any? = if (source is Function0<*>) source.invoke() else source
}
