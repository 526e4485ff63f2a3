package pool

/**
 * Told when a pool is reset and when its state changes.
 */
interface PoolListener {
    fun onReset()
    fun onStateChanged(state: Int)
}
