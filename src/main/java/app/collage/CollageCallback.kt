/*
 * Routes values reported by the collage tool panels back into the screen state. Each instance is
 * bound to one controller and a fixed index that CollageController.onNavClicked picks when it
 * builds a panel, and invoke casts the argument to the type that index expects. Most branches
 * write the value into a CollageViewModel field and then into a matching LiveData. Indices 2 and 3
 * and the SELECT border path change the binding's views instead. An argument of the wrong type for
 * the index fails with ClassCastException.
 */
package app.collage

import app.collage2.CollageViewModel
import app.collage4.CollageAdjustHolder
import collage.AspectRatio
import collage.BorderType as BorderKind
import collage.CollageBorder
import collage.CollageLayout
import collage.CollageMargin
import collage.MediaItem
import databinding.CollageBinding
import logging.LoggerRegistry

/**
 * Index contract used by the controller: 0 border, 1 scale, 2 background item, 3 blur progress, 4
 * margin, 5 layout, and any other value aspect ratio. Implementing the function type lets an
 * instance be passed wherever a (Any?) -> Any? lambda is expected.
 */
class CollageCallback(
    val collageController: CollageController,
    val index: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(index){
            0->{
                val it = p1 as CollageBorder
                LoggerRegistry.d { "CollageTT setCollageBorder: setCollageBorder: $it" }
                val collageBinding = collageController.dataBinding as CollageBinding
                // Any running absorb is stopped first, so switching from a SELECT border to
                // another kind does not leave it running.
                collageBinding.absorbView.stopAbsorb()
                // A SELECT border only drives absorbView, and the view model is not touched, so
                // shareState keeps the previous border.
                if(it.kind == BorderKind.SELECT){
                    if (it.canAbsorb) {
                        collageBinding.absorbView.startAbsorb(
                            selectThumb(it, collageController),
                            setThumb(it, collageController)
                        )
                    } else {
                        collageBinding.absorbView.stopAbsorb()
                    }
                }else{
                    val collageConfig = collageController.collageConfig as CollageViewModel
                    collageConfig.shareState = it
                    // The field is written before the LiveData, and the border panel reads
                    // shareState when it is first built in onNavClicked.
                    collageConfig.errorLiveData.value = it
                }
            }
            1->{
                val it = p1 as Float
                val collageConfig = collageController.collageConfig as CollageViewModel
                // scale is also the value the border panel receives as currentSize when it is
                // created.
                collageConfig.scale = it
                collageConfig.scaleLiveData.value = it
            }
            2->{
                val it = p1 as MediaItem
                // This is the same path the controller takes at construction for a stored
                // filterState.
                collageController.setCollageBackground(it)
            }
            3->{
                val it = p1 as Float
                val collageBinding = collageController.dataBinding as CollageBinding
                // The blur progress goes straight to the view, and nothing in the view model
                // records it.
                collageBinding.blurView.applyProgress(it)
            }
            4->{
                val it = p1 as CollageMargin
                val collageConfig = collageController.collageConfig as CollageViewModel
                // pendingLayout is what the margin panel receives through updateProgress when it
                // is first created.
                collageConfig.pendingLayout = it
                collageConfig.exportLiveData.value = it
            }
            5->{
                val it = p1 as CollageLayout
                val collageConfig = collageController.collageConfig as CollageViewModel
                // The stored and published value is the result of copy(), while the log line below
                // prints the argument.
                val layout = it.copy()
                collageConfig.exportState = layout
                collageConfig.shareLiveData.value = layout
                LoggerRegistry.d{"CollageTT:: switchToLayout: refreshShowStatus it: " + it}
                (collageController.marginTool as CollageAdjustHolder?)?.apply {
                    // 更新是否显示margin
                    val margin = !it.isPath
                    // Path layouts hide both margin rows. For example, isPath true gives margin
                    // false, and both rows are hidden. This is skipped while marginTool is still
                    // null, and the panel applies exportState itself when it is created.
                    showSecondRow = margin
                    showFirstRow = margin
                    updateLayoutMargins()
                }
            }
            else->{
                // This catches index 6 from the ratio panel and any other unknown index.
                val it = p1 as AspectRatio
                val collageConfig = collageController.collageConfig as CollageViewModel
                collageConfig.styleState = it
                collageConfig.filterLiveData.value = it
            }
        }

        // Unit is returned because every branch works by side effect.
        return Unit
    }
}
