package app.module

/** Provides the values of its three sources as one list; a source that is a provider is asked. */
class ProviderGroup(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = listOf(first, second, third).map { if (it is Function0<*>) it.invoke() else it }
}
