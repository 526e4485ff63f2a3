package app.dispatch

/**
 * What a labelled task works on: the label last given, and the state that keeps the registered
 * entries by index.
 */
class TaskTarget {
    @JvmField
    var label: String? = null

    @JvmField
    val state = State()

    class State {
        @JvmField
        val screenTask = Screen()

        /** Set when an entry was stored since the last refresh. */
        @JvmField
        var changed = false

        /** Told of each refresh that follows a change. */
        @JvmField
        var onRefresh: (() -> Unit)? = null

        fun refresh() {
            if (changed) {
                changed = false
                onRefresh?.invoke()
            }
        }
    }

    class Screen {
        @JvmField
        val registry = Registry()
    }

    class Registry {
        @JvmField
        val entryMap = HashMap<Int, Any>()
    }
}
