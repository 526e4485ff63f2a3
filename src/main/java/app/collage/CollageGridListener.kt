package app.collage

/**
 * Told which layout of the collage layout grid was chosen.
 */
fun interface CollageGridListener {

    fun onGridChosen(layout: Any?)

    /**
     * The grid was closed with no layout chosen: tells onGridChosen null.
     */
    operator fun invoke() = onGridChosen(null)
}
