package mediachanges

import com.brisafen.common.media.data.MediaData

/** One changed media item: what it is now and what it was before the change. */
data class MediaChange(val newData: MediaData, val oldData: MediaData)
