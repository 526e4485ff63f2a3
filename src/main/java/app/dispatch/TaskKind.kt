package app.dispatch

/**
 * A kind of task, implemented by an enum: the entry it registers (null for none) under its index.
 */
interface TaskKind {
    fun entry(): Any?

    fun index(): Int
}
