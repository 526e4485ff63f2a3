package gallery

import androidx.lifecycle.ViewModelProvider
import app.function.NoArgFunction
import app.gallery.dialog.MediaListViewModel
import app.pageswitch.SecretImporter
import com.brisafen.home.ui.medialist.MediaListActivity

/**
 * Builds, on first use, what a media list keeps lazily: kind 3 its view model (kept across
 * configuration changes), kind 5 the importer that moves its items into the private album.
 */
class LazyValueProvider(val activity: MediaListActivity, val kind: Int) : NoArgFunction {
    override fun invoke(): Any = when (kind) {
        3 -> ViewModelProvider(activity).get(MediaListViewModel::class.java)
        else -> SecretImporter(activity, true)
    }
}
