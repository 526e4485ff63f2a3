/*
 * Pairs one folder with the media list loaded into the grid for it.
 */
package album.model

import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

import java.util.AbstractList

class FolderMediaItem(val folder: FolderData, val curMediaList: AbstractList<MediaData>)
