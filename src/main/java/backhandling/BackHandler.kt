package backhandling

/**
 * Receives the system back gesture that a back callback hands on.
 */
interface BackHandler {
    fun onBackPressed()
}
