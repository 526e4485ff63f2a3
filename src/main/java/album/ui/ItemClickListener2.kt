package album.ui

import com.brisafen.common.media.data.MediaData

/**
 * Told which media of the album picker view was tapped.
 */
fun interface ItemClickListener2 {

    fun onItemClick(data: MediaData)
}
