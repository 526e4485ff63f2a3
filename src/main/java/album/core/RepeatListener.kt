package album.core

import album.model.ItemSelection

/**
 * Told when the close control of a chosen item in the repeat picker's strip is tapped.
 */
interface RepeatListener {

    fun deleteClick(item: ItemSelection)

    operator fun invoke(item: ItemSelection) = deleteClick(item)
}
