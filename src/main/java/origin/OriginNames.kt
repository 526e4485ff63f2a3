package origin

/**
 * The pages a media page can be opened from, by the names event names spell them with; [state]
 * is the page the current one was opened from.
 */
object OriginNames {
    private val names = arrayOf(
        "home", "album", "folder", "search", "secret", "trash", "collect", "share", "recommend",
    )

    @JvmStatic
    @Volatile
    var state: Int = 0

    @JvmStatic
    fun nameOf(origin: Int): String = names.getOrElse(origin) { origin.toString() }
}
