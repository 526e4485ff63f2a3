/*
 * Holds the header row's sort bar and groups its card, icon, text and arrow into one
 * SlideAnimState.
 */
package app.gallery

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.anim.SlideAnimState
import app.home.nav.UiEventHandler

class SortBarViewHolder(owner: MediaAdapter,itemView: View) : RecyclerView.ViewHolder(itemView) {

    val sortBarViews: SlideAnimState

    init {
        // The handler receives the adapter and code 22; MediaAdapter toggles sortBarViews.visible.
        sortBarViews = SlideAnimState(
            itemView.findViewById(R.id.card_view),
            itemView.findViewById(R.id.image_sort),
            itemView.findViewById(R.id.text_sort),
            itemView.findViewById(R.id.arrow),UiEventHandler(owner, 22)
            )
    }

}
