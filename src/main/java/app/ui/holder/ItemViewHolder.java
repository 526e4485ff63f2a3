/*
 * A RecyclerView holder that only wraps the given item view and adds nothing.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder
{
	public ItemViewHolder(View itemView)
	{
		super(itemView);
	}
}
