package playerui

/**
 * Player controls that refresh their state (position, buttons) when updated.
 */
fun interface PlayerController {
    fun update()
}
