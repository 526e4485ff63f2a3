/*
 * Builds collage layout data and the palettes used to edit it. The companion fills the edit-mode
 * entries and two color lists once in init. loadLayouts reads two JSON files for an index, one
 * under layout and one under layout_path, and feeds both through parseLayoutJson into one shared
 * list, where the second file's layouts are interleaved between the first's. Each layout's
 * visibility comes from watch records in the TorriVanRM database. attachCellViews gives every
 * media loader a view to draw into, and createCollageSize derives border and cell dimensions from
 * a picture count.
 */
package app.collage2

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import widget.CellPlaceholderView
import collage.Cell
import collage.CellMediaLoader
import collage.CellPath
import collage.CellPoint
import collage.CollageCell
import collage.CollageLayout
import collage.CollageMargin
import collage.ImageEditParams
import collage.LayoutModeType
import com.brisafen.common.BaseApplication
import com.callevex.collage.data.bean.TorriVanRM
import com.callevex.collage.data.database.TorriVanRMDatabase
import files.FileUtils
import logging.LoggerRegistry
import org.json.JSONArray
import java.io.File

class CollageLayoutUtils {
    companion object{
        /**
         * Twelve edit modes, each pairing a LayoutModeType with its icon and label resources;
         * filled in init, so the list is complete before any caller can read it.
         */
        @JvmField
        val layoutModes: ArrayList<ImageEditParams>
        /**
         * Opaque colors held as Long ARGB values, every one with alpha 0xFF.
         */
        val basicColors = arrayListOf<Long>()
        /**
         * Larger palette: it starts with white, then holds the basicColors entries in the same
         * order with 0xFF212121 added after 0xFF4E4E4E, then further shades.
         */
        @JvmField
        val allColors = arrayListOf<Long>()
        /**
         * JvmField exposes this list, like layoutModes and allColors, to Java as a plain static
         * field with no getter.
         */
        @JvmField
        val iconResIds = arrayListOf(
            2131230974, 2131230985, 2131230990, 2131230991, 2131230992,
            2131230993, 2131230994, 2131230995, 2131230996, 2131230975,
            2131230976, 2131230977, 2131230978, 2131230979, 2131230980,
            2131230981, 2131230982, 2131230983, 2131230984, 2131230986,
            2131230987, 2131230988, 2131230989
        )
        /**
         * Runs once, on first use of the companion, so all three lists are filled before any of
         * them is read.
         */
        init {
            layoutModes= arrayListOf<ImageEditParams>().apply {
                add(ImageEditParams(LayoutModeType.SWAP, R.drawable.ic_collage_layout_replace, R.string.swap))
                add(ImageEditParams(LayoutModeType.REPLACE, R.drawable.ic_collage_layout_rephoto, R.string.replace))
                add(ImageEditParams(LayoutModeType.DELETE, R.drawable.ic_collage_layout_del, R.string.del))
                add(ImageEditParams(LayoutModeType.ADD, R.drawable.ic_collage_layout_add, R.string.add))
                add(ImageEditParams(LayoutModeType.VERTICAL, R.drawable.ic_collage_layout_stre, R.string.vertical))
                add(ImageEditParams(LayoutModeType.HORIZON, R.drawable.ic_collage_layout_streplace, R.string.horizon))
                add(ImageEditParams(LayoutModeType.ZOOM_IN, R.drawable.ic_collage_layout_zoomin, R.string.zoom_in))
                add(ImageEditParams(LayoutModeType.ZOOM_OUT, R.drawable.ic_collage_layout_zoomout, R.string.zoom_out))
                add(ImageEditParams(LayoutModeType.LEFT, R.drawable.ic_collage_layout_left, R.string.left))
                add(ImageEditParams(LayoutModeType.RIGHT, R.drawable.ic_collage_layout_righr, R.string.right))
                add(ImageEditParams(LayoutModeType.TOP, R.drawable.ic_collage_layout_top, R.string.top))
                add(ImageEditParams(LayoutModeType.BOTTOM, R.drawable.ic_collage_layout_bottom, R.string.bottom))
            }
            basicColors.addAll(
                listOf(
                    0xFFBBBBBBL, 0xFF4E4E4EL, 0xFF000000L, 0xFFFFD7CDL,
                    0xFFF9AB9DL, 0xFFEC5C60L, 0xFFCB3243L, 0xFFCD181FL,
                    0xFFFF0000L, 0xFFFFF2CAL, 0xFFFDE472L, 0xFFF3AF59L,
                    0xFFFC7F3DL, 0xFFED3F0FL, 0xFFFFF1F1L, 0xFFFFE1E4L,
                    0xFFFFA4B9L, 0xFFFF679FL, 0xFFFB2C78L, 0xFFE7D5E7L,
                    0xFFD3A6D8L, 0xFFBA66AFL, 0xFFA53B8EL, 0xFF65218CL,
                    0xFF99D2F9L, 0xFF81ADEAL, 0xFF2961A9L, 0xFF0E2E89L,
                    0xFF171982L, 0xFFA5E7F6L, 0xFF7CE3FFL, 0xFF00B0D0L,
                    0xFF058BC0L, 0xFF08447EL, 0xFFDEEEE9L, 0xFFB3D0C5L,
                    0xFF4DAF9DL, 0xFF21887CL, 0xFF0F664EL, 0xFFD3E5A6L,
                    0xFFAACE87L, 0xFFA3AF38L, 0xFF6D822BL, 0xFF366131L,
                    0xFFE4D9C0L, 0xFFD6C392L, 0xFFA3815AL, 0xFF72462FL,
                    0xFF3E3129L

                )
            )
            allColors.addAll(listOf(
                0xFFFFFFFF,
                0xFFBBBBBB,
                0xFF4E4E4E,
                0xFF212121,
                0xFF000000,
                0xFFFFD7CD,
                0xFFF9AB9D,
                0xFFEC5C60,
                0xFFCB3243,
                0xFFCD181F,
                0xFFFF0000,
                0xFFFFF2CA,
                0xFFFDE472,
                0xFFF3AF59,
                0xFFFC7F3D,
                0xFFED3F0F,
                0xFFFFF1F1,
                0xFFFFE1E4,
                0xFFFFA4B9,
                0xFFFF679F,
                0xFFFB2C78,
                0xFFE7D5E7,
                0xFFD3A6D8,
                0xFFBA66AF,
                0xFFA53B8E,
                0xFF65218C,
                0xFF99D2F9,
                0xFF81ADEA,
                0xFF2961A9,
                0xFF0E2E89,
                0xFF171982,
                0xFFA5E7F6,
                0xFF7CE3FF,
                0xFF00B0D0,
                0xFF058BC0,
                0xFF08447E,
                0xFFDEEEE9,
                0xFFB3D0C5,
                0xFF4DAF9D,
                0xFF21887C,
                0xFF0F664E,
                0xFFD3E5A6,
                0xFFAACE87,
                0xFFA3AF38,
                0xFF6D822B,
                0xFF366131,
                0xFFE4D9C0,
                0xFFD6C392,
                0xFFA3815A,
                0xFF72462F,
                0xFF3E3129,
                0xFFA7A7A7,
                0xFF995452,
                0xFFE1D6D7,
                0xFFCCBFD4,
                0xFFA67C80,
                0xFFD4D3CF,
                0xFF7A7185,
                0xFF6E5055,
                0xFF666563,
                0xFFF0E4FB,
                0xFFEED0D5,
                0xFFE1CCD1,
                0xFFC3C9DF,
                0xFF929493,
                0xFF807D5C,
                0xFFE2E4E1,
                0xFF8596A4,
                0xFFECECEC,
                0xFF96A48C,
                0xFFAFB0B2,
                0xFFBEC0BF,
                0xFFB7C5B3,
                0xFFA0A7BA,
                0xFFFFFAF7,
                0xFF7D8970,
                0xFFFF7063,
                0xFFFF3274,
                0xFF3EA2D7,
                0xFFFFA258,
                0xFFF22D52,
                0xFFF2A0B6,
                0xFF7285F2,
                0xFF3ADB7C,
                0xFFF2C4CD,
                0xFF129AEF,
                0xFF0278A6,
                0xFF0D8C39,
                0xFF5639A5,
                0xFFA482F4,
                0xFF4AE3D2,
                0xFFF4C131,
                0xFFF6490D,
                0xFF1DCED8,
                0xFF01D28E,
                0xFFFA4848,
                0xFF434882,
                0xFF730068,
                0xFF729D38,
                0xFFC6E377,
                0xFF022D3C,
                0xFF900C3F,
                0xFFFF5733,
                0xFFFFC300

            ))
        }

        /**
         * Returns a new list merged from two files for the given index. Each file is read in its
         * own try block, so a missing or malformed first file still lets the second load, and if
         * both fail the result is empty. Layouts from the first file get ids normal_<index>_<n>
         * and no watch records, so their isVisible is always false; those from the second get ids
         * path_<index>_<n>.
         */
        fun loadLayouts(activity: Activity, index:Int): ArrayList<CollageLayout> {
            var watch= arrayListOf<CollageLayout>()

            // Both files live under filesDir/tem; for example, index 3 reads
            // tem/layout/layout_3.json and tem/layout_path/layout_path_3.json.
            var filesDir=activity.filesDir.toString() + File.separator +"tem"
            val layoutPath1=filesDir+File.separator+"layout"
            try {


            val fis =File(layoutPath1 + File.separator + "layout_" + index + ".json")

                LoggerRegistry.root.logDebugLazy { "loadLayouts: json layout: "+fis.path  }

            val json = FileUtils.readText(fis)

            // Parsed first, so the layouts from the second file are inserted between these.
            parseLayoutJson("normal_" + index, json, watch, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val layoutPath2=filesDir+File.separator+"layout_path"
            try {


                val fis = File(layoutPath2+File.separator+"layout_path_"+ index + ".json")
                LoggerRegistry.root.logDebugLazy { "loadLayouts: json path: "+fis.path  }
                val json = FileUtils.readText(fis)
                // If the repository is absent or the query fails, watchLayouts stays null and all
                // path layouts are hidden. A failed query also posts loadErrorFlag.
                var watchLayouts: List<TorriVanRM?>? = null
                val repository = TorriVanRMDatabase.instance?.torriVanRepository
                if (repository != null) {
                    runCatching {
                        watchLayouts = repository.getAllData()
                    }.onFailure {
                        BaseApplication.loadErrorFlag.postValue(true)
                    }
                }
                parseLayoutJson("path_" + index, json, watch, watchLayouts)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return watch
        }

        /**
         * Adds one CollageLayout to watch for each element of the JSON array, building its cells
         * from that element's cells array. It throws when json does not parse as an array, before
         * anything is added, and loadLayouts catches that.
         */
        fun parseLayoutJson(
            prefix: String,
            json: String,
            watch: ArrayList<CollageLayout>,
            watchLayouts: List<TorriVanRM?>?
        ) {
            val array = JSONArray(json)
            val size = array.length()
            for (n in 0 until size) {
                val jsonObject = array.optJSONObject(n)
                val cellArr = ArrayList<Cell>()
                // Stays true only while no cell of this layout has a non-empty path; the result
                // becomes isEditable.
                var isMirror = true
                val cellArray = jsonObject.optJSONArray("cells")
                if (cellArray != null) {
                    val size0 = cellArray.length()
                    for (j in 0 until size0) {
                        val cellJson = cellArray.optJSONObject(j)
                        // poi is a flat list of alternating x and y values.
                        val poiList = cellJson.optJSONArray("poi")
                        val path = cellJson.optString("path")
                        // optString gives an empty string when path is absent, and that means a
                        // polygon cell built from poi; with no poi either, the cell is dropped.
                        if (path.isEmpty()) {
                            if (poiList != null) {
                                val poIs = ArrayList<CellPoint>()
                                // Values are read in (x, y) pairs and an odd trailing value is
                                // ignored, so 7 numbers give 3 points.
                                for (k in 0 until poiList.length() / 2) {
                                    poIs.add(
                                        CellPoint(
                                            (poiList.getDouble(k * 2)).toFloat(),
                                            (poiList.getDouble(k * 2 + 1)).toFloat()
                                        )
                                    )
                                }
                                // Cell shape: 2 triangle, 0 axis-aligned rectangle, 1 other quadrilateral, 3 polygon
                                val type: Int
                                when (poIs.size) {
                                    3 -> type = 2
                                    4 -> {
                                        // The points must run in order around the shape.
                                        // (0,0),(1,0),(1,1),(0,1) passes and gives type 0, while a
                                        // rhombus such as (1,0),(2,1),(1,2),(0,1) fails the first
                                        // test and gives type 1.
                                        val isR = poIs[0].y == poIs[1].y
                                                && poIs[1].x == poIs[2].x
                                                && poIs[2].y == poIs[3].y
                                                && poIs[3].x == poIs[0].x
                                        type =
                                            if (isR) 0
                                            else 1
                                    }
                                    else -> type = 3
                                }
                                val cCell = CollageCell(type, poIs)
                                // A separate copy, so the cell's points and originPointList never
                                // share CellPoint objects.
                                val originalList = ArrayList<CellPoint>()
                                for (poi in poIs) {
                                    originalList.add(CellPoint(poi.x, poi.y))
                                }
                                cCell.originPointList = originalList
                                cellArr.add(cCell)
                            }
                            // Skips the path branch below for every polygon cell, whether or not
                            // one was added.
                            continue
                        }
                        // Any path cell makes the whole layout non-editable, even one with no poi
                        // that adds no cell.
                        isMirror = false
                        if (poiList != null) {
                            // The first poi pair is the path's start offset; with fewer than two
                            // values it falls back to 0,0.
                            val startX = if (poiList.length() >= 2) (poiList.getDouble(0)).toFloat() else 0f
                            val startY = if (poiList.length() >= 2) (poiList.getDouble(1)).toFloat() else 0f
                            cellArr.add(
                                CellPath(
                                    com.bumptech.glide.e_2.A(path),
                                    startX,
                                    startY
                                )
                            )
                        }
                    }
                }
                // Ids join the prefix and the array position; for example, prefix path_2 with n =
                // 4 gives path_2_4, and that id is what watch records are matched against.
                val layout = CollageLayout(prefix + "_" + n, cellArr)
                layout.isPath = jsonObject.optBoolean("isPath")
                layout.isPro = jsonObject.optBoolean("isPro")
                // A layout is visible only when some watch record has its id and isWatch set; with
                // no records at all, every layout is hidden.
                var flag = false
                if (watchLayouts != null) {
                    for (wl in watchLayouts) {
                        if (wl!!.layoutId == layout.id && wl.isWatch) {
                            flag = true
                            break
                        }
                    }
                }
                layout.isVisible = flag
                layout.isEditable = isMirror
                // One-based position within this file's array.
                layout.colorIndex = n+1
                // Inserting at 2n+1, clamped to the list size, interleaves this file's layouts
                // with those already present. With A0, A1, A2 in place, layout 0 goes to index 1,
                // layout 1 to index 3 and layout 2 to index 5, giving A0 P0 A1 P1 A2 P2. In an
                // empty list each index clamps to the end, so the file's order is kept.
                var pos = n * 2 + 1
                val size1 = watch.size
                if (pos > size1) {
                    pos = size1
                }
                if (pos < 0) {
                    pos = 0
                }
                watch.add(pos, layout)
            }
        }

        // Keeps each cell's existing view by detaching it from its parent, otherwise gives the cell a new placeholder view.
        fun attachCellViews(context: Context, collagePicList: ArrayList<CellMediaLoader?>) {
            collagePicList.withIndex().forEach {
                val mediaLoader = it.value!!
                val target = mediaLoader.target
                // removeView returns Unit, so the safe-call chain is non-null exactly when the
                // target has a ViewGroup parent. A target with no parent, or with a parent that is
                // not a ViewGroup, is replaced by a new placeholder.
                if (target != null && (target.parent as? ViewGroup)?.removeView(target) != null) {
                    return@forEach
                }
                val cellView=CellPlaceholderView(context,null,0)
                cellView.setLayoutParams(
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                // The placeholder fills its FrameLayout parent and becomes the loader's target, so
                // every loader has a target after this loop.
                mediaLoader.target=cellView
            }
        }


        /**
         * Width and height are watch_width divided by the floor of the square root of picCount;
         * for example, 5 pictures give side 2 and 9 give side 3. The border is collage_border
         * unchanged.
         */
        fun createCollageSize(activity:Activity, picCount: Int): CollageMargin {
            val side = Math.sqrt(picCount.toDouble()).toInt().toFloat()
            return CollageMargin(
                activity.resources.getDimension(R.dimen.collage_border),
                activity.resources.getDimension(R.dimen.watch_width) / side,
                activity.resources.getDimension(R.dimen.watch_width) / side
            )
        }
    }
}
