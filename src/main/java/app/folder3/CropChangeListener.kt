package app.folder3

/**
 * A list item view that redraws itself when the list's mode or selection changes.
 */
interface CropChangeListener {
    fun onChange()
}
