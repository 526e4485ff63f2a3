package app.gallery.adapter;

import android.view.View;

import androidx.recyclerview.widget.r0_2;

/**
 * Adds no fields or logic and only hands the item view to the superclass.
 */
public final class GalleryViewHolder extends r0_2 {

    public GalleryViewHolder(View view) {
        super(view);
    }
}
