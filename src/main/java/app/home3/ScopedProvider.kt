package app.home3

/** Asks its source once, on the first call, and keeps that value for every later call. */
class ScopedProvider private constructor(private val source: () -> Any?) : () -> Any? {

    @Volatile
    private var done = false
    private var value: Any? = null

    override fun invoke(): Any? {
        if (!done) {
            synchronized(this) {
                if (!done) {
                    value = source()
                    done = true
                }
            }
        }
        return value
    }

    companion object {
        @JvmStatic
        fun of(source: () -> Any?): ScopedProvider =
            source as? ScopedProvider ?: ScopedProvider(source)
    }
}
