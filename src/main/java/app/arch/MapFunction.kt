package app.arch

/**
 * Maps one value to another.
 */
interface MapFunction {
    fun apply(input: Any?): Any?
}
