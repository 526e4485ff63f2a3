package collage.ui

/** Told the background value (a colour or a gradient index) that was picked in the panel. */
typealias BackgroundChangeListener = (Number?) -> Unit
