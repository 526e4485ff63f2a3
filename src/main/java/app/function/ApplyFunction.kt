package app.function

/**
 * A function of one argument, applied to a value.
 */
interface ApplyFunction {
    fun apply(input: Any?): Any?
}
