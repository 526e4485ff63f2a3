package app.provider

/** Provides the values of its two sources together; a source that is a provider is asked. */
class PairProvider(val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? = Pair(valueOf(first), valueOf(second))

    private fun valueOf(source: Any?): Any? = if (source is Function0<*>) source.invoke() else source
}
