package app.media.helper

import com.brinelin.image.ImageEditActivity

/**
 * Base of the image editor's tool panels. While ready is false a panel ignores its controls.
 */
abstract class EditPanel(activity: ImageEditActivity) {
    open var ready: Boolean = true
}
