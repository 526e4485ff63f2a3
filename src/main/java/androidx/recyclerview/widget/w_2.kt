package androidx.recyclerview.widget

/**
 * The scrollbar state of a list whose bars are drawn by hand, kept as the list's own fast scroller
 * keeps it: s is the list, r and q its height and width, a the least length that gets a bar, t and
 * u whether the vertical and horizontal bars are needed, l/k and o/n the thumbs' centres and
 * lengths, and v the state (0 hidden, 1 visible, 2 dragging) that i sets.
 */
class w_2(@JvmField val s: RecyclerView, @JvmField var a: Int) {
    @JvmField var r = 0
    @JvmField var q = 0
    @JvmField var t = false
    @JvmField var u = false
    @JvmField var l = 0
    @JvmField var k = 0
    @JvmField var o = 0
    @JvmField var n = 0
    @JvmField var v = 0

    fun i(state: Int) {
        v = state
        s.invalidate()
    }
}
