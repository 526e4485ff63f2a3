package app.callbacks

import android.view.View
import app.function.OneArgFunction
import app.home3.HomeTabs

/**
 * A tap on one of the photo page's tabs (index in the order of MediaGroupType): the tab is selected
 * with the indicator sliding to it, and the page is told the new type. A tap on the tab already
 * selected does nothing.
 */
class TabClickListener(val tabs: HomeTabs, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val type = MediaGroupType.values()[index]
        if (tabs.session == type) return
        tabs.selectTab(type, true)
        (tabs.listener as OneArgFunction?)?.invoke(type)
    }
}
