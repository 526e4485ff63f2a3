/*
 * Pairs a RecommendItem with a selected flag; both fields are final.
 */
package app.ui.holder;

import app.recommend.RecommendItem;

public final class ItemFlag
{
	public final boolean selected;

	public final RecommendItem model;

	public ItemFlag(RecommendItem model, boolean selected)
	{
		this.model = model;
		this.selected = selected;
	}
}
