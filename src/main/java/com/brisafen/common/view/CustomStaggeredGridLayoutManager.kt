package com.brisafen.common.view

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A vertical two-column staggered grid whose vertical scrolling can be switched off.
 */
class CustomStaggeredGridLayoutManager : StaggeredGridLayoutManager(2, VERTICAL) {
	
	var scrollEnabled = true
	
	override fun canScrollVertically(): Boolean {
		return scrollEnabled && super.canScrollVertically()
	}
}
