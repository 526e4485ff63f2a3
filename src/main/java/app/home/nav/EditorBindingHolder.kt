package app.home.nav

import databinding.EditorBinding

/** Keeps the image editor's binding once it has been made, for those that work on its views. */
class EditorBindingHolder {
    var database: EditorBinding? = null
}
