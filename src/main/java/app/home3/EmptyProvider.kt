package app.home3

/** A provider with nothing bound: it always gives null. */
class EmptyProvider private constructor() : () -> Any? {
    override fun invoke(): Any? = null

    companion object {
        @JvmField
        val INSTANCE = EmptyProvider()
    }
}
