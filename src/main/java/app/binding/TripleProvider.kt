package app.binding

/** Provides the values of its three sources together; a source that is a provider is asked. */
class TripleProvider(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Triple(valueOf(first), valueOf(second), valueOf(third))

    private fun valueOf(source: Any?): Any? = if (source is Function0<*>) source.invoke() else source
}
