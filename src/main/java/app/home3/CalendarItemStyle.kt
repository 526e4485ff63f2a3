/*
 * Turns one calendar-day style resource into an immutable value. fromStyle opens the style with
 * the MaterialCalendarItem attributes and reads the four insets, three colour lists, the stroke
 * width and two shape resource ids. It then recycles the attributes, and only after that builds
 * the shape model from those ids, which needs no open attributes.
 */
package app.home3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import com.google.android.material.R
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * How one kind of day of the date picker's calendar is drawn, read from its item style: the fill,
 * text and stroke colours, the stroke width, the item's shape and its insets. (The material
 * library keeps its own copy of this to itself.)
 */
class CalendarItemStyle(
    val backgroundColor: ColorStateList?,
    val textColor: ColorStateList?,
    val strokeColor: ColorStateList?,
    val strokeWidth: Int,
    val itemShape: ShapeAppearanceModel,
    val insets: Rect
) {
    companion object {

        @JvmStatic
        fun fromStyle(styleResId: Int, context: Context): CalendarItemStyle {
            // A style id of 0 names no resource, so require throws IllegalArgumentException before
            // any attributes are obtained.
            require(styleResId != 0) { "Cannot create a CalendarItemStyle with a styleResId of 0" }
            // The typed array stays open until recycle below, so every read has to happen before
            // that call.
            val attributes = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem)
            val insets = Rect(
                attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0)
            )
            // Any of the three colour lists may be null when the style leaves its attribute out,
            // which is why the constructor takes them as nullable.
            val backgroundColor = MaterialResources.getColorStateList(
                context, attributes, R.styleable.MaterialCalendarItem_itemFillColor
            )
            val textColor = MaterialResources.getColorStateList(
                context, attributes, R.styleable.MaterialCalendarItem_itemTextColor
            )
            val strokeColor = MaterialResources.getColorStateList(
                context, attributes, R.styleable.MaterialCalendarItem_itemStrokeColor
            )
            // A stroke width missing from the style is 0. A nonzero width rounds to at least one
            // pixel, unlike the insets, which are read as truncated offsets.
            val strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0)
            val shapeAppearance = attributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0)
            val shapeOverlay = attributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)
            attributes.recycle()
            // A missing shape appearance or overlay comes in here as id 0.
            val itemShape = ShapeAppearanceModel.builder(context, shapeAppearance, shapeOverlay).build()
            return CalendarItemStyle(backgroundColor, textColor, strokeColor, strokeWidth, itemShape, insets)
        }
    }
}
