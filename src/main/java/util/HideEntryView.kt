package util

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brisafen.home.R
import com.brisafen.home.ui.activity.HomeActivity

/**
 * The hint laid over the home screen while the normal secret entry is hidden: it tells where the
 * private album is opened now. The photo page adds rootView to the activity's content and starts
 * the swing of titleView; a tap anywhere takes the hint away.
 */
class HideEntryView(homeActivity: HomeActivity) {

    @JvmField
    val activity: Any = homeActivity

    @JvmField
    val rootView: Any = LayoutInflater.from(homeActivity).inflate(R.layout.home_hide_entry, null, false)

    @JvmField
    val titleView: Any = (rootView as View).findViewById<TextView>(R.id.hide_entry_title)!!

    /** The text that swings, and the animator that swings it (set when it starts). */
    @JvmField
    val textView: Any = titleView

    @JvmField
    var animator: Any? = null

    init {
        (rootView as View).setOnClickListener { dismiss() }
    }

    fun dismiss() {
        (animator as ValueAnimator?)?.cancel()
        val view = rootView as View
        (view.parent as ViewGroup?)?.removeView(view)
    }
}
