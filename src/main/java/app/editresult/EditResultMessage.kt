package app.editresult

import app.function.NoArgFunction

/**
 * Builds the debug line for an edit-save result only when it is logged; source tells which
 * screen observed it, 0 the media list and 2 the gallery.
 */
class EditResultMessage(val result: Int, val source: Int) : NoArgFunction {
    override fun invoke(): Any = "onEditSaveResult: result: $result, source: $source"
}
