package Qa

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * A buffered channel of the given capacity (0 rendezvous, Int.MAX_VALUE unlimited) that suspends
 * senders when full; the work is kotlinx's Channel.
 */
open class h_2<E>(delegate: Channel<E>) : Channel<E> by delegate {
    constructor(capacity: Int, onUndeliveredElement: ((E) -> Unit)?) :
        this(Channel(capacity, BufferOverflow.SUSPEND, onUndeliveredElement))
}
