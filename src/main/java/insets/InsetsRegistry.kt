package insets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import slots.HelperSlot

/**
 * Finds or adds, under a tag, the holder that keeps a window's insets helper. The holder is a
 * fragment without a view in the activity's fragment manager, so it lives and goes with the
 * activity.
 */
class InsetsRegistry {

    /** Tags of this registry's holders start with this. */
    @JvmField
    val tagPrefix: String = InsetsRegistry::class.java.name

    fun obtainHolder(host: FragmentManager, tag: String): Holder {
        val found = host.findFragmentByTag(tag)
        if (found is Holder) {
            return found
        }
        val holder = Holder()
        try {
            host.beginTransaction().add(holder, tag).commitNowAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // Asked while the manager runs its own transactions: the holder is added after them.
            host.beginTransaction().add(holder, tag).commitAllowingStateLoss()
        }
        return holder
    }

    class Holder : Fragment() {
        /** Set by the first caller that finds the holder empty. */
        @JvmField
        var slot: HelperSlot? = null
    }
}
