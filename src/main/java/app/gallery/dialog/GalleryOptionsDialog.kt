/*
 * Bottom-sheet options menu with two layouts: the first constructor inflates a
 * PlanOptionsBindingBase (variant 0), the second a FolderOptionsBindingBase (variant 1). Each
 * constructor shows or hides rows from its flags and gives every row a click listener. The shared
 * fields hold the activity, listener, pin flag and two colors, and variant decides which binding
 * class the rest of the code casts to. updatePinState serves variant 0 and updatePinStateAlt
 * serves variant 1; both recolor the pin row from isPinned, and onStart expands the sheet.
 */
package app.gallery.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseBottomSheetDialog
import app.binding.PlanOptionsBindingBase
import app.binding.folder.FolderOptionsBindingBase
import app.folder3.FolderMenuClickListener
import app.folder3.MediaListCallback as FolderMediaListCallback
import app.function.OneArgFunction
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import compat.DrawableTint
class GalleryOptionsDialog : BaseBottomSheetDialog {

    /**
     * Builds the variant 0 menu; the colors are read before updatePinState runs at the end,
     * because that method tints with pinnedColor or defaultColor.
     */
    constructor(
        activity: Activity,
        translate: Boolean,
        add: Boolean,
        delete: Boolean,
        hideAll: Boolean,
        hideMedia: Boolean,
        pin: Boolean,
        listener: MediaListCallback,
    ) : super(activity) {
        this.variant = 0
        this.activity = activity
        this.isPinned = pin
        this.listener = listener
        binding = DataBindingUtil.inflate<PlanOptionsBindingBase>(layoutInflater, 2131558675, null, false)
        PlanOptionsBindingBase.DEFAULT_FLAGS
        pinnedColor = activity.getColor(2131099680)
        defaultColor = B_2.r(2130968982, activity)
        handler = Handler(Looper.getMainLooper())
        setContentView(binding.root)

        (binding as PlanOptionsBindingBase).option5.setVisibility(B_2.U(translate))
        (binding as PlanOptionsBindingBase).option4.setVisibility(B_2.U(hideAll))
        (binding as PlanOptionsBindingBase).option6.setVisibility(B_2.U(add))
        (binding as PlanOptionsBindingBase).option1.setVisibility(B_2.U(delete))
        (binding as PlanOptionsBindingBase).option2.setVisibility(B_2.U(hideMedia))

        // Each of the nine rows gets its own PopupItemClickListener holding this dialog and a
        // distinct index from 0 to 8, tied to the row in these calls rather than to the order of
        // the flags above.
        B_2.K((binding as PlanOptionsBindingBase).llSelect, 100, PopupItemClickListener(this, 0))
        B_2.K((binding as PlanOptionsBindingBase).llSort, 100, PopupItemClickListener(this, 1))
        B_2.K((binding as PlanOptionsBindingBase).option5, 100, PopupItemClickListener(this, 2))
        B_2.K((binding as PlanOptionsBindingBase).llSlideShow, 100, PopupItemClickListener(this, 3))
        B_2.K((binding as PlanOptionsBindingBase).llColumns, 100, PopupItemClickListener(this, 4))
        B_2.K((binding as PlanOptionsBindingBase).option2, 100, PopupItemClickListener(this, 5))
        B_2.K((binding as PlanOptionsBindingBase).option4, 100, PopupItemClickListener(this, 6))
        B_2.K((binding as PlanOptionsBindingBase).option6, 100, PopupItemClickListener(this, 7))
        B_2.K((binding as PlanOptionsBindingBase).option1, 100, PopupItemClickListener(this, 8))
        updatePinState()
    }

    /**
     * Builds the variant 1 menu. Each flag sets one row to VISIBLE (0) or GONE (8) by position in
     * the calls below: rename drives llRename, addToExistingFolder drives llPin, swipeToDelete
     * drives llRestoreAll, singleTapGoBack drives llClearALl, createNewFolder drives llClearCover
     * and persistSelection drives llDeleteFolder.
     */
    constructor(
        activity: Activity,
        rename: Boolean,
        addToExistingFolder: Boolean,
        createNewFolder: Boolean,
        swipeToDelete: Boolean,
        singleTapGoBack: Boolean,
        persistSelection: Boolean,
        pin: Boolean,
        listener: FolderMediaListCallback,
    ) : super(activity) {
        this.variant = 1
        this.activity = activity
        this.isPinned = pin
        this.listener = listener
        this.binding = DataBindingUtil.inflate<FolderOptionsBindingBase>(layoutInflater, 2131558773, null, false)
        FolderOptionsBindingBase.DEFAULT_FLAGS
        this.pinnedColor = activity.getColor(2131099680)
        this.defaultColor = B_2.r(2130968982, activity)
        this.handler = Handler(Looper.getMainLooper())
        setContentView(binding.root)
        (this.binding as FolderOptionsBindingBase).llRename.setVisibility(if (rename) 0 else 8)
        (this.binding as FolderOptionsBindingBase).llPin.setVisibility(if (addToExistingFolder) 0 else 8)
        (this.binding as FolderOptionsBindingBase).llRestoreAll.setVisibility(if (swipeToDelete) 0 else 8)
        (this.binding as FolderOptionsBindingBase).llClearALl.setVisibility(if (singleTapGoBack) 0 else 8)
        (this.binding as FolderOptionsBindingBase).llClearCover.setVisibility(if (createNewFolder) 0 else 8)
        (this.binding as FolderOptionsBindingBase).llDeleteFolder.setVisibility(if (persistSelection) 0 else 8)
        // Ten rows get FolderMenuClickListener instances with indexes 0 to 9, and rows hidden
        // above still keep their listener.
        B_2.K((this.binding as FolderOptionsBindingBase).llSelect, 100, FolderMenuClickListener(this, 0))
        B_2.K((this.binding as FolderOptionsBindingBase).llSort, 100, FolderMenuClickListener(this, 1))
        B_2.K((this.binding as FolderOptionsBindingBase).llRename, 100, FolderMenuClickListener(this, 2))
        B_2.K((this.binding as FolderOptionsBindingBase).llSlideShow, 100, FolderMenuClickListener(this, 3))
        B_2.K((this.binding as FolderOptionsBindingBase).llColumns, 100, FolderMenuClickListener(this, 4))
        B_2.K((this.binding as FolderOptionsBindingBase).llClearCover, 100, FolderMenuClickListener(this, 5))
        B_2.K((this.binding as FolderOptionsBindingBase).llDeleteFolder, 100, FolderMenuClickListener(this, 6))
        B_2.K((this.binding as FolderOptionsBindingBase).llRestoreAll, 100, FolderMenuClickListener(this, 7))
        B_2.K((this.binding as FolderOptionsBindingBase).llClearALl, 100, FolderMenuClickListener(this, 8))
        B_2.K((this.binding as FolderOptionsBindingBase).llPin, 100, FolderMenuClickListener(this, 9))
        updatePinStateAlt()
    }

    @JvmField
    val activity: Activity
    /**
     * Holds whichever binding class the constructor inflated, and every access casts it, so the
     * cast must match variant.
     */
    val binding: ViewDataBinding
    @JvmField
    val listener: OneArgFunction
    /**
     * Both pin update methods read this when they are called, so changing it shows nothing until
     * the matching update method runs.
     */
    @JvmField
    var isPinned: Boolean
    val defaultColor: Int
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    @JvmField
    val handler: Handler
    val pinnedColor: Int
    /**
     * 0 from the first constructor and 1 from the second; it picks the binding class used
     * everywhere else.
     */
    val variant: Int

    /**
     * For a variant 0 dialog: when isPinned is true, the check icon gets one image and the check
     * icon, pin icon and title all take pinnedColor; otherwise they get the other image and
     * defaultColor. The tint follows setImageResource so it lands on the new drawable. On a
     * variant 1 dialog the cast throws ClassCastException.
     */
    fun updatePinState() {
        val shouldPin = this.isPinned
        val primaryIcon = (binding as PlanOptionsBindingBase).ivPinCheck
        val title = (binding as PlanOptionsBindingBase).tvPinText
        val pinIcon = (binding as PlanOptionsBindingBase).ivPinIcon
        if (shouldPin) {
            primaryIcon.setImageResource(2131231379)
            val drawable = primaryIcon.drawable
            DrawableTint.setTint(drawable, pinnedColor)
            val pinDrawable = pinIcon.drawable
            DrawableTint.setTint(pinDrawable, pinnedColor)
            title.setTextColor(pinnedColor)
        } else {
            primaryIcon.setImageResource(2131231380)
            val primaryDrawable = primaryIcon.drawable
            DrawableTint.setTint(primaryDrawable, defaultColor)
            val pinDrawable = pinIcon.drawable
            DrawableTint.setTint(pinDrawable, defaultColor)
            title.setTextColor(defaultColor)
        }
    }

    /**
     * Same recoloring as updatePinState, applied to the FolderOptionsBindingBase layout of a
     * variant 1 dialog.
     */
    fun updatePinStateAlt() {
        val shouldPin = this.isPinned
        val ivPinCheck = (binding as FolderOptionsBindingBase).ivPinCheck
        val tvPinText = (binding as FolderOptionsBindingBase).tvPinText
        val ivPinIcon = (binding as FolderOptionsBindingBase).ivPinIcon

        if (shouldPin) {
            ivPinCheck.setImageResource(2131231379)
            val drawable = ivPinCheck.drawable
            DrawableTint.setTint(drawable, pinnedColor)
            val pinDrawable = ivPinIcon.drawable
            DrawableTint.setTint(pinDrawable, pinnedColor)
            tvPinText.setTextColor(pinnedColor)
        } else {
            ivPinCheck.setImageResource(2131231380)
            val drawable = ivPinCheck.drawable
            DrawableTint.setTint(drawable, defaultColor)
            val pinDrawable = ivPinIcon.drawable
            DrawableTint.setTint(pinDrawable, defaultColor)
            tvPinText.setTextColor(defaultColor)
        }
    }

    /**
     * Both variants do the same: after super.onStart they look up the sheet container and, if it
     * is found, set state 3 (expanded) so the menu opens fully instead of at its peek height.
     */
    override fun onStart() {
        when (variant) {
            0 -> {
                super.onStart()
                val bottomSheet = findViewById<FrameLayout>(2131362068)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.setState(3)
                }
            }
            else -> {
                super.onStart()
                val bottomSheet = findViewById<FrameLayout>(2131362068)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.setState(3)
                }
            }
        }
    }
}
