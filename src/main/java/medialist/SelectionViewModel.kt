package medialist

import androidx.lifecycle.ViewModel
import com.brisafen.common.media.data.MediaData

/**
 * The media list screen's selection, kept across configuration changes.
 */
class SelectionViewModel : ViewModel() {

    val selected = LinkedHashSet<MediaData>()
}
