package app.media.helper

/** Where a fast-scrolled list stands: its first visible row, that row's top offset and row height. */
class ScrollPosState {
    @JvmField var rowIndex: Int = 0
    @JvmField var rowTopOffset: Int = 0
    @JvmField var rowHeight: Int = 0
}
