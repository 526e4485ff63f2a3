package app.home.nav

/** The bottom navigation tabs, declared in the order of their positions in the bar. */
enum class HomeTab {
    PHOTO,
    MEDIA,
    RECOMMEND,
    PLAY,
}
