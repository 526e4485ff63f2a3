package folderselect

import app.function.NoArgFunction

/**
 * Told when the header row of a folder picker is tapped.
 */
interface ItemCallback : NoArgFunction
