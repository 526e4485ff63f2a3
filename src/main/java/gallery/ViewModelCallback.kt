package gallery

import app.function.NoArgFunction
import app.gallery.dialog.MediaListViewModel

/** Kind 0: the media list's data source has new data, so the view model reloads it. */
class ViewModelCallback(val viewModel: MediaListViewModel, val kind: Int) : NoArgFunction, () -> Unit {
    override fun invoke(): Unit {
        viewModel.refreshData()
    }
}
