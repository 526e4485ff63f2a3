package app.trash

/**
 * Whether the trash has received items since the user last opened it; the media menu shows a red
 * marker on its trash item while this is set.
 */
object TrashState {
    @JvmStatic
    var hasNew: Boolean = false
}
