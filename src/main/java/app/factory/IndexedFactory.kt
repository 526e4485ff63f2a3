package app.factory

/** The factory of binding number index; nothing is bound to it in this graph, so it gives null. */
class IndexedFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
