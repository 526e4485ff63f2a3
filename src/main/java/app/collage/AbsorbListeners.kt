package app.collage

import app.callbacks.ActionTask
import app.collage2.CollageViewModel
import collage.CollageBorder
import collage.MediaItem
import databinding.CollageBinding

/**
 * While a colour is picked from the collage for the border, each sampled colour shows at once.
 */
fun selectThumb(border: CollageBorder, controller: CollageController): (Long) -> Unit = { color ->
    border.color = color
    val collageConfig = controller.collageConfig as CollageViewModel
    collageConfig.shareState = border
    collageConfig.errorLiveData.value = border
}

/**
 * While a colour is picked from the collage for the background, each sampled colour shows at once.
 */
fun selectThumb(background: MediaItem, controller: CollageController): (Long) -> Unit = { color ->
    background.color = color
    (controller.dataBinding as CollageBinding).blurView.setColor(color.toInt())
}

/**
 * Lifting the finger ends the picking: the border entry is unchecked and chosen again in its tool,
 * which stops the absorb view.
 */
fun setThumb(border: CollageBorder, controller: CollageController): () -> Unit = {
    ActionTask(4, border, controller).invoke()
}

/**
 * Lifting the finger ends the picking: the background entry is unchecked and chosen again in its
 * tool, which stops the absorb view.
 */
fun setThumb(background: MediaItem, controller: CollageController): () -> Unit = {
    ActionTask(5, background, controller).invoke()
}
