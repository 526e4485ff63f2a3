package albumui

import album.viewmodel.AlbumViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.function.NoArgFunction
import com.brisafen.album.AlbumRepeatActivity

/**
 * Kind 0 creates a picker's AlbumViewModel for its lazy holder; kind 1 is the repeat picker's
 * title action, which opens or closes the folder list.
 */
class AlbumLazyProvider(val activity: BaseActivity, val kind: Int) : NoArgFunction {

    override fun invoke(): Any = when (kind) {
        0 -> ViewModelProvider(activity)[AlbumViewModel::class.java]
        else -> {
            val repeat = activity as AlbumRepeatActivity
            repeat.setChooseMode(!repeat.selected)
            Unit
        }
    }
}
