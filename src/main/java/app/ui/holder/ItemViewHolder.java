package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.r0_2;

/**
 * Adds no state or behaviour; only hands the item view to the superclass.
 */
public final class ItemViewHolder extends r0_2
{
	public ItemViewHolder(View itemView)
	{
		super(itemView);
	}
}
