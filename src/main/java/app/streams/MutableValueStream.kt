package app.streams

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A stream that holds one current value: a collector gets it at once and then each new value, as
 * a StateFlow does (equal values in a row are passed on once).
 */
class MutableValueStream(initial: Any?) : Stream, ValueState {
    private val state = MutableStateFlow(initial)

    override var value: Any?
        get() = state.value
        set(value) {
            state.value = value
        }

    override suspend fun collect(collector: StreamCollector) {
        state.collect { collector.emit(it) }
    }
}
