package secret.selection

import app.function.OneArgFunction

/**
 * Told when the folder selection of the vault's folder picker changes; the argument is the
 * current selection.
 */
fun interface SecretSelectionCallback : OneArgFunction
