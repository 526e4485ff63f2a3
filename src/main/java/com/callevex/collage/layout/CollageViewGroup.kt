/*
 * Shows a photo collage in which each child view is clipped to the polygon of one cell of a
 * CollageLayout, outlines the cells and lets the user edit the result by touch. setCollageLayout
 * pairs each cell with a media loader and adds that loader's view as a child. layoutUpdater then
 * computes cell geometry for the current size and margin, and onLayout places each child at its
 * cell's bounds. onDrawForeground draws drag handles on the chosen cell's straight inner edges and
 * stores their rectangles in regions. onTouchEvent uses those rectangles to drag a border, and
 * otherwise selects or swaps cells or pans, scales and rotates the selected picture's image
 * matrix.
 */
package com.callevex.collage.layout

import app.database.ActionLambda

import app.bridge.TaggedDelegate

import collage.AspectRatio
import collage.CellMediaLoader
import collage.CellPoint
import collage.CollageBorder
import collage.CollageLayout
import collage.CollageMargin
import collage.DragInfo
import collage.CollageCell as PolygonCell

import geometry.isOnHorizontalBorder
import geometry.isOnVerticalBorder

import app.collage.log.CollageDrawHelper
import app.collage.log.TouchDispatcher

import logging.LoggerRegistry as L

import app.collage2.CollageViewModel

import app.home.nav.UiEventHandler

import app.touch.SwapPair

import widget.CellPlaceholderView

import com.callevex.collage.R

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.min

/**
 * Child i always belongs to cellList[i], so drawing, layout and hit testing all depend on the
 * child order set up in setCollageLayout.
 */
class CollageViewGroup(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {

    /**
     * Source of the cell paths, bounds and corner lists; most drawing, layout and touch code does
     * nothing while it is null.
     */
    var collageLayout: CollageLayout? = null
    /**
     * Width-to-height ratio that onMeasure fits inside the parent; when null, onMeasure keeps the
     * size from FrameLayout's own measure.
     */
    var aspectRatio: AspectRatio? = null
    /**
     * Its padding is subtracted twice from the parent's size in onMeasure and applied as margins
     * on all four sides in setCollageMargin.
     */
    var collageMargin: CollageMargin? = null
    var collageBorder: CollageBorder? = null
    /**
     * Set by refreshLayout so that the next onLayout places the children again even when the frame
     * did not change; onLayout resets it.
     */
    var changed = false
    /**
     * Provides the loaders for setCollageLayout, the chosen cell outlined in drawChild and the
     * scale checked in setCollageBorder.
     */
    var collageConfig: CollageViewModel? = null

    // 边框颜色
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 被选中颜色
    private val choosePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dashed outline drawn around every cell other than the chosen one while swapping is on.
     */
    private val swapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Its layoutChildren recomputes cell geometry, and its delegate is cast back to
     * CollageViewGroup when children are added or placed.
     */
    private val layoutUpdater = TaggedDelegate(this)
    private val drawHelper = CollageDrawHelper(this)
    /**
     * Holds the selected picture, the swap flag, the active border drag and the drag controller
     * that onTouchEvent reads and updates.
     */
    private val touchDispatcher: TouchDispatcher =
        TouchDispatcher(this, UiEventHandler(this, 2), ActionLambda(9, this, context))


    init {
        // A ViewGroup skips its own drawing by default, so this flag is needed for the outlines
        // and handles to be painted.
        setWillNotDraw(false)
        paint.strokeWidth = 0f
        paint.style = Paint.Style.STROKE
        // The border stays invisible until setCollageBorder or setBorderSize gives it a colour.
        paint.color = Color.TRANSPARENT

        choosePaint.strokeWidth = 16f
        choosePaint.style = Paint.Style.STROKE
        choosePaint.color = context.getColor(R.color.collage_main)

        swapPaint.strokeWidth = 16f
        swapPaint.style = Paint.Style.STROKE
        val px = context.resources.getDimension(R.dimen.space_16)
        // Dash and gap are both one space_16 dimension long, and the phase starts at zero.
        swapPaint.pathEffect = DashPathEffect(floatArrayOf(px, px), 0F)
        swapPaint.color = 0xFFFF4800.toInt()
    }

    /**
     * Draws each child clipped to its cell path and then strokes that path once or twice: first
     * with the border paint, then with the selection paint for the chosen cell or the dashed swap
     * paint for the other cells while swapping. The save and restore pair keeps the clip from
     * leaking into the next child.
     */
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        L.d { "CollageViewTT:: drawChild: " }
        val layout = collageLayout
        canvas.save()
        // Clip the child to the shape of its cell.
        if (child != null && layout != null) {
            // The child index selects the cell, so child i is clipped to cellList[i]. A child with
            // no matching cell is drawn unclipped.
            val clipIndex = drawHelper.viewGroup.indexOfChild(child)
            val cells = layout.cellList
            if (clipIndex < cells.size) {
                val clipPath = cells[clipIndex].path
                if (clipPath != null) {
                    canvas.clipPath(clipPath)
                }
            }
        }
        // The child is drawn while the clip is active, so an image that is larger than its cell is
        // cut to the polygon.
        val drawChild = super.drawChild(canvas, child, drawingTime)
        val indexOfChild = indexOfChild(child)
        val config = collageConfig
        val swapping = touchDispatcher.swapEnabled
        val currentLayout = collageLayout
        val chosen = config?.currentLayout
        if (child != null && currentLayout != null) {
            val cell = currentLayout.cellList.getOrNull(indexOfChild)
            if (cell != null) {
                val path = cell.path
                if (path != null) {
                    // The outline is drawn inside the same clip, so only the inner half of the
                    // stroke is visible.
                    canvas.drawPath(path, paint)
                    if (chosen != null) {
                        // The chosen cell is compared with cell entries by equality. Once one cell
                        // is chosen, every other cell gets the dashed outline while swapping is
                        // on.
                        if (cell == chosen.cell) {
                            canvas.drawPath(path, choosePaint)
                        } else if (swapping) {
                            canvas.drawPath(path, swapPaint)
                        }
                    }
                }
            }
        }
        canvas.restore()
        return drawChild
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        L.d { "CollageViewTT:: onDraw: " }
    }

    /**
     * Handle rectangles from the last foreground pass, read by onTouchEvent on ACTION_DOWN. It is
     * the same list object as the helper's handleRects, so each draw clears and refills it.
     */
    var regions: ArrayList<DragInfo>? = null

    /**
     * Handles are drawn only for the chosen cell when it is a PolygonCell of type 0. pointMarginList
     * and originPointList need at least four corners.
     */
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        val collageLayout = collageLayout
        val chosen = collageConfig?.currentLayout
        val helper = drawHelper
        val handleRects = helper.handleRects
        // The handle rectangles are rebuilt on every foreground pass, so any touch uses handles
        // that match the last drawn frame.
        handleRects.clear()
        if (collageLayout != null && chosen != null) {
            val cell = chosen.cell
            if (cell != null && cell.path != null && cell is PolygonCell && cell.cellType == 0) {
                val cachedBitmap = helper.handleBitmap
                // The handle bitmap is decoded once and decoded again only after it has been
                // recycled. A failed decode leaves it null, and then no handle image is drawn,
                // although the rectangles are still recorded.
                if (cachedBitmap == null || cachedBitmap.isRecycled) {
                    val decoded = try {
                        BitmapFactory.decodeResource(helper.viewGroup.context.resources, 2131231009)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    helper.handleBitmap = decoded
                    if (decoded != null) {
                        helper.handleWidth = decoded.width.toFloat()
                        helper.handleHeight = decoded.height.toFloat()
                        // With the 16 px selection stroke this offset is 8 px, half the stroke,
                        // which is used below to shift each handle.
                        helper.handleOffset = choosePaint.strokeWidth / 2
                    }
                }
                val drawPoints = cell.pointMarginList
                val oriPoints = cell.originPointList
                if (drawPoints != null) {
                    handleRects.clear()
                    // Only the first four corners are used, so this code expects a four-corner
                    // cell. Edge i runs from corner i to corner i + 1.
                    for (i in 0 until 4) {
                        val start = drawPoints[i]
                        val oriStart = oriPoints[i]
                        // Edge 3 wraps around from the last corner back to corner 0 to close the
                        // quadrilateral.
                        val end = if (i == 3) drawPoints[0] else drawPoints[i + 1]
                        val oriEnd = if (i == 3) oriPoints[0] else oriPoints[i + 1]
                        // Drives the 90-degree bitmap rotation below. It is computed from the
                        // drawn points, while the border test uses the original points.
                        val isVertical = start.x == end.x
                        val handleWidth = helper.handleWidth
                        val handleHeight = helper.handleHeight
                        val cells = collageLayout.cellList
                        var handleRect: RectF? = null
                        // An edge reported by isOnVerticalBorder or isOnHorizontalBorder for the
                        // original points gets no handle.
                        if (!isOnVerticalBorder(oriStart, oriEnd) && !isOnHorizontalBorder(oriStart, oriEnd)) {
                            // Line through the edge: x = intercept when vertical, else y = slope * x + intercept.
                            val dx = oriEnd.x - oriStart.x
                            val vertical = dx == 0f
                            val slope = if (vertical) 0f else (oriEnd.y - oriStart.y) / dx
                            // For example, the edge from (0, 0.5) to (1, 0.5) gives slope 0 and
                            // intercept 0.5, and the edge from (0.5, 0) to (0.5, 1) is vertical
                            // with intercept 0.5.
                            val intercept = if (vertical) oriStart.x else oriStart.y - oriStart.x * slope
                            // No handle when a cell of another type touches this edge.
                            var blocked = false
                            // Scans every polygon cell's original corners. Hitting one corner of a
                            // cell whose cellType is not 0 on this edge's line ends the whole
                            // search.
                            loop@ for (other in cells) {
                                if (other is PolygonCell) {
                                    val points = other.originPointList
                                    // The extra pass at j == size revisits corner 0, which
                                    // duplicates a check but is harmless.
                                    for (j in 0 until points.size + 1) {
                                        val point = if (j == points.size) points[0] else points[j]
                                        val onLine = if (vertical) {
                                            point.x == intercept
                                        } else {
                                            // The test uses exact float equality, so a corner
                                            // counts as on the line only if it satisfies the
                                            // equation exactly.
                                            point.x * slope + intercept == point.y
                                        }
                                        if (onLine && other.cellType != 0) {
                                            blocked = true
                                            break@loop
                                        }
                                    }
                                }
                            }
                            if (!blocked) {
                                val halfWidth = handleWidth / 2
                                val halfHeight = handleHeight / 2
                                // A handle is centred on the edge midpoint. For example, an edge
                                // from (100, 0) to (100, 400) with a 40x20 handle gives the
                                // rectangle (80, 190, 120, 210). Diagonal edges fall through both
                                // branches and get no handle.
                                if (start.x == end.x) {
                                    val centerX = start.x.toInt().toFloat()
                                    val centerY = ((start.y + end.y) / 2).toInt().toFloat()
                                    handleRect = RectF(
                                        centerX - halfWidth,
                                        centerY - halfHeight,
                                        centerX + halfWidth,
                                        centerY + halfHeight
                                    )
                                } else if (start.y == end.y) {
                                    // The centre is truncated to whole pixels, so an edge midpoint
                                    // at x = 150.7 gives centre x 150.
                                    val centerX = ((start.x + end.x) / 2).toInt().toFloat()
                                    val centerY = start.y.toInt().toFloat()
                                    handleRect = RectF(
                                        centerX - halfWidth,
                                        centerY - halfHeight,
                                        centerX + halfWidth,
                                        centerY + halfHeight
                                    )
                                }
                            }
                        }
                        val rect = handleRect
                        L.d { "onDrawForeground: index: $i, start: $start, end: $end, isVertical: $isVertical, rect: $rect" }
                        if (rect != null) {
                            // The stored DragInfo holds this same RectF, so the shifts below also
                            // move the touch target used by onTouchEvent.
                            handleRects.add(DragInfo(cell, rect, i))
                            // Push the handle onto the border line.
                            when (i) {
                                // Edge 0 moves down, edge 1 left, edge 2 up and edge 3 right, each
                                // by handleOffset. With the earlier example, edge 1 becomes (72,
                                // 190, 112, 210).
                                0 -> {
                                    val offset = helper.handleOffset
                                    rect.top += offset
                                    rect.bottom += offset
                                }
                                1 -> {
                                    val offset = helper.handleOffset
                                    rect.left -= offset
                                    rect.right -= offset
                                }
                                2 -> {
                                    val offset = helper.handleOffset
                                    rect.top -= offset
                                    rect.bottom -= offset
                                }
                                3 -> {
                                    val offset = helper.handleOffset
                                    rect.left += offset
                                    rect.right += offset
                                }
                            }
                            val bitmap = helper.handleBitmap
                            if (bitmap != null) {
                                val matrix = Matrix()
                                // The bitmap is placed at the rectangle's top-left corner. For
                                // vertical edges it is turned 90 degrees about the rectangle's
                                // centre.
                                matrix.setTranslate(rect.left, rect.top)
                                if (isVertical) {
                                    matrix.postRotate(
                                        90f,
                                        (rect.right - rect.left) / 2 + rect.left,
                                        (rect.bottom - rect.top) / 2 + rect.top
                                    )
                                }
                                canvas.drawBitmap(bitmap, matrix, null)
                            }
                        }
                    }
                }
            }
        }
        // This publishes the handle list that onTouchEvent tests on ACTION_DOWN. The list is empty
        // when no chosen cell is of type 0.
        regions = handleRects
    }

    /**
     * Replaces the layout and rebuilds the children from collageConfig's loaders, one per cell in
     * cell order. If the config or its loader list is null, the old children stay in place.
     */
    fun setCollageLayout(collageLayout: CollageLayout?, refresh: Boolean) {
        L.d { "setCollageLayout: collageLayout: $collageLayout" }
        this.collageLayout = collageLayout
        if (collageLayout != null) {
            val layouts = collageConfig?.layoutList
            if (layouts != null) {
                val cells = collageLayout.cellList
                // When there are fewer loaders than cells, only an error is logged, and the
                // existing children and their order are kept.
                if (layouts.size < cells.size) {
                    L.e { "initGroupChild: 发生错误！！图片数量小于空间数量" }
                } else {
                    // Every existing child is removed first, so child i always ends up matching
                    // cellList[i]. Loaders beyond the cell count are ignored.
                    val group = layoutUpdater.delegate as CollageViewGroup
                    group.removeAllViews()
                    // Each entry must be a CellMediaLoader, or the cast throws. A loader with no
                    // target view still gets its cell and loads, but adds no child, which shifts
                    // the children after it to lower cell indexes.
                    for (i in 0 until cells.size) {
                        val loader = layouts[i] as CellMediaLoader
                        loader.cell = cells[i]
                        val view = loader.target
                        if (view != null) {
                            group.addView(view)
                        }
                        // Loading starts only after the view has been added, and runs once for
                        // each cell.
                        loader.loadImage(group.context)
                    }
                }
            }
        }
        // Pass refresh as false when a later call will refresh the layout anyway.
        if (refresh) {
            refreshLayout(true)
        }
    }

    /**
     * Recomputes cell geometry for the current width, height, margin and layout, then optionally
     * requests a new layout pass.
     */
    fun refreshLayout(requestLayout: Boolean) {
        // Without this flag, onLayout would skip placing the children when the view's own frame
        // has not changed.
        changed = true

        // Uses the current size, so before the first measure this runs with a width and height of
        // 0.
        layoutUpdater.layoutChildren(width, height, collageMargin, collageLayout)
        if (requestLayout) {
            requestLayout()
        }
    }

    /**
     * The collage takes this width-to-height ratio at its next measure; refresh also lays the cells
     * out again.
     */
    fun setCollageRatio(ratio: AspectRatio?, refresh: Boolean) {
        // Stores the ratio that onMeasure will use to size the collage.
        L.d { "CollageViewTT:: setCollageRatio: collageRatio: $ratio" }
        this.aspectRatio = ratio
        // The measured size depends on the ratio, so a new layout pass is always requested here,
        // even without a refresh.
        requestLayout()
        if (refresh) {
            // Passes false because requestLayout has already been called above.
            refreshLayout(false)
        }
    }

    /**
     * Assigning this property always refreshes the cell layout, unlike calling setCollageRatio
     * with refresh set to false.
     */
    var collageRatio: AspectRatio?
        get() = aspectRatio
        set(value) = setCollageRatio(value, true)

    /**
     * Stores the margin, optionally recomputes cells, and applies the padding as equal outer
     * margins on all four sides. A null margin clears them to 0.
     */
    fun setCollageMargin(margin: CollageMargin?, refresh: Boolean) {
        L.d { "CollageViewTT:: setCollageMargin: collageMargin: $margin" }
        this.collageMargin = margin
        if (refresh) {
            refreshLayout(false)
        }

        // The margins are applied only when the parent gave this view MarginLayoutParams.
        // Otherwise only the cell geometry uses the padding.
        val layoutParams = layoutParams
        var margin1: MarginLayoutParams? = null
        if (layoutParams is MarginLayoutParams) {
            margin1 = layoutParams
        }
        if (margin1 != null) {
            // The padding is truncated to whole pixels, so 12.8 becomes a 12 px margin.
            val padding = margin?.padding?.toInt() ?: 0
            margin1.setMargins(padding, padding, padding, padding)
            setLayoutParams(margin1)
        }
    }

    /**
     * Colours the border paint from the border, or makes it transparent when the border or its
     * colour is null.
     */
    fun setCollageBorder(border: CollageBorder?, refresh: Boolean) {
        L.d { "CollageViewTT:: setCollageBorder: collageBorder: $border" }
        collageBorder = border
        val scale = collageConfig?.scale
        val borderPaint = paint
        // A config scale of exactly 0 hides the border whatever colour is set.
        if (scale != null && scale == 0f) {
            borderPaint.color = Color.TRANSPARENT
        } else {
            borderPaint.color = border?.borderColor?.toInt() ?: Color.TRANSPARENT
        }
        if (refresh) {
            // A border change affects only the paint, so a redraw is enough and no new layout is
            // needed.
            invalidate()
        }
    }

    /**
     * Sets the outline width. The border colour comes back only while the width is non-zero.
     */
    fun setBorderSize(borderSize: Float, refresh: Boolean) {
        L.d { "setBorderSize: borderSize: $borderSize" }
        val borderPaint = paint
        borderPaint.strokeWidth = borderSize
        // An Android stroke width of 0 still draws a one-pixel hairline, so the colour is made
        // transparent to hide the border.
        if (borderSize == 0f) {
            borderPaint.color = Color.TRANSPARENT
        } else {
            borderPaint.color = collageBorder?.borderColor?.toInt() ?: Color.TRANSPARENT
        }
        if (refresh) {

            invalidate()
        }
    }

    /**
     * The frame passed in is ignored. Children are placed only at their cells' bounds, and only
     * when the frame changed or a refresh was flagged.
     */
    override fun onLayout(isChanged: Boolean, l: Int, t: Int, r: Int, b: Int) {

        // Combines the framework's flag with the view's own changed flag, so refreshLayout can
        // force this pass.
        val layout = isChanged || changed
        L.d { "CollageViewTT:: onLayout: isChanged: $layout" }
        if (layout) {
            val collageLayout = collageLayout
            val group = layoutUpdater.delegate as CollageViewGroup
            val childCount = group.childCount
            // Nothing is placed while the layout is null.
            collageLayout?.let { layout1 ->
                for (i in 0 until childCount) {
                    if (i < layout1.cellList.size) {
                        layout1.cellList[i].bounds?.let { rectF: RectF ->
                            L.d { "CollageViewTT:: onLayout: " }

                            // Bounds are truncated to ints, so a cell at (10.9, 0, 200.5, 300) is
                            // laid out at (10, 0, 200, 300). A cell with null bounds leaves its
                            // child where it was.
                            group.getChildAt(i).layout(
                                rectF.left.toInt(),
                                rectF.top.toInt(),
                                rectF.right.toInt(),
                                rectF.bottom.toInt()
                            )
                        }
                    } else {
                        // Children beyond the number of cells are not placed.
                        break
                    }
                }
            }
        }
        // Reset on every pass, even when the layout is null and nothing was placed.
        changed = false
    }


    /**
     * Fits the collage inside the parent's measured size minus the margin on each side, keeping
     * aspectRatio. A non-editable layout is then squared.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The same padding that setCollageMargin applies as outer margins, subtracted here from
        // both sides.
        val px = collageMargin?.padding?.toInt() ?: 0
        val parent1 = parent as? ViewGroup
        if (parent1 != null) {
            // Uses the parent's measured size from before this measure, not the spec passed in.
            val width = parent1.measuredWidth - px * 2
            val parent2 = parent as? ViewGroup
            if (parent2 != null) {
                val height = parent2.measuredHeight - px * 2
                L.d { "CollageViewTT:: onMeasure: width: $width, height: $height" }

                // Suitable size.
                val ratio = 1.0F * width / height
                // Without a ratio, the size from super.onMeasure stays in place.
                val clippedAspectRatio = aspectRatio
                if (clippedAspectRatio != null) {
                    val clippedAspectRatio1 = clippedAspectRatio.value
                    var targetWidth: Int
                    var targetHeight: Int
                    // For example, a 1040x1880 space has ratio 0.553. With aspect 1.0 the result
                    // is 1040x1040 because width limits; with aspect 0.5 it is 940x1880 because
                    // height limits.
                    if (ratio < clippedAspectRatio1) {
                        targetWidth = width
                        targetHeight = (width / clippedAspectRatio1).toInt()
                    } else {
                        targetHeight = height
                        targetWidth = (height * clippedAspectRatio1).toInt()
                    }
                    L.d {
                        "CollageViewTT:: onMeasure: aspectRatio: $clippedAspectRatio1, width: $targetWidth, height: $targetHeight"
                    }

                    // Layouts that are not editable stay square.
                    if (collageLayout != null && !collageLayout!!.isEditable) {
                        // The square takes the smaller side, so 940x1880 becomes 940x940.
                        targetWidth = min(targetWidth, targetHeight)
                        targetHeight = targetWidth
                    }
                    L.d { "CollageViewTT:: onMeasure: width: $targetWidth, height: $targetHeight" }
                    // Children are not measured again here; their sizes come from onLayout and the
                    // cell bounds.
                    setMeasuredDimension(targetWidth, targetHeight)
                }
            }
        }
    }

    /**
     * Recomputes cell geometry for the new size. It does not request another layout, because the
     * size change is already part of a layout pass.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        L.d { "CollageViewTT:: onSizeChanged: w: $w, h: $h" }


        // The changed flag is not set here, so children move only if the framework reports a
        // changed frame to onLayout.
        layoutUpdater.layoutChildren(width, height, collageMargin, collageLayout)

    }

    /**
     * Redraws so that the outlines reflect the new selection.
     */
    fun setChoosePic(choosePic: CellMediaLoader?) {
        touchDispatcher.selectedPic = choosePic
        invalidate()
    }

    /**
     * Redraws because drawChild reads the swap flag to decide on the dashed outlines.
     */
    fun setSwapState(swapState: Boolean) {
        touchDispatcher.swapEnabled = swapState
        invalidate()
    }

    /**
     * Dispatches each gesture to one of three paths, chosen on ACTION_DOWN: dragging a handle, or
     * else picking a cell and then transforming the selected picture. The same path then receives
     * the rest of the stream.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            val regions = regions
            val collageLayout = collageLayout
            val dispatcher = touchDispatcher
            val group = dispatcher.viewGroup
            // Only ACTION_DOWN decides the target. Later events follow the drag or the selected
            // picture chosen here.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val x = event.x
                val y = event.y
                var touchedHandle: DragInfo? = null
                // Handles can be grabbed only while a picture is selected, and only through the
                // rectangles from the last foreground draw.
                if (dispatcher.selectedPic != null && regions != null) {
                    touchedHandle = regions.firstOrNull { it.iconRectF?.contains(x, y) == true }
                }
                // Setting this also clears any earlier drag when the touch does not start on a
                // handle.
                dispatcher.dragInfo = touchedHandle
                if (touchedHandle == null) {
                    // Find the cell under the finger, -1 when none.
                    val childCount = group.childCount
                    // Searches the children in order for the first cell whose region contains the
                    // touch, ending with -1 when none does.
                    var index = 0
                    // The loop ends either at a hit, with index equal to that child's cell, or
                    // after every child with index set to -1.
                    while (true) {
                        if (index >= childCount) {
                            index = -1
                            break
                        }
                        if (collageLayout != null) {
                            val cells = collageLayout.cellList
                            if (index >= 0 && index < cells.size) {
                                val cell = cells[index]
                                var region = cell.region
                                // The region is built once, from the path clipped to the truncated
                                // bounds, and cached on the cell. A cell with no path or bounds
                                // caches an empty region that never matches.
                                if (region == null) {
                                    region = Region()
                                    val path = cell.path
                                    if (path != null) {
                                        val bounds = cell.bounds
                                        if (bounds != null) {
                                            region.setPath(
                                                path,
                                                Region(
                                                    bounds.left.toInt(),
                                                    bounds.top.toInt(),
                                                    bounds.right.toInt(),
                                                    bounds.bottom.toInt()
                                                )
                                            )
                                        }
                                    }
                                    cell.region = region
                                }
                                // The touch position is truncated to whole pixels for the region
                                // test.
                                if (region.contains(x.toInt(), y.toInt())) {
                                    break
                                }
                            }
                        }
                        index++
                    }
                    // The swap is called before selection changes, with the touched index, which
                    // may be -1.
                    if (dispatcher.selectedPic != null && dispatcher.swapEnabled) {
                        dispatcher.onSwap(index)
                    }
                    // The result of onSelect becomes the new selected picture, so the touch that
                    // picks a cell also starts that picture's gesture below.
                    dispatcher.selectedPic = dispatcher.onSelect(index)
                }
            }
            // Non-null only after ACTION_DOWN on a handle; such a gesture moves the border instead
            // of the picture.
            val dragInfo = dispatcher.dragInfo
            if (dragInfo != null) {
                if (collageLayout != null) {
                    val width = group.width
                    val height = group.height
                    val controller = dispatcher.dragController
                    val cells = collageLayout.cellList
                    val swapPairs = controller.withPointList
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Touch positions are stored as fractions of the group size, so x =
                            // 540 in a 1080 px width is stored as 0.5.
                            controller.lastX = event.x / width
                            controller.lastY = event.y / height
                            // Collects, for every polygon cell, the pair of current corners lying
                            // on the dragged edge's line, so that the controller can move shared
                            // corners together.
                            swapPairs.clear()
                            val dragCell = dragInfo.cell
                            val side = dragInfo.position
                            // The dragged edge runs from corner position to the next corner,
                            // wrapping from corner 3 back to 0.
                            val start: CellPoint = dragCell.originPointList[side]
                            val end: CellPoint = if (side == 3) {
                                dragCell.originPointList[0]
                            } else {
                                dragCell.originPointList[side + 1]
                            }
                            // Line through the dragged edge: x = intercept when vertical, else y = slope * x + intercept.
                            val dx = end.x - start.x
                            val vertical = dx == 0f
                            // For example, an edge from (0.5, 0) to (0.5, 1) is vertical with
                            // intercept 0.5, and an edge from (0, 0.25) to (1, 0.75) gives slope
                            // 0.5 and intercept 0.25.
                            val slope = if (vertical) 0f else (end.y - start.y) / dx
                            val intercept = if (vertical) start.x else start.y - start.x * slope
                            L.d { "onActionDown: slope: $slope, intercept: $intercept, isVertical: $vertical" }
                            // Cells that are not polygon cells take no part in the drag.
                            for (cell in cells) {
                                if (cell is PolygonCell) {
                                    val pointList = cell.pointList
                                    val oriPointList = cell.originPointList
                                    L.d { "onActionDown: pointList1: $oriPointList" }
                                    // Look for two consecutive corners of this cell on the dragged line.
                                    val count = oriPointList.size + 1
                                    // Holds the corner matched at the previous step. When the next
                                    // corner also lies on the line, the two form an edge on the
                                    // dragged border.
                                    var previous: CellPoint? = null
                                    var current: CellPoint?
                                    var i = 0
                                    // With corners A, B, C, D where B and C lie on the line, the
                                    // loop breaks at C and adds the pair (B, C). With D and A on
                                    // the line, the wrap step pairs (D, A).
                                    while (true) {
                                        if (i >= count) {
                                            current = null
                                            break
                                        }
                                        // The line test uses the original points, while the
                                        // recorded pair comes from the current points at the same
                                        // indexes.
                                        current = if (i == pointList.size) pointList[0] else pointList[i]
                                        val oriPoint = if (i == oriPointList.size) oriPointList[0] else oriPointList[i]
                                        val onLine = if (vertical) {
                                            oriPoint.x == intercept
                                        } else {
                                            oriPoint.x * slope + intercept == oriPoint.y
                                        }
                                        val pointIndex = i
                                        L.d {
                                            "onActionDown: index: $pointIndex, pointList: $oriPointList, isVertical: $vertical, isOnLine: $onLine, point: $oriPoint"
                                        }
                                        // A corner that is off the line resets the pair, so only
                                        // two consecutive matching corners count.
                                        if (onLine) {
                                            if (previous != null) {
                                                break
                                            }
                                            previous = current
                                        } else {
                                            previous = null
                                        }
                                        i++
                                    }
                                    L.d { "onActionDown: pointList2: $oriPointList" }
                                    // When the loop runs out without a match, current is null. A
                                    // cell touching the line at only one corner therefore adds no
                                    // pair.
                                    if (previous != null && current != null) {
                                        swapPairs.add(SwapPair(previous, current))
                                    }
                                }
                            }
                            L.d { "onActionDown: downDrag: $dragInfo" }
                            L.d { "onActionDown: withPointList: ${controller.withPointList}" }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // The delta sent to moveBorder is the change since the last event,
                            // also as a fraction of the group size.
                            val moveX = event.x / width
                            val moveY = event.y / height
                            // Afterwards the current position becomes the base for the next delta.
                            controller.moveBorder(dragInfo, moveX - controller.lastX, moveY - controller.lastY)
                            controller.lastX = moveX
                            controller.lastY = moveY
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            val upX = event.x / width
                            val upY = event.y / height
                            // The final delta is applied, and the corner pairs are cleared because
                            // the drag has ended.
                            controller.moveBorder(dragInfo, upX - controller.lastX, upY - controller.lastY)
                            swapPairs.clear()
                        }
                    }
                }
                // Every event of a border drag relayouts the cells and children, so the border
                // follows the finger.
                group.refreshLayout(true)
            } else {
                // With no handle drag, the event goes to the selected picture's view, if there is
                // one.
                val pic = dispatcher.selectedPic
                if (pic != null) {
                    val view = pic.target
                    if (view != null) {
                        L.d { "onTouchEvent: 执行Cell action: ${event.action}" }
                        L.d { "onTouchEvent: event: $event" }
                        // Without a drawable there is nothing to transform, so the view handles
                        // the event itself.
                        if (view.drawable == null) {
                            view.onTouchEvent(event)
                        } else {
                            // Masking the action keeps ACTION_POINTER_DOWN and ACTION_POINTER_UP
                            // distinct from their pointer-index bits.
                            val actionMasked = event.action and 0xff
                            val savedMatrix = view.savedMatrix
                            val secondPoint = view.secondPoint
                            val startPoint = view.startPoint
                            when (actionMasked) {
                                // Each gesture starts from a copy of the current matrix, and later
                                // moves apply their offsets to that copy.
                                MotionEvent.ACTION_DOWN -> {
                                    savedMatrix.set(view.currentMatrix)
                                    startPoint.set(event.x, event.y)
                                    secondPoint.set(event.x, event.y)
                                    // Mode 1 is a one-finger pan, mode 4 means two fingers are
                                    // down but no gesture has been chosen yet, and modes 2 and 3
                                    // follow that choice. Mode 0 means idle.
                                    view.mode = 1
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    val midPoint = view.midPoint
                                    // Decide between scaling (2) and rotating (3) from the angle the second finger moved.
                                    if (view.mode == 4) {
                                        // The second finger's offset from the first, placed at
                                        // startPoint, so moving both fingers together does not
                                        // count as a change.
                                        val moved = PointF(
                                            event.getX(1) - event.getX(0) + startPoint.x,
                                            event.getY(1) - event.getY(0) + startPoint.y
                                        )
                                        // Distance the second finger has moved relative to the
                                        // first since the second finger went down.
                                        val toMoved = CellPlaceholderView.distance(
                                            secondPoint.x, secondPoint.y, moved.x, moved.y
                                        ).toDouble()
                                        val startToMoved = CellPlaceholderView.distance(
                                            startPoint.x, startPoint.y, moved.x, moved.y
                                        ).toDouble()
                                        val startToSecond = CellPlaceholderView.distance(
                                            startPoint.x, startPoint.y, secondPoint.x, secondPoint.y
                                        ).toDouble()
                                        // No choice is made until that movement reaches 10 px.
                                        if (toMoved >= 10.0) {
                                            // By the law of cosines, this is the angle at
                                            // secondPoint between the finger line and the second
                                            // finger's movement.
                                            val angle = acos(
                                                (startToSecond * startToSecond + toMoved * toMoved - startToMoved * startToMoved)
                                                    / (2 * toMoved * startToSecond)
                                            )
                                            // A movement between 45 and 135 degrees, so mostly
                                            // across the finger line, chooses mode 3. Movement
                                            // along the line chooses mode 2. For example, moving
                                            // straight away from the first finger gives about 0
                                            // degrees and mode 2.
                                            view.mode = if (angle > PI / 4 && angle < 3 * (PI / 4)) 3 else 2
                                        }
                                    }
                                    val mode = view.mode
                                    // The pan rebuilds the matrix from the saved copy plus the
                                    // total offset, so errors do not add up from one move to the
                                    // next.
                                    if (mode == 1) {
                                        view.currentMatrix.set(savedMatrix)
                                        view.currentMatrix.postTranslate(event.x - startPoint.x, event.y - startPoint.y)
                                        view.imageMatrix = view.currentMatrix
                                    } else if (mode == 2 || mode == 3) {
                                        // Both mode 2 and mode 3 apply the scale and then the
                                        // rotation, about the midpoint taken when the second
                                        // finger went down.
                                        val newDistance = CellPlaceholderView.distance(
                                            event.getX(0), event.getY(0), event.getX(1), event.getY(1)
                                        )
                                        view.currentMatrix.set(savedMatrix)
                                        // Scale relative to the finger spread when the second
                                        // finger went down.
                                        val scale = newDistance / view.oldDistance
                                        val values = FloatArray(9)
                                        view.currentMatrix.getValues(values)
                                        val scaleX = abs(values[0])
                                        // The scale is capped at 3 divided by the sum of the first
                                        // two matrix values. For example, with values[0] = 1.5 and
                                        // values[1] = 0 the cap is 2, so a pinch factor of 2.5 is
                                        // applied as 2.
                                        val limitedScale = min(scale, 3.0F / (abs(values[1]) + scaleX))
                                        // A zero factor is skipped, because it would collapse the
                                        // image.
                                        if (limitedScale != 0f) {
                                            view.currentMatrix.postScale(limitedScale, limitedScale, midPoint.x, midPoint.y)
                                            view.imageMatrix = view.currentMatrix
                                        }
                                        // Same relative second-finger point as in mode 4, now used
                                        // to measure the rotation.
                                        val moved = PointF(
                                            event.getX(1) - event.getX(0) + startPoint.x,
                                            event.getY(1) - event.getY(0) + startPoint.y
                                        )
                                        val secondToMoved = CellPlaceholderView.distance(
                                            secondPoint.x, secondPoint.y, moved.x, moved.y
                                        ).toDouble()
                                        val startToMoved = CellPlaceholderView.distance(
                                            startPoint.x, startPoint.y, moved.x, moved.y
                                        ).toDouble()
                                        val startToSecond = CellPlaceholderView.distance(
                                            startPoint.x, startPoint.y, secondPoint.x, secondPoint.y
                                        ).toDouble()
                                        // The angle at startPoint between the original finger line
                                        // and the current one. The clamp keeps rounding errors
                                        // from pushing acos outside its range.
                                        val angle = acos(
                                            ((startToSecond * startToSecond + startToMoved * startToMoved - secondToMoved * secondToMoved)
                                                / (2 * startToMoved * startToSecond)).coerceIn(-1.0, 1.0)
                                        )
                                        // The side of the moved point decides the direction of rotation.
                                        val side = (secondPoint.y - startPoint.y).toDouble() * moved.x
                                        // Evaluates the line through startPoint and secondPoint at
                                        // the moved point. A positive value turns the angle into
                                        // 2π − angle, which is the same turn in the opposite
                                        // direction.
                                        val rotation = if ((startPoint.x - secondPoint.x).toDouble() * moved.y + side +
                                            (secondPoint.x * startPoint.y - startPoint.x * secondPoint.y) > 0.0
                                        ) {
                                            2 * PI - angle
                                        } else {
                                            angle
                                        }
                                        // Converts radians to degrees, so π/2 becomes 90.
                                        view.currentMatrix.postRotate((rotation * 180 / PI).toFloat(), midPoint.x, midPoint.y)
                                        view.imageMatrix = view.currentMatrix
                                    }
                                }
                                // Starts a two-finger gesture from the first two pointers.
                                MotionEvent.ACTION_POINTER_DOWN -> {
                                    val midPoint = view.midPoint
                                    // Only a pointer that lands at index 0 or 1 resets the
                                    // gesture, so a third finger changes nothing.
                                    if (event.actionIndex <= 1) {
                                        startPoint.set(event.getX(0), event.getY(0))
                                        secondPoint.set(event.getX(1), event.getY(1))
                                        midPoint.set((startPoint.x + secondPoint.x) / 2, (startPoint.y + secondPoint.y) / 2)
                                        view.oldDistance = CellPlaceholderView.distance(
                                            startPoint.x, startPoint.y, secondPoint.x, secondPoint.y
                                        )
                                        savedMatrix.set(view.currentMatrix)
                                        // Fingers 10 px apart or closer never leave mode 1 for
                                        // mode 4.
                                        if (view.oldDistance > 10.0F) {
                                            view.mode = 4
                                        }
                                    }
                                }
                                // Lifting any finger ends the gesture. A remaining finger does not
                                // resume panning, because the mode becomes 0.
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                                    // Taps are detected only in pan mode, so lifting from a
                                    // two-finger gesture is never a tap.
                                    if (view.mode == 1) {
                                        // A release less than 50 px from the down point counts as
                                        // a tap.
                                        if (CellPlaceholderView.distance(
                                                startPoint.x, startPoint.y, event.x, event.y
                                            ) < 50.0F
                                        ) {
                                            // A second tap within 500 ms and 50 px of the previous
                                            // one counts as a double tap.
                                            var now = System.currentTimeMillis()
                                            val lastClickPoint = view.lastClickPoint
                                            // Double tap: zoom between the preset scale levels.
                                            if (now - view.lastClickTime < 500L &&
                                                CellPlaceholderView.distance(
                                                    startPoint.x, startPoint.y, lastClickPoint.x, lastClickPoint.y
                                                ) < 50.0F
                                            ) {
                                                val tapX = startPoint.x
                                                val tapY = startPoint.y
                                                L.d { "onTouchEvent: double tap: x: $tapX, y: $tapY" }
                                                val values = FloatArray(9)
                                                view.currentMatrix.getValues(values)
                                                val scaleX = abs(values[0])
                                                // The sum of the absolute first two matrix values is
                                                // used as the current scale, the same measure as the
                                                // pinch cap.
                                                val currentScale = abs(values[1]) + scaleX
                                                // The double tap steps up through the scale levels
                                                // and wraps to minScale. With midScale 2 and
                                                // maxScale 3: a scale of 1 goes to 2, 2 goes to 3, 3
                                                // goes back to minScale, and anything below 0.5 goes
                                                // to minScale.
                                                val targetScale = if (currentScale >= 0.5F && currentScale < view.midScale) {
                                                    view.midScale
                                                } else if (currentScale >= view.midScale) {
                                                    if (currentScale < view.maxScale) view.maxScale else view.minScale
                                                } else {
                                                    view.minScale
                                                }
                                                // The zoom is centred on the tapped point. For
                                                // example, going from 1 to 2 applies a factor of 2
                                                // about the tap.
                                                val factor = targetScale / currentScale
                                                view.currentMatrix.postScale(factor, factor, tapX, tapY)
                                                view.imageMatrix = view.currentMatrix
                                                // Storing a time of 0 makes the next tap start a new
                                                // pair instead of chaining a third tap into another
                                                // double tap.
                                                now = 0L
                                            }
                                            // Every tap, single or double, becomes the reference
                                            // for detecting the next double tap.
                                            lastClickPoint.set(startPoint)
                                            view.lastClickTime = now
                                        }
                                        // Applies the pan's final matrix to the view even when the
                                        // release was not a tap.
                                        view.imageMatrix = view.currentMatrix
                                    }
                                    // Back to idle, so the next pointer-down or down event starts
                                    // a new gesture.
                                    view.mode = 0
                                }
                            }
                            // The picture's view redraws on the next animation frame after every
                            // handled event.
                            ViewCompat.postInvalidateOnAnimation(view)
                        }
                        // The group redraws as well, so the outlines drawn around the children
                        // stay current.
                        group.invalidate()
                    }
                }
            }
        }
        // Returning true consumes every event, including ACTION_DOWN, so this view keeps receiving
        // the rest of each gesture.
        return true
    }

    companion object {
        /** The default style the view is built with: none. */
        const val DEFAULT_VALUE = 0
    }
}
