package app.media.helper

import java.util.Random

/**
 * A per-thread value; kind 1 gives each thread its own Random.
 */
class ThreadLocalHolder(val kind: Int) : ThreadLocal<Any?>() {

    override fun initialValue(): Any? = when (kind) {
        1 -> Random()
        else -> null
    }
}
