package app.callbacks

import app.function.NoArgFunction

/**
 * Debug message for a sort choice made in the sort menu. screen tags where it was made: 0 home,
 * 1 media list, 2 secret album, 3 secret media list.
 */
class MenuAction(
    val type: Int,
    val direct: Int,
    val screen: Int,
    val isBaseDate: Boolean,
    val ignoreFolder: Boolean
) : NoArgFunction {

    override fun invoke(): Any? {
        val tag = when (screen) {
            0 -> "HomeTT"
            1 -> "MediaListTT"
            2 -> "SecretAlbumTT"
            else -> "SecretMediaListTT"
        }
        return "$tag:: onSortSelected: type: $type, direct: $direct, isBaseDate: $isBaseDate, ignoreFolder: $ignoreFolder"
    }
}
