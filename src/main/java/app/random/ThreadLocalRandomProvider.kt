/*
 * Hands each thread its own Random, read from a ThreadLocalHolder built with argument 1 and cast
 * on every call.
 */
package app.random

import app.media.helper.ThreadLocalHolder
import java.util.Random

class ThreadLocalRandomProvider : RandomBase() {
    val randomHolder: ThreadLocalHolder
        init {
            this.randomHolder = ThreadLocalHolder(1)
        }

    override fun random(): Random {
        return randomHolder.get() as Random
    }
}
