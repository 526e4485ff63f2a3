/*
 * Drives the collage editor's bottom navigation. The first constructor builds five nav items and
 * wires each container so that choosing it records navState, opens that item's tool panel and
 * recolors the bar, then opens the first item's panel. Panels are created lazily on first
 * selection, each given CollageCallback instances whose indices route their output into
 * CollageViewModel or the binding's views. Only one panel at a time is kept in llTools. The second
 * constructor fills the same untyped fields with a counter, a request set and priority queues used
 * by addRequest and startWorkers, so each method works only on an instance built by the matching
 * constructor.
 */
package app.collage

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import analytics.AnalyticsHolder
import app.collage2.CollageViewModel
import app.collage4.CollageAdjustHolder
import app.collage4.CollageBackgroundHolder
import app.collage4.CollageBorderHolder
import app.collage4.CollageTemplateHolder
import blur.BlurLoadListener
import collage.MediaItem
import collage.MediaItemType as MediaKind
import collage.ui.CollageHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.google.android.gms.internal.ads.W2_2
import com.google.android.gms.internal.ads.b3_2
import com.google.android.gms.internal.ads.d3_2
import com.google.android.gms.internal.ads.hi
import com.google.android.gms.internal.ads.n3_2
import com.google.android.gms.internal.ads.x4
import com.google.android.gms.internal.play_billing.B_2
import com.callevex.collage.CollageActivity
import com.callevex.collage.R
import databinding.CollageBinding
import events.EventLogger
import compat.DrawableTint
import logging.LoggerRegistry
import app.session.SessionStore
import java.io.Serializable
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * The Any-typed fields hold UI objects or queue objects depending on the constructor, and each
 * method casts them back to the types it needs.
 */
class CollageController {
    /**
     * 拼图的父布局 -> CollageActivity
     */
    val activity: Any
    /**
     * 用数据绑定拿到各个控件，拿到btn
     * 把btn的点击事件，切换模式，添加到callback
     */
    val dataBinding: Any
    /**
     * 五种导航选项的btn -> Layout Ratio Background Margin Border
     */
    val navItems: ArrayList<ItemViewHolder>
    /**
     * 页面livedata的集合
     */
    val collageConfig: Any
    // 布局跟导航页有关
    /**
     * 导航->border
     */
    var borderTool : Any? = null
    /**
     * 导航->layout
     */
    var layoutTool : Any? = null
    /**
     * This holds the panel currently shown, which onNavClicked hides before switching. In the
     * second constructor it holds the x4 that is handed to every object startWorkers creates.
     */
    var currentTool : Any? = null
    /**
     * 导航->margin
     */
    var marginTool : Any? = null
    /**
     * 导航->ratio
     */
    var ratioTool : Any? = null
    /**
     * 导航->background
     */
    var backgroundTool : Any? = null
    /**
     * 导航选择的类型
     */
    var navState: Serializable? = null
    /**
     * navItems must be filled and navState set before the first onNavClicked and refreshNavColors,
     * since refreshNavColors iterates the items and compares against navState.
     */
    constructor(activity: CollageActivity, dataBinding: CollageBinding,collageConfig: CollageViewModel){
        this.activity = activity
        this.dataBinding = dataBinding
        this.collageConfig = collageConfig
        val item1 = ItemViewHolder(CollageItem.NAV_LAYOUT, dataBinding.llLayout, dataBinding.ivLayout, dataBinding.tvLayout)
        val item2 = ItemViewHolder(CollageItem.NAV_RATIO, dataBinding.llRatio, dataBinding.ivRatio, dataBinding.tvRatio)
        val item3 = ItemViewHolder(CollageItem.NAV_BACKGROUND, dataBinding.llBackground, dataBinding.ivBackground, dataBinding.tvBackground)
        val item4 = ItemViewHolder(CollageItem.NAV_MARGIN, dataBinding.llMargin, dataBinding.ivMargin, dataBinding.tvMargin)
        val item5 = ItemViewHolder(CollageItem.NAV_BORDER, dataBinding.llBorder, dataBinding.ivBorder, dataBinding.tvBorder)
        navItems = arrayListOf(item1, item2, item3, item4, item5)
        // navState is compared by equality against each item.view in refreshNavColors, so this
        // makes the first item the selected one.
        navState = item1.view
        for (item in navItems) {
            // Inside the lambda, navState is updated first so that refreshNavColors sees the new
            // selection. The !! throws if an item's view is null.
            B_2.L(item.parentView) {
                navState = item.view
                onNavClicked(item.view!!)
                refreshNavColors()
            }
        }
        // Opening the first panel here also logs the collage_click_layout event, even though the
        // user has not clicked anything.
        onNavClicked(navState as CollageItem)
        refreshNavColors()
        // A stored background is reapplied when the view model already holds one, and nothing
        // happens when filterState is null.
        collageConfig.filterState?.let{ setCollageBackground(it) }
    }
    /**
     * activity becomes a sequence counter, dataBinding the set of added requests, collageConfig
     * and navState two queues, borderTool the list checked by checkPending, and backgroundTool a
     * four-slot array filled by startWorkers. currentTool is an x4 built on a main-looper Handler.
     */
    constructor(cache: n3_2?, network: hi?){
        val delivery = x4(Handler(Looper.getMainLooper()))
        activity = AtomicInteger()
        dataBinding = HashSet<d3_2>()
        collageConfig = PriorityBlockingQueue<d3_2>()
        navState = PriorityBlockingQueue<d3_2>()
        navItems = ArrayList()
        borderTool = ArrayList<Any?>()
        layoutTool = cache
        ratioTool = network
        backgroundTool = arrayOfNulls<b3_2>(4)
        currentTool = delivery
    }

    /**
     * Each branch logs its event to EventLogger and to Firebase Analytics, creates its panel only
     * if the field is null, shows the panel's root in llTools and makes it current. Panels are
     * reused on later visits, so their state persists. The cast on the previous panel requires
     * currentTool to be a SessionStore or null.
     */
    fun onNavClicked(item: CollageItem) {
        (currentTool as SessionStore?)?.hide()
        val activity = activity as CollageActivity
        val collageBinding = dataBinding as CollageBinding
        val collageConfig = collageConfig as CollageViewModel
        when (item) {
            CollageItem.NAV_LAYOUT -> {
                EventLogger.logEvent("collage_click_layout", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("collage_click_layout", null)
                if (layoutTool == null) {
                    val borderRoot = collageBinding.llTools
                    // Index 5 routes layout choices into exportState and shareLiveData.
                    val borderCallback = CollageCallback(this@CollageController,5)
                    layoutTool = CollageBorderHolder(
                        activity,
                        borderRoot,
                        collageConfig,
                        borderCallback
                    )
                }
                showToolView((layoutTool as CollageBorderHolder).root)
                currentTool = layoutTool
            }

            CollageItem.NAV_RATIO -> {
                EventLogger.logEvent("collage_click_ratio", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("collage_click_ratio", null)

                if (ratioTool == null) {
                    val templateRoot = collageBinding.llTools
                    // Index 6 has no explicit branch in CollageCallback, so it lands in the
                    // AspectRatio case.
                    val ratioCallback = CollageCallback(this@CollageController,6)
                    ratioTool = CollageTemplateHolder(
                        activity,
                        templateRoot,
                        collageConfig,
                        ratioCallback
                    )
                }
                showToolView((ratioTool as CollageTemplateHolder).root)
                currentTool = ratioTool
            }

            CollageItem.NAV_BACKGROUND -> {
                EventLogger.logEvent("collage_click_background", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("collage_click_background", null)

                if (backgroundTool == null) {
                    val background = collageBinding.llTools
                    val scrollView = collageBinding.flCoverTools
                    // Index 2 delivers the chosen MediaItem to setCollageBackground, and index 3
                    // delivers the blur progress to blurView.
                    val backgroundCallback = CollageCallback(this@CollageController,2)
                    val controlCallback = CollageCallback(this@CollageController,3)
                    val tool = CollageHolder(
                        activity,
                        background,
                        collageConfig,
                        scrollView,
                        backgroundCallback,
                        controlCallback
                    )
                    // A new panel is preselected from the stored filterState, both in its field
                    // and in its adapter.
                    tool.selectedItem = collageConfig.filterState
                    // 更新选中的模式
                    tool.backgroundAdapter.select(collageConfig.filterState)
                    backgroundTool = tool
                }
                showToolView((backgroundTool as CollageHolder).view)
                currentTool = backgroundTool
            }

            CollageItem.NAV_MARGIN -> {
                EventLogger.logEvent("collage_click_margin", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("collage_click_margin", null)

                if (marginTool == null) {
                    val marginRoot = collageBinding.llTools
                    val marginCallback = CollageCallback(this@CollageController,4)
                    val tool = CollageAdjustHolder(activity, marginRoot, collageConfig, marginCallback)
                    marginTool = tool
                    // The panel is seeded with the stored margin. Later margin changes come back
                    // through index 4.
                    tool.updateProgress(collageConfig.pendingLayout, false)
                    // 更新是否显示margin
                    collageConfig.exportState?.let {
                        val margin = !it.isPath
                        tool.showSecondRow = margin
                        tool.showFirstRow = margin
                        tool.updateLayoutMargins()
                    }
                }
                showToolView((marginTool as CollageAdjustHolder).root)
                currentTool = marginTool
            }

            CollageItem.NAV_BORDER -> {
                EventLogger.logEvent("collage_click_border", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("collage_click_border", null)

                if (borderTool == null) {
                    val borderRoot = collageBinding.llTools
                    // Index 0 carries border choices and index 1 carries the scale value.
                    val borderCallback = CollageCallback(this@CollageController,0)
                    val progressCallback = CollageCallback(this@CollageController,1)
                    val tool = CollageBackgroundHolder(
                        activity,
                        borderRoot,
                        collageConfig,
                        borderCallback,
                        progressCallback
                    )
                    borderTool = tool
                    // The new panel is seeded from the view model so it shows the last border and
                    // size chosen.
                    tool.selectedBorder = collageConfig.shareState
                    tool.currentSize = collageConfig.scale
                }
                showToolView((borderTool as CollageBackgroundHolder).view)
                currentTool = borderTool
            }
        }
    }
    /**
     * 改变所有Nav item的状态，文字颜色，图标颜色，透明度
     * */
    fun refreshNavColors() {
        (activity as CollageActivity).apply{
        // The selected color depends on the dark theme, while the unselected color comes from the
        // actionButtonText theme attribute.
        val selectedColor = if (isDarkTheme()) {
                getColor(R.color.text_oneline_dark)
            } else {
                getColor(R.color.text_oneline_light)
            }
            val unselectedColor = B_2.r(R.attr.actionButtonText, this)
                for (item in navItems) {
                // Exactly one item is highlighted when the items' views are distinct and navState
                // equals one of them.
                val selected = item.view == navState
                val container = item.parentView
                val title = item.textView
                val image = item.imgView
                // 被点中，则title变成选中颜色，图标颜色也是选中颜色
                if (selected) {
                    DrawableTint.setTint(image.drawable, selectedColor)
                    title.setTextColor(selectedColor)
                    // Selected items are fully opaque and the others are drawn at half opacity.
                    container.setAlpha(1.0f)
                } else {
                    DrawableTint.setTint(image.drawable, unselectedColor)
                    title.setTextColor(unselectedColor)
                    container.setAlpha(0.5f)
                }
            }
        }
    }

    /**
     * When kind is not SELECT, the fill is chosen in this order: a color other than -1, then a
     * resourceId other than -1, then the path. For example, color -1 with resourceId 5 calls
     * setResourceRes(5). With all three absent, the background is left as it was, although the
     * absorb has already been stopped.
     */
    fun setCollageBackground(collageBackground: MediaItem) {
        LoggerRegistry.d { "setCollageBackground: collageBackground: $collageBackground" }
        (dataBinding as CollageBinding).let{collageBinding ->
            // 先停掉当前背景的偷取
            collageBinding.absorbView.stopAbsorb()
            if(collageBackground.kind == MediaKind.SELECT){
                if (collageBackground.canAbsorb) {
                    collageBinding.absorbView.startAbsorb(
                        selectThumb(collageBackground, this),
                        setThumb(collageBackground, this)
                    )
                } else {
                    collageBinding.absorbView.stopAbsorb()
                }
            }else{
                // 设置背景
                val collageBlurImage = collageBinding.blurView
                when {
                    collageBackground.color != -1L -> collageBlurImage.setColor(collageBackground.color.toInt())
                    collageBackground.resourceId != -1 -> collageBlurImage.setResourceRes(collageBackground.resourceId)
                    else -> collageBackground.path?.let{
                        with(collageBlurImage) {
                            // Both image views are created once, full size and center-cropped.
                            // Because the blur view is added second, it is stacked above the plain
                            // one.
                            if (bgImageView == null) {
                                bgImageView = ImageView(context)
                                bgImageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
                                bgImageView?.layoutParams = ViewGroup.LayoutParams(-1, -1)
                                addView(bgImageView)
                            }
                            if (blurImageView == null) {
                                blurImageView = ImageView(context)
                                blurImageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
                                blurImageView?.layoutParams = ViewGroup.LayoutParams(-1, -1)
                                addView(blurImageView)
                            }
                            // Only bgImageView is handed to Glide, with BlurLoadListener given the
                            // blur view itself.
                            bgImageView?.let { imageView ->
                                Glide.with(context).asBitmap().load(it).apply(glideOptions).listener(
                                    BlurLoadListener(this)
                                ).into(imageView)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removing all views first keeps only the new panel in llTools.
     */
    fun showToolView(view: View) {
        val collageBinding = dataBinding as CollageBinding
        collageBinding.llTools.removeAllViews()
        e_2.e(collageBinding.llTools, view)
    }
    /**
     * 加入工作等待队列中
     * */
    fun addRequest(request: d3_2) {
        // Shared set access is serialized on the set itself, because HashSet is not thread-safe.
        request.h = this
        synchronized(dataBinding) {
            (dataBinding as HashSet<d3_2>).add(request)
        }
        // Sequence numbers start at 1 and increase with each added request.
        request.g_2 = (activity as AtomicInteger).incrementAndGet()
        request.d("add-to-queue")
        // checkPending runs after the request is added to the set but before it is queued, so if
        // it throws, the request stays in the set and never reaches the queue.
        checkPending()
        (collageConfig as PriorityBlockingQueue<d3_2>).add(request)
    }

    /**
     * An empty list returns without effect, which is what lets addRequest go on to queue the
     * request.
     */
    fun checkPending() {
        val listeners = borderTool as ArrayList<*>
        synchronized(listeners) {
            // No listener type is left to dispatch to, so any registered entry fails here.
            val iterator = listeners.iterator()
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
    }

    /**
     * Calling this again replaces the earlier objects: each old one gets d set to true and
     * interrupt() before new ones are made. The loops run 0 until 4 to match the four-slot array
     * from the second constructor.
     */
    fun startWorkers() {
        // Stop any dispatchers that are still running.
        (marginTool as W2_2?)?.apply{
            d=true
            interrupt()
        }
        val dispatchers = backgroundTool as Array<b3_2?>
        for (index in 0..<4) {
            dispatchers[index]?.apply {
                d = true
                interrupt()
            }
        }
        // Only this object receives the collageConfig queue that addRequest fills. The navState
        // queue is shared with all four b3_2 instances created below.
        val netDispatcher = W2_2(
            collageConfig as PriorityBlockingQueue<d3_2>,
            navState as PriorityBlockingQueue<d3_2>?,
            layoutTool as n3_2?,
            currentTool as x4?
        )
        marginTool = netDispatcher
        netDispatcher.start()
        // Create network dispatchers (and corresponding threads) up to the pool size.
        for (index in 0..<4) {
            val dispatcher = b3_2(
                navState as PriorityBlockingQueue<d3_2>?,
                ratioTool as hi?,
                layoutTool as n3_2?,
                currentTool as x4?
            )
            dispatchers[index] = dispatcher
            dispatcher.start()
        }
    }


}
