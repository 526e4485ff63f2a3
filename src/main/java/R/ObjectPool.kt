package R

import app.solver.SolverRow

/**
 * Fixed-capacity stack: items[0 until size] hold pooled instances, and slots from size on are
 * null.
 */
open class ObjectPool {

    val items: Array<Any?>
    var size = 0

    constructor(maxSize: Int) {
        if (maxSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        this.items = arrayOfNulls(maxSize)
    }

    constructor() {
        this.items = arrayOfNulls(256)
    }

    open fun acquire(): Any? {
        return if (size > 0) {
            --size
            val item = items[size]
            // Null out the reference so the pool does not keep the instance alive.
            items[size] = null
            item
        } else {
            null
        }
    }


    /**
     * Nothing checks for duplicates here, and when the pool is full the instance is silently
     * dropped.
     */
    fun release(instance: SolverRow) {
        if (size < items.size) {
            // Put the instance at the end of the pool.
            items[size] = instance
            size++
        }
    }

    /**
     * The identity scan costs O(size); a duplicate throws, and a full pool returns false.
     */
    open fun tryRelease(instance: Any): Boolean {
        // Make sure the instance is not already in the pool.
        var inPool = false
        for (i in 0 until size) {
            if (items[i] === instance) {
                inPool = true
                break
            }
        }
        if (inPool) throw IllegalStateException("Already in the pool!")
        return if (size < items.size) {
            // Put the instance at the end of the pool.
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
