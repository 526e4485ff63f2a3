package album.core

import app.function.NoArgFunction
import com.brisafen.album.AlbumSelectedActivity

/**
 * The album picker grid's camera entry: invoking it takes a photo through the activity.
 */
class MediaDataSource(val activity: AlbumSelectedActivity, val kind: Int) : NoArgFunction {

    override fun invoke(): Any {
        activity.checkPermissionAndCamera()
        return Unit
    }
}
