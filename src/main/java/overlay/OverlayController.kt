package overlay

/**
 * An overlay that redraws itself from its current state when updated.
 */
interface OverlayController {
    fun update()

    companion object {
        @JvmStatic
        fun update(controller: OverlayController) = controller.update()
    }
}
