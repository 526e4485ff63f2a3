/*
 * A PopupWindow that takes one of three layouts, chosen by the constructor and recorded in mode.
 * Mode 0 shows file option rows, mode 2 shows settings rows whose visibility comes from four
 * flags, and mode 1 shows a recycler list of choices. Each row gets a click listener that carries
 * this popup and the row's index, and the listeners can reach the stored callback. In modes 0 and
 * 2, showAsDropDown places the popup above the anchor, using the count of visible rows, and
 * animates it in. dismiss animates it out and posts the real close 145 ms later. Mode 1 keeps the
 * PopupWindow defaults.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.choice.ChoiceAdapter
import app.database.ActionLambda
import app.databinding.SettingsGroupBinding
import app.dispatch.TaskRunnable
import app.filemenu.FileActionClickListener
import app.function.OneArgFunction
import app.gallery2.MoreMenuLambda
import app.home.nav.MediaActionFunction
import app.home.nav.UiEventHandler
import app.lifecycle.AppUtils
import app.task3.DeferredTask
import com.google.android.gms.internal.play_billing.B_2
import frame.view.alpha.AlphaSelfLinearLayout
import popups.FileOptionsBinding
import ui.databinding.ChoiceBinding

class FileActionPopup : PopupWindow {
    // 0: file options menu, 1: choice list, 2: settings group menu
    val mode: Int
    /**
     * Kept so animations and dimensions can be loaded after construction.
     */
    val context: Context
    @JvmField
    val callback: ((Any?) -> Any?)?
    // Menu rows for modes 0 and 2, the list adapter for mode 1
    val rows: Any

    constructor(c: Context, lambda: ActionLambda?) : super(c) {
        mode = 0
        context = c
        callback = lambda
        val binding = FileOptionsBinding.inflate(LayoutInflater.from(c))

        rows = arrayOf(binding.llLock, binding.llOpenWith, binding.llRename, binding.llMove, binding.llCopy,
            binding.llSetAs, binding.llPrint)

        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(null)
        // Listener indices 0 to 6 follow the order of rows: lock, open with, rename, move, copy,
        // set as, print.
        B_2.K(binding.llLock, 100L, PopupMenuClickListener(this, 0))
        B_2.K(binding.llOpenWith, 100L, PopupMenuClickListener(this, 1))
        B_2.K(binding.llRename, 100L, PopupMenuClickListener(this, 2))
        B_2.K(binding.llMove, 100L, PopupMenuClickListener(this, 3))
        B_2.K(binding.llCopy, 100L, PopupMenuClickListener(this, 4))
        B_2.K(binding.llSetAs, 100L, PopupMenuClickListener(this, 5))
        B_2.K(binding.llPrint, 100L, PopupMenuClickListener(this, 6))
    }

    constructor(c: Context, b: Boolean, b2: Boolean, b3: Boolean, b4: Boolean, lambda: MoreMenuLambda?) : super(c) {
        mode = 2
        context = c
        callback = lambda?.let { l -> { o: Any? -> l.invoke(o) } }
        val binding = SettingsGroupBinding.inflate(LayoutInflater.from(c))

        // The array and the listener indices follow this order, not the numbers in the names, so
        // optionTwo is index 0 and optionFive is index 7.
        rows = arrayOf(binding.optionTwo, binding.optionFour, binding.optionSix, binding.optionThree, binding.optionOne,
            binding.optionEight, binding.optionSeven, binding.optionFive)

        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // optionEight needs both b4 and b3. optionSix, optionThree, optionOne and optionSeven keep
        // the visibility set in the layout.
        binding.optionTwo.visibility = B_2.U(b)
        binding.optionFour.visibility = B_2.U(b2)
        binding.optionFive.visibility = B_2.U(b4)
        binding.optionEight.visibility = B_2.U(b4 && b3)


        setBackgroundDrawable(null)
        B_2.K(binding.optionTwo, 100L, FileActionClickListener(this, 0))
        B_2.K(binding.optionFour, 100L, FileActionClickListener(this, 1))
        B_2.K(binding.optionSix, 100L, FileActionClickListener(this, 2))
        B_2.K(binding.optionThree, 100L, FileActionClickListener(this, 3))
        B_2.K(binding.optionOne, 100L, FileActionClickListener(this, 4))
        B_2.K(binding.optionEight, 100L, FileActionClickListener(this, 5))
        B_2.K(binding.optionSeven, 100L, FileActionClickListener(this, 6))
        B_2.K(binding.optionFive, 100L, FileActionClickListener(this, 7))
    }

    constructor(c: Context, dataList: ArrayList<*>, lambda: MediaActionFunction) : super(c) {
        mode = 1
        context = c
        callback = lambda
        val root = LayoutInflater.from(c).inflate(R.layout.choice, null)
        contentView = root
        val itemHeight = c.getResources().getDimension(R.dimen.popup_menu_item_height).toInt()
        // This vertical padding is added once above and once below the list.
        val padding = c.getResources().getDimension(2131167103).toInt()
        val binding = DataBindingUtil.bind<ChoiceBinding>(root)
        run {
            val display = c.getResources()
            if (display != null) {
                val metrics = display.getDisplayMetrics()
                if (metrics != null) {
                    // For example, a 1080 px wide screen with a 16 px item padding gives 1080 - 48
                    // = 1032. If resources or metrics are null, the width keeps the PopupWindow
                    // default.
                    width = metrics.widthPixels - (3 * c.getResources().getDimension(R.dimen.text_item_padding_all).toInt())
                }
            }
        }
        // For example, 5 items of 48 px with 8 px padding give 16 + 240 = 256 px. The height grows
        // with the list and has no upper limit.
        height = padding * 2 + dataList.size * itemHeight
        isFocusable = true
        setBackgroundDrawable(null)
        @Suppress("UNCHECKED_CAST")
        rows = ChoiceAdapter(c, dataList as ArrayList<Any?>, UiEventHandler(this, 14))
        // If bind returns null, no layout manager or adapter is set and the list stays empty.
        binding?.recyclerView?.setLayoutManager(LinearLayoutManager(c))
        binding?.recyclerView?.setAdapter(rows as ChoiceAdapter)
    }

    override fun dismiss() {
        // Only a showing popup is closed. The hide animation is mirrored for right-to-left
        // layouts, and the close is posted 145 ms later so the animation can play. A hidden popup
        // in mode 0 or 2 is left alone.
        if (mode == 0) {
            if (isShowing) {
                contentView.clearAnimation()
                val popupAnimation = if (AppUtils.isRtl()) R.anim.view_popup_rtl_hide else R.anim.view_popup_ltr_hide
                val animation = AnimationUtils.loadAnimation(context, popupAnimation)
                contentView.animation = animation
                animation.start()
                contentView.postDelayed(TaskRunnable(this, 15), 145L)
            }
        } else if (mode == 2) {
            if (isShowing) {
                contentView.clearAnimation()
                val popupAnimation = if (AppUtils.isRtl()) R.anim.view_popup_rtl_hide else R.anim.view_popup_ltr_hide
                val animation = AnimationUtils.loadAnimation(context, popupAnimation)
                contentView.animation = animation
                animation.start()
                contentView.postDelayed(DeferredTask(this, 8), 145L)
            }
        } else {
            // Mode 1 closes at once, with no animation.
            super.dismiss()
        }
    }

    override fun showAsDropDown(anchor: View) {
        if (mode == 0) {
            // For example, content_padding 8 gives 16. Then 5 visible rows × gap 10 gives 66,
            // minus icon padding 4 gives 62. With a 40 px anchor, rootY is 102, so the popup opens
            // 102 px above the anchor's bottom and one anchor width to the left.
            val popupPadding = (context.getResources().getDimension(R.dimen.content_padding) * 2).toInt()
            val card = context.getResources().getDimension(R.dimen.grid_item_padding_icon).toInt()
            val drop = context.getResources().getDimension(R.dimen.popup_menu_drop_gap).toInt()
            var countVisible = 0
            for (group in rows as Array<AlphaSelfLinearLayout>) {
                if (group.getVisibility() == View.VISIBLE) {
                    countVisible++
                }
            }
            val menu = popupPadding + countVisible * drop
            val contentHeight = menu - card

            val rootY = anchor.height + contentHeight


            // This calls the three-argument overload, which this class does not override, so the
            // call does not come back into this method.
            showAsDropDown(anchor, -anchor.width, -rootY)

            val popupAnimation = if (AppUtils.isRtl()) R.anim.view_popup_rtl_show else R.anim.view_popup_ltr_show
            val animation = AnimationUtils.loadAnimation(context, popupAnimation)
            contentView.setAnimation(animation)
            animation.start()
        } else if (mode == 2) {
            val popupPadding = (context.getResources().getDimension(R.dimen.content_padding) * 2).toInt()
            val card = context.getResources().getDimension(R.dimen.grid_item_padding_icon).toInt()
            val drop = context.getResources().getDimension(R.dimen.popup_menu_drop_gap).toInt()
            var countVisible = 0
            for (group in rows as Array<AlphaSelfLinearLayout>) {
                if (group.getVisibility() == View.VISIBLE) {
                    countVisible++
                }
            }
            val menu = popupPadding + countVisible * drop
            val contentHeight = menu - card

            val rootY = anchor.height + contentHeight


            showAsDropDown(anchor, -anchor.width, -rootY)

            val popupAnimation = if (AppUtils.isRtl()) R.anim.view_popup_rtl_show else R.anim.view_popup_ltr_show
            val animation = AnimationUtils.loadAnimation(context, popupAnimation)
            contentView.setAnimation(animation)
            animation.start()
        } else {
            // Mode 1 drops down below the anchor with no offset and no animation.
            super.showAsDropDown(anchor)
        }
    }

    companion object {
        /**
         * Both helpers do the same thing. They stop the hide animation and call
         * PopupWindow.dismiss directly, which skips the animated override so the popup does not
         * animate a second time.
         */
        fun clearAnimationAndDismiss(c: FileActionPopup) {
            c.contentView.clearAnimation()
            c.superDismiss()
        }

        @JvmStatic
        fun clearAnimationAndDismissCopy(c: FileActionPopup) {
            c.contentView.clearAnimation()
            c.superDismiss()
        }
    }

    /**
     * Lets the companion helpers reach PopupWindow.dismiss, because they cannot call super
     * themselves.
     */
    private fun superDismiss() {
        super.dismiss()
    }

    /** Closes the popup when no result came in time; a result removes it first. */
    val timeoutHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Goes through the overridden dismiss, so modes 0 and 2 still play the hide animation.
     */
    val timeoutRunnable = Runnable { dismiss() }

    /**
     * Throws ClassCastException if the popup was built with a context that is not an Activity.
     */
    val hostActivity: android.app.Activity
        get() = context as android.app.Activity
}
