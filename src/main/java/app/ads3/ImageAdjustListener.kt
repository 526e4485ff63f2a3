/*
 * Sets adjustViewBounds on each ImageView added as a direct child of the watched view group, so
 * the image keeps its drawable's aspect ratio.
 */
package app.ads3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageAdjustListener: ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if(child is ImageView){
            child.adjustViewBounds=true
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
    }
}
