/*
 * Supplies random values from ThreadLocalRandom.current(), so each thread draws from its own
 * generator.
 */
package random

import app.random.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {
    override fun nextDigit(): Int {
        // Returns 0 to 9, because the upper bound is exclusive.
        return ThreadLocalRandom.current().nextInt(0, 10)
    }

    override fun nextLongInRange(start: Long, endExclusive: Long): Long {
        return ThreadLocalRandom.current().nextLong(start, endExclusive)
    }

    override fun getRandom(): Random {
        var random: Random = ThreadLocalRandom.current()
        return random
    }
}
