package app.listener

import android.view.View
import preview.PreviewPagerAdapter

/**
 * Page clicks; kind 17 is a tap on a preview picture, which shows or hides the screen's bars.
 */
class SwitchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        (target as PreviewPagerAdapter).activity.controller4?.toggleFullScreen()
    }
}
