/*
 * Wraps an item View as a RecyclerView view holder and adds no state or behaviour.
 */
package app.gallery.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {

    public GalleryViewHolder(View view) {
        super(view);
    }
}
