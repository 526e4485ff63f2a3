package app.collage3

import com.callevex.collage.save.CollageSaveActivity

/**
 * Mode 0 takes a save status Int and shows it with the saved image path. Other modes handle a
 * share-target click and hand the saved image path to the share view, null while nothing is
 * saved.
 */
class CollageShareHandler(
    val activity: CollageSaveActivity,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val status = value as Int?
                activity.showStatus(status!!, CollageSaveActivity.imagePath)
                Unit
            }
            else -> CollageSaveActivity.imagePath
        }
    }
}
