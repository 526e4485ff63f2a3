package app.streams

/** A stream that always has a current value. */
interface ValueState {
    val value: Any?
}
