/*
 * Computes the on-screen shape of one collage cell. refreshSize insets each edge of the cell's
 * normalized polygon by the margin, intersects neighboring inset edges to get new corners, scales
 * those corners to pixels, and builds path and bounds from them. Cell type 0 becomes a rounded
 * rect; any other type becomes a closed polygon. copy gives a new cell with its own copy of the
 * points.
 */
package collage

import android.graphics.Path
import android.graphics.RectF
import common.FolderCache
import logging.LoggerRegistry

class CollageCell(cellType: Int, pointList: ArrayList<CellPoint>) : Cell() {
    val pointList = pointList

    /**
     * 0:矩形，1:闭合多边形
     */
    val cellType = cellType

    var originPointList: ArrayList<CellPoint> = arrayListOf()
    var pointMarginList: ArrayList<CellPoint>? = null

    /**
     * The copy shares originPointList with this cell instead of duplicating it, and its
     * pointMarginList stays null until refreshSize runs.
     */
    override fun copy(): Cell {
        val list: ArrayList<CellPoint> = arrayListOf()
        pointList.forEach {
            list.add(CellPoint(it.x, it.y))
        }
        val cell = CollageCell(cellType, list)
        cell.originPointList = originPointList
        return cell
    }


    /**
     * Points in pointList are fractions of the cell area and are scaled by width and height at the
     * end; the margin becomes the same kind of fraction by dividing by width. The cache is dropped
     * first because the shape changes.
     */
    override fun refreshSize(margin: Float, width: Int, cornerRadius: Float, height: Int) {
        cache = null
        val w = width.toFloat()
        val h = height.toFloat()

        val radio = margin / w

        val pointMarginList = arrayListOf<CellPoint>()
        for (i in pointList.indices) {
            // Neighbors wrap around: for the first point the previous one is the last, and for the
            // last point the next one is the first.
            val preIndex = (i - 1).let {
                if (it < 0) {
                    pointList.size - 1
                } else {
                    it
                }
            }
            val afIndex = (i + 1).let {
                if (it > pointList.size - 1) {
                    0
                } else {
                    it
                }
            }
            val preP = pointList[preIndex]
            val p = pointList[i]
            val afP = pointList[afIndex]
            LoggerRegistry.logLazy {
                "refreshSize: $preP, $p, $afP"
            }

            // 当前点和上一个点的倒角延长点
            val preL = FolderCache.getExtendPoint(preP.x, preP.y, p.x, p.y, radio)
            // 当前点和下一个点的倒角延长点
            val afL = FolderCache.getExtendPoint(p.x, p.y, afP.x, afP.y, radio)
            if (FolderCache.isSameX(preP, p)) {
                preL.x = 0f
            }
            if (FolderCache.isSameY(preP, p)) {
                preL.y = 0f
            }
            if (FolderCache.isSameX(p, afP)) {
                afL.x = 0f
            }
            if (FolderCache.isSameY(p, afP)) {
                afL.y = 0f
            }
            LoggerRegistry.logLazy {
                "objectList: ${listOf(preL, afL)}"
            }
            // 延长点的X
            val preLx = preP.x + preL.x
            val afLx = p.x + afL.x
            // 延长点的Y
            val preLy = preP.y + preL.y
            val afLy = p.y + afL.y

            // 当前点的X和Y
            val cX = p.x
            val cY = p.y

            val tempPreLy = cY + preL.y

            // 下一个点的延长点
            val afNextX = afP.x + afL.x
            val afNextY = afP.y + afL.y

            // Each inset edge is written as y = k*x + b. A zero run marks a vertical edge, whose
            // slope stays 0, and the branches below handle it.
            var func1 = 0f
            val func1A = cX + preL.x - preLx
            val func1IsLine = func1A == 0f
            if (!func1IsLine) {
                func1 = (tempPreLy - preLy) / func1A
            }
            val func1B = preLy - (func1 * preLx)

            val func2A = afNextX - afLx
            val func2IsLine = func2A == 0f
            var func2 = 0f
            if (!func2IsLine) {
                func2 = (afNextY - afLy) / func2A
            }
            val func2B2 = afLy - (func2 * afLx)
            LoggerRegistry.logLazy {
                "objectList: ${listOf(func1, func1B, func2, func2B2)}"
            }

            // A vertical first edge meets the second at x = preLx, and a vertical second edge
            // meets the first at x = afLx. Otherwise x = (b2 - b1) / (k1 - k2); for y = x and y =
            // -x + 2 this gives x = 2 / 2 = 1 and y = 1. Parallel edges give null and that corner
            // is skipped, so pointMarginList can be shorter than pointList.
            val cPoint =
                if (func1IsLine) {
                    CellPoint(preLx, func2 * preLx + func2B2)
                } else if (func2IsLine) {
                    CellPoint(afLx, func1 * afLx + func1B)
                } else {
                    if (func1 == func2) {
                        null
                    } else {
                        // (c2 - c1) / (k1 - k2)
                        val cX = (func2B2 - func1B) / (func1 - func2)
                        CellPoint(cX, func1 * cX + func1B)
                    }
                }
            LoggerRegistry.logDebug {
                "getResultPoint: intersection: $cPoint"
            }
            cPoint?.let {
                pointMarginList.add(CellPoint(it.x * w, it.y * h))
            }
        }
        LoggerRegistry.logDebug {
            "refreshSize: pointMarginList: $pointMarginList"
        }
        this.pointMarginList = pointMarginList
        path = (path?.apply { reset() } ?: Path()).let {
            // Indexes 0 and 2 are read as opposite corners, so this branch needs at least three
            // computed corners.
            if (cellType == 0) {
                it.addRoundRect(
                    pointMarginList[0].x,
                    pointMarginList[0].y,
                    pointMarginList[2].x,
                    pointMarginList[2].y,
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CCW
                )
            } else {
                pointMarginList.forEachIndexed { index, p ->
                    if (index == 0) {
                        it.moveTo(p.x, p.y)
                    } else {
                        it.lineTo(p.x, p.y)
                    }
                }
                it.close()
            }
            it
        }

        val rect = RectF()
        path!!.computeBounds(rect, false)
        LoggerRegistry.logLazy {
            rect.toString()
        }
        bounds = rect
    }


    override fun toString(): String {
        return "CellPoint(pointList=$pointList, cellType=$cellType, originPointList=$originPointList, pointMarginList=$pointMarginList)"
    }


}
