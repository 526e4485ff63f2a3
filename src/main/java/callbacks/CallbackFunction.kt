package callbacks

import app.function.OneArgFunction
import app.preview.PreviewHostAction
import app.recommend.RecommendItem

/**
 * Kind 14: the end of deleting a recommendation's downloaded media from the preview. When the
 * delete went through, the item forgets its media and download, and the preview moves on.
 */
class CallbackFunction(val kind: Int, val item: RecommendItem, val next: PreviewHostAction) : OneArgFunction {
    override fun invoke(p1: Any?): Any {
        if (p1 != false) {
            item.media = null
            item.downloadState = null
            next.invoke()
        }
        return Unit
    }
}
