package textedit

import android.widget.EditText

/** Keeps the text field whose input changes are followed. */
class EditTextHelper(@JvmField val editText: EditText)
