/*
 * Receives collage editor events as one-argument callbacks, with the type fixed at construction
 * deciding what p1 must be and where it goes. Most types forward a layout, margin, border, border
 * size or aspect ratio to binding.collageView. Type 7 rebuilds the config from freshly loaded
 * cells and refreshes the layout and background tools, and type 2 closes the screen. Any unlisted
 * type treats p1 as the selected cell and shows or hides the edit panel. An argument of the wrong
 * type makes its cast throw ClassCastException.
 */
package app.collage

import android.view.View
import android.view.ViewGroup
import com.brisafen.common.BaseApplication
import com.callevex.collage.CollageActivity
import com.callevex.collage.save.CollageSaveActivity
import collage.CollageBorder
import collage.CollageLayout
import collage.CollageMargin
import collage.AspectRatio
import collage.CellMediaLoader
import app.collage4.CollageBorderHolder
import collage.edit.CollageEditPanel
import collage.ui.CollageHolder
import databinding.CollageBinding
import app.collage2.CollageLayoutUtils

class CollageEventHandler(private val activity: CollageActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val binding = activity.binding
        when (type) {
            0 -> {
                binding?.collageView?.setCollageLayout(p1 as CollageLayout, true)
                val b = binding?.proBadge
                // The pro badge is visible exactly when config.canExport() returns true.
                b?.visibility = if (activity.config.canExport()) View.VISIBLE else View.GONE
            }
            1 -> {
                val swap = p1 as Boolean
                binding?.collageView?.setSwapState(swap)
                // Only leaving swap mode refreshes the background tool's picture list; entering it
                // does not.
                if (!swap) {
                    val currentFragment = activity.flowController?.backgroundTool
                    (currentFragment as CollageHolder?)?.picsShowFragment?.refreshCollagePicList()
                }
            }
            3 -> binding?.collageView?.setCollageMargin(p1 as CollageMargin, true)
            4 -> {
                logger("CollageTT:: initListener: setCollageBorder it: $p1")
                binding?.collageView?.setCollageBorder(p1 as CollageBorder, true)
            }
            6 -> {
                // p1 must be a non-null Float; null makes the !! below throw NullPointerException.
                val borderSize = p1 as Float?
                binding?.collageView?.setBorderSize(borderSize!!, true)
            }
            5 -> {
                // p1 must be non-null: collageView takes the ratio first, then the !! in the blur
                // view call throws for null.
                val ratio = p1 as AspectRatio?
                binding?.collageView?.collageRatio = ratio
                binding?.blurView?.setCollageRatio(ratio!!)
            }
            2 -> {
                logger("initListener: finishCollageListener")
                if (p1 as Boolean) {
                    activity.finish()
                    CollageSaveActivity.extraLiveData.i(false)
                }
            }
            7 -> {
                val layouts = p1 as ArrayList<CellMediaLoader?>
                activity.config.run {
                    layoutList = layouts
                    // The cell count goes to loadLayouts; for example, three loaded cells give
                    // loadLayouts(activity, 3).
                    val loadCount = layouts.size
                    CollageLayoutUtils.attachCellViews(activity, layouts)
                    gridList = CollageLayoutUtils.loadLayouts(activity, loadCount)
                    // The export state starts as copy() of the first loaded layout, or null when
                    // none loaded, in which case nothing is posted to shareLiveData.
                    exportState = (gridList?.getOrNull(0) as CollageLayout?)?.copy()
                    exportState?.let {
                        exportState = it
                        shareLiveData.postValue(it)
                    }
                }
                val currentFragment = activity.flowController
                // Both refreshes are skipped when flowController or the matching tool is null.
                if (currentFragment != null) {
                    (currentFragment.layoutTool as CollageBorderHolder?)?.let {
                        val config = it.config
                        val layout = config.exportState
                        it.adapter.setLayout(layout)
                        it.adapter.setItems(config.gridList)
                    }
                    (currentFragment.backgroundTool as CollageHolder?)?.picsShowFragment?.refreshCollagePicList()
                }
                activity.popupMenu?.e()
            }
            else -> {
                // A null media means no cell is selected, which closes the edit panel; a non-null
                // one opens it.
                val media = p1 as CellMediaLoader?
                val flag = media != null
                val popupMenu = activity.popupMenu
                if (popupMenu != null) {
                    popupMenu.g_2 = media
                    val menuBinding = popupMenu.b as CollageBinding
                    if (media != null) {
                        val container = menuBinding.editContainer
                        // The edit panel is built once per popupMenu and reused on later
                        // selections.
                        if (popupMenu.e == null) {
                            popupMenu.e = CollageEditPanel(
                                popupMenu.a_4 as CollageActivity,
                                container!!,
                                EditPanelAction(popupMenu, 0),
                                EditPanelCallback(popupMenu, 0)
                            )
                            popupMenu.e()
                        }
                        val editPanel = popupMenu.e as CollageEditPanel?
                        if (editPanel != null && !editPanel.isShowing) {
                            ourEvent("collage_edit_show")
                            editPanel.isShowing = true
                            val content = editPanel.contentView
                            (content.parent as? ViewGroup)?.removeView(content)
                            editPanel.container.addView(content)
                        }
                    } else {
                        menuBinding.editMenuContainer.visibility = View.GONE
                        menuBinding.editMenuContainer.removeAllViews()
                        val editPanel = popupMenu.e as CollageEditPanel?
                        if (editPanel != null && editPanel.isShowing) {
                            editPanel.isShowing = false
                            editPanel.container.removeView(editPanel.contentView)
                        }
                    }
                }
                // The runnable is posted, so it runs after this call returns, after setChoosePic
                // below has already updated the collage view.
                BaseApplication.mainHandler.post(
                    PicChoiceRunnable(activity, flag, 0)
                )
                activity.binding?.collageView?.setChoosePic(media)
            }
        }
    }
}
