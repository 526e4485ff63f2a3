package app.tabs

import app.home3.HomeTabs

/**
 * The result built from the application graph of [tabs], made anew on each request.
 */
class HomeTabsResult(@JvmField val tabs: HomeTabs)
