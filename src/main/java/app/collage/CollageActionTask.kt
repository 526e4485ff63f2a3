/*
 * Runs one of three collage-screen actions as a no-argument function, with the actionType given at
 * construction picking which one. Type 0 refreshes the picture list shown by the background tool.
 * Type 1 applies an unlock of the current export layout and pushes the result to the layout tool's
 * adapter. Any other value logs an exit event and finishes the activity. All state it reads or
 * changes lives on the CollageActivity: its binding, config and flowController.
 */
package app.collage

import android.view.View
import collage.CollageLayout
import app.collage4.CollageBorderHolder
import collage.ui.CollageHolder
import com.brisafen.common.BaseApplication
import com.callevex.collage.CollageActivity
import com.callevex.collage.data.bean.TorriVanRM
import com.callevex.collage.data.database.TorriVanRMDatabase

class CollageActionTask(private val activity: CollageActivity, private val actionType: Int) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                val currentFragment = activity.flowController?.backgroundTool
                (currentFragment as CollageHolder?)?.picsShowFragment?.refreshCollagePicList()
            }
            1 -> {
                logger( "ad_value_day onCreate: hhhh, 解锁成功！！！")
                ourEvent("collage_pro_unlock")
                activity.binding?.proBadge?.visibility = View.GONE
                // The unlock marks both exportState and the gridList entry with the same id as
                // visible, then saves that id with a true flag; a failed save only sets
                // loadErrorFlag.
                activity.config.run {
                    exportState?.let {
                        it.isVisible = true
                        (gridList as List<CollageLayout>?)?.find { w -> w.id == it.id }?.isVisible = true
                        TorriVanRMDatabase.getDb()?.getRepository()?.saveTorriVanRM(
                            TorriVanRM(it.id, true)
                        )?.onFailure {
                            BaseApplication.loadErrorFlag.i(true)
                        }
                    }
                }
                (activity.flowController?.layoutTool as CollageBorderHolder?)?.let {
                    val layout = it.config.exportState
                    it.adapter.setLayout(layout)
                }
            }
            else -> {
                ourEvent("collage_back_click_exit")
                activity.finish()
            }
        }
    }
}
