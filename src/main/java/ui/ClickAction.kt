package ui

/**
 * The action a click runs.
 */
interface ClickAction {

    fun onClick()
}
