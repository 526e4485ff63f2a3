package Qa

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * A channel that doesn't suspend when full: overflow 2 drops the oldest element, 3 the latest
 * (1 would suspend).
 */
class r_2<E>(capacity: Int, onBufferOverflow: Int, onUndeliveredElement: ((E) -> Unit)?) :
    h_2<E>(Channel(capacity, BufferOverflow.entries[onBufferOverflow - 1], onUndeliveredElement))
