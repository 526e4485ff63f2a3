package listsupport

/**
 * What a fast scroller reads of a list adapter: how many rows there are and the type of each.
 */
interface ListAdapterExtension {

    fun getItemCount(): Int

    fun getItemViewType(position: Int): Int
}
