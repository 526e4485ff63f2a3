package drag

import app.media.helper.MediaHelper
import secret.listener.SelectionState

/**
 * Selection state of the vault screen: the page in front enters or leaves its selection mode as
 * the state changes. The first provider gives the page that takes the state, the second the page
 * whose selection mode is switched; both follow tab switches.
 */
class DragHelper(
    val binding: Any?,
    private val statePage: () -> MediaHelper,
    private val selectionPage: () -> MediaHelper,
) {

    var state: SelectionState = SelectionState.NORMAL
        private set

    fun changeState(newState: SelectionState) {
        if (state == newState) return
        state = newState
        statePage().onStateChanged(newState)
        selectionPage().setSelectionMode(newState != SelectionState.NORMAL)
    }

    fun reset() {
        changeState(SelectionState.NORMAL)
    }
}
