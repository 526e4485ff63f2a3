package collagestate

/**
 * The state of an editing screen; canAddItem is true while the chosen item needs unlocking first.
 */
interface CollageState {
    fun canAddItem(): Boolean
}
