/*
 * Runs acquire and tryRelease under one shared lock object, so concurrent callers take turns on
 * the base pool's array and size.
 */
package R

class SynchronizedObjectPool : ObjectPool {
    val lock = Any()

    constructor(maxSize: Int) : super(maxSize)

    override fun acquire(): Any? {
        synchronized(lock) { return super.acquire() }
    }

    override fun tryRelease(instance: Any): Boolean {
        synchronized(lock) { return super.tryRelease(instance) }
    }
}
