package app.random

import java.util.Random

/**
 * A Kotlin Random that draws from a java.util.Random given by the subclass, through random() or
 * getRandom() (a subclass overrides one of the two).
 */
abstract class RandomBase : kotlin.random.Random() {

    open fun random(): Random = getRandom()

    open fun getRandom(): Random = random()

    override fun nextBits(bitCount: Int): Int =
        random().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = random().nextInt()

    override fun nextInt(until: Int): Int = random().nextInt(until)

    override fun nextLong(): Long = random().nextLong()

    override fun nextBoolean(): Boolean = random().nextBoolean()

    override fun nextDouble(): Double = random().nextDouble()

    override fun nextFloat(): Float = random().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        random().nextBytes(array)
        return array
    }

    /** A digit from 0 to 9. */
    open fun nextDigit(): Int = nextInt(0, 10)

    /** A long from start up to, not including, endExclusive. */
    open fun nextLongInRange(start: Long, endExclusive: Long): Long = nextLong(start, endExclusive)
}
