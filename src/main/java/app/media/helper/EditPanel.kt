package app.media.helper

import com.brinelin.image.ImageEditActivity

/**
 * Base of the image editor's tool panels. ready is cleared when the user changes something in a
 * panel and set again once the edit is saved; leaving with a panel not ready asks first.
 */
abstract class EditPanel(activity: ImageEditActivity) {
    open var ready: Boolean = true
}
