package app.home.nav

import android.view.View

/** Selects the tab at [index] of the navigation bar when its item is clicked. */
class TabClickAction(val controller: HomeNavController, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        controller.selectTab(HomeTab.values()[index])
    }
}
