package app.collage

/**
 * Told which layout of the collage layout grid was chosen.
 */
fun interface CollageGridListener {

    fun onGridChosen(layout: Any?)
}
