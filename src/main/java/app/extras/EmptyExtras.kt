package app.extras

/**
 * Extras that hold nothing.
 */
class EmptyExtras private constructor() : CountCallback() {
    companion object {
        @JvmField
        val EMPTY = EmptyExtras()
    }
}
