package album.model

import com.brisafen.common.media.data.MediaData
import java.io.File

/**
 * One entry of the repeat picker's selection. The same media may be chosen several times; id (the
 * elapsed-realtime clock when it was added) tells the entries apart.
 */
class ItemSelection(val id: Long, val media: MediaData) {

    val file: File
        get() = File(media.path)

    override fun toString(): String = "ItemSelection(id=$id, path=${media.path})"
}
