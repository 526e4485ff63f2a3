/*
 * Builds a collage editing screen from 2 to 20 media items handed over through the companion's
 * pendingPhotos, and finishes at once for any other count. init fills one CollageViewModel with
 * the cells, grid layouts, aspect-ratio choices, fill items and border choices, picks a default
 * from each list and applies those defaults to the binding's collageView. It then builds the
 * CollageController and the popup menu object around that same model. Clicks and nine LiveData
 * streams reach back to the activity through indexed CollageClickListener, CollageEventHandler and
 * CollageActionTask instances. Leaving goes through showExitDialog, whose message depends on the
 * state flags of every tool holder.
 */
package com.callevex.collage

import app.callbacks.ActivityHost
import app.collage.CollageEventHandler
import app.collage.CollageActionTask
import app.collage.CollageClickListener
import app.collage.FunctionObserver
import app.collage.CollageController
import app.collage2.CollageViewModel
import app.collage2.CollageLayoutUtils
import collage.MediaItem
import collage.CellMediaLoader
import collage.MediaItemType as MediaType
import collage.BorderType
import collage.CollageBorder
import collage.CollageLayout
import collage.AspectRatio
import app.media.util.MediaUtils
import databinding.CollageBinding
import app.collage3.CollageSaveView
import app.collage4.CollageBackgroundHolder
import app.collage4.CollageGridHolder
import app.collage4.CollageBorderHolder
import app.collage4.CollageAdjustHolder
import app.collage4.CollageTemplateHolder
import collage.ui.CollageHolder
import sizedialog.SizeDialog
import analytics.AnalyticsHolder
import app.base.BaseActivity
import com.callevex.collage.save.CollageSaveActivity
import java.util.Locale
import events.EventLogger
import app.ads2.AdManager
import app.ads2.AdRouter
import util.CollectionUtils as ListUtils
import dialog.ExitDialog
import logging.LoggerRegistry as Logger
import app.storage2.AppPrefs
import tracking.Trackers
import android.os.Bundle
import android.os.SystemClock
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.k1_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.view.VipLockView
import frame.view.RtlImageView
import frame.view.alpha.AlphaTextView
import kotlin.math.sqrt

class CollageActivity : BaseActivity() {
    /**
     * Set once in init from setContentView, and every later use checks it for null.
     */
    var binding: CollageBinding? = null
    /**
     * flowController and popupMenu are assigned only when the item count is valid and the binding
     * exists; when either is still null, showExitDialog always picks the not-clear message.
     */
    var flowController: CollageController? = null
    var popupMenu: k1_2? = null
    /**
     * One model shared by collageView, flowController and popupMenu; init writes all its lists and
     * defaults before any of them is created.
     */
    val config = CollageViewModel()

    /**
     * True when the value init logs as screenHeight is below 1920, so 1280 gives true and 1920
     * gives false.
     */
    var isSmallScreen = false
    /**
     * onBackPressed checks this first: while it is showing, Back only dismisses it.
     */
    var backPressHelper: CollageSaveView? = null
    /**
     * Runs super.finish first, then logs collage_finish, reports it to analytics when the holder
     * has an instance, and requests an interstitial tagged CollageFinish; init calls this for a
     * bad item count, so all of these steps run on that path too.
     */
    override fun finish() {
        super.finish()
        EventLogger.logEvent("collage_finish", null, Logger)
        val firebaseAnalytics = AnalyticsHolder.firebaseAnalytics
        if (firebaseAnalytics != null) {
            firebaseAnalytics.a.f(null, null, "collage_finish", false)
        }
        AdManager.showInterstitial(this, AdRouter.adConfig.interstitialAdUnitId, 40, "CollageFinish", callback = ActivityHost(4))
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val trans = B_2.r(2130968952, this)
        this.applySystemBarColors(trans, trans)
        val binding = androidx.databinding.DataBindingUtil.setContentView(
            this,
            2131558429
        ) as CollageBinding?
        this.binding = binding
        val rootLayout: RelativeLayout?
        if (binding != null) {
            rootLayout = binding.rootLayout
            if (rootLayout != null) {
                MediaUtils.postToView(rootLayout, this)
            }
        }
        SystemClock.elapsedRealtime()
        // The hand-off list is read and cleared together, so only this init call sees it; if init
        // runs again and nothing new was stored, size is 0 and the activity finishes.
        val mediaList = pendingPhotos
        pendingPhotos = null
        val size = mediaList?.size ?: 0
        val model = config
        // Accepted counts are 2 through 20 inclusive. A count of 1 or 21, or a null list (size 0),
        // calls finish, yet init still goes on below to attach click listeners and observers and
        // to request the CollageCreate interstitial.
        if (size < 2 || size > 20) {
            finish()
        } else {
            val height = com.bumptech.glide.c_2.x(this)
            // Build the message once, only for the first tree that accepts it
            if (Logger.isLoggable()) {
                var message: String? = null
                for (tree in Logger.trees) {
                    if (message == null && tree.isLoggable()) {
                        message = "CollageTT:: initView: screenHeight: $height"
                    }
                    tree.log(3, message, null)
                }
            }
            this.isSmallScreen = height < 1920
            // Cannot fail here: a null list has size 0 and was already sent to finish above.
            checkNotNull(mediaList)
            val gridSize = mediaList.size
            model.layoutList = mediaList
            CollageLayoutUtils.attachCellViews(this, mediaList)
            // The layouts are loaded for this cell count, and the first entry later becomes the
            // default layout.
            model.gridList = CollageLayoutUtils.loadLayouts(this, gridSize)
            // Despite its name this list holds the AspectRatio choices stored in model.borderList;
            // order matters because index 1 is picked as the default below.
            val borderList = ArrayList<AspectRatio>()
            // Index 0 is the user-defined ratio: it starts at 1.0, is flagged custom, and restores
            // its two saved parts from AppPrefs under custom_ratio1_key and custom_ratio2_key.
            val aspectRatio = AspectRatio(
                getString(2131951764), 1.0f, 2131231039
            )
            aspectRatio.isCustom = true
            aspectRatio.customRatio1 = AppPrefs.getPref(1, "custom_ratio1_key") as Int?
            aspectRatio.customRatio2 = AppPrefs.getPref(1, "custom_ratio2_key") as Int?
            borderList.add(aspectRatio)
            // Index 1, a fixed 1.0 ratio, becomes styleState, the default ratio applied to
            // collageView.
            borderList.add(
                AspectRatio(
                    getString(2131951766), 1.0f, 2131231041
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951767), 0.8f, 2131231042
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951761), 1.25f, 2131231036
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951759), 0.75f, 2131231034
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951760), 1.33f, 2131231035
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951765), 1.9f, 2131231040
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951757), 0.67f, 2131231032
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951758), 1.5f, 2131231033
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951762), 0.56f, 2131231037
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951755), 1.78f, 2131231030
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951756), 0.5f, 2131231031
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951769), 1.78f, 2131231043
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951768), 2.0f, 2131231044
                )
            )
            borderList.add(
                AspectRatio(
                    getString(2131951763), 0.7f, 2131231038
                )
            )
            // The last entry uses the ratio of c_2.y(this) to c_2.x(this). Multiplying by 1.0f
            // first forces float division when both values are integers, so 1080 and 1920 give
            // 0.5625.
            val screenRatio = com.bumptech.glide.c_2.y(this) * 1.0f / com.bumptech.glide.c_2.x(this)
            val customRatio = AspectRatio(
                getString(2131951770),
                screenRatio, 2131231045
            )
            borderList.add(customRatio)
            model.borderList = borderList
            // Despite its name this list holds the fill MediaItems stored in model.ratioList, in
            // the order SELECT, CUSTOM, WHITE, COLORS, GRADIENT.
            val fillerList = ArrayList<MediaItem>()
            fillerList.add(
                MediaItem(
                    MediaType.SELECT, 2131231001, getString(2131951732)
                )
            )
            fillerList.add(
                MediaItem(
                    MediaType.CUSTOM, 2131231006, getString(2131951730)
                )
            )
            val white = MediaItem(
                MediaType.WHITE, 0, getString(2131951733)
            )
            // The get(0) and get(1) calls below require allColors to hold at least two entries;
            // WHITE takes the first as its color and COLORS the second.
            val randomColors = CollageLayoutUtils.allColors
            white.color = randomColors.get(0).toLong()
            fillerList.add(white)
            val colors = MediaItem(
                MediaType.COLORS, 2131231005,
                getString(2131951729)
            )
            colors.color = randomColors.get(1).toLong()
            fillerList.add(colors)
            fillerList.add(
                MediaItem(
                    MediaType.GRADIENT, 2131231007, getString(2131951731)
                )
            )
            model.ratioList = fillerList
            // Despite its name this list holds the CollageBorder choices stored in
            // model.colorList. It has NOTHING at 0, SELECT at 1 and a COLOR set to 0xffffffff at
            // 2, followed by one COLOR per basic color from index 3 on. Only the first three
            // entries are flagged as presets.
            val backgroundList = ArrayList<CollageBorder>()
            val nothing = CollageBorder(BorderType.NOTHING)
            var attrColor = B_2.s(this, 2130968867)
            nothing.tint = attrColor
            nothing.isPreset = true
            backgroundList.add(nothing)
            val select = CollageBorder(BorderType.SELECT)
            attrColor = B_2.s(this, 2130968863)
            select.tint = attrColor
            select.isPreset = true
            backgroundList.add(select)
            val color = CollageBorder(BorderType.COLOR)
            color.color = 0xffffffff
            color.isPreset = true
            backgroundList.add(color)
            for (basicColor in CollageLayoutUtils.basicColors) {
                val colorBackground = CollageBorder(BorderType.COLOR)
                colorBackground.color = basicColor.toLong()
                backgroundList.add(colorBackground)
            }
            model.colorList = backgroundList
            // pendingLayout is derived from the cell count and is later passed to
            // setCollageMargin.
            model.pendingLayout = CollageLayoutUtils.createCollageSize(
                this,
                gridSize
            )

            val layouts = model.gridList
            // A null list gives a null default; otherwise ListUtils.getOrNull picks by index. The
            // first grid layout goes through copy() before it is stored as exportState.
            val standardLayout =
                if (layouts != null) (ListUtils.getOrNull(
                    0,
                    layouts
                ) as CollageLayout?) else null
            model.exportState = standardLayout?.copy()

            val colors_ = model.colorList
            // Index 4 is the second basic color, because basic colors start at index 3 after
            // NOTHING, SELECT and the preset COLOR.
            model.shareState = if (colors_ != null) (ListUtils.getOrNull(
                4,
                colors_
            ) as CollageBorder?) else null

            val mediaList_ = model.ratioList
            // Index 3 of the fill list is the COLORS item, whose color came from allColors[1].
            model.filterState = if (mediaList_ != null) (ListUtils.getOrNull(
                3, mediaList_
            ) as MediaItem?) else null

            val aspectRatios = model.borderList
            // Index 1 picks the fixed 1.0 ratio, not the custom ratio at index 0.
            model.styleState = if (aspectRatios != null) (ListUtils.getOrNull(
                1, aspectRatios
            ) as AspectRatio?) else null

            // The dimension is divided by the whole part of the square root of the cell count. For
            // example, 2 or 3 cells give 1; 4 cells give sqrt 2.0, so 2; 5 to 8 cells also give 2;
            // 9 give 3; 20 give 4 (sqrt about 4.47). Because the smallest accepted count is 2, the
            // divisor is never zero.
            model.scale =
                this.resources.getDimension(2131166737) / sqrt(gridSize.toDouble()).toInt()
            val collageView_cst = this.binding
            if (collageView_cst != null) {
                val collageView = collageView_cst.collageView
                // The model is attached first, then the five defaults are applied in the order
                // layout, ratio, margin, border and border size, each call passing false.
                collageView.collageConfig = model
                collageView.setCollageLayout(model.exportState, false)
                collageView.setCollageRatio(
                    model.styleState,
                    false
                )
                collageView.setCollageMargin(
                    model.pendingLayout,
                    false
                )
                collageView.setCollageBorder(
                    model.shareState,
                    false
                )
                collageView.setBorderSize(
                    model.scale,
                    false
                )
                // The controller and the popup menu object are created only here, after the
                // defaults are applied, and both hold the same binding and model.
                this.flowController = CollageController(this, collageView_cst, model)
                // CollageActionTask index 0 is used here, index 1 by showUnlockDialog and index 2
                // by the exit dialog.
                val createCallback = CollageActionTask(
                    this@CollageActivity,
                    0
                )
                val menu_ = k1_2()
                menu_.a_4 = this@CollageActivity
                menu_.b = collageView_cst
                menu_.c = model
                menu_.d = createCallback
                this.popupMenu = menu_
            }
        }

        // Click targets are wired even when init already called finish. Each one gets its own
        // CollageClickListener index: 0 for the back icon, 2 for textView, 3 for alphaTextView and
        // 1 for the VIP lock further down.
        if (binding != null) {
            val ivCombineBack: RtlImageView? = binding.ivCombineBack
            if (ivCombineBack != null) {
                B_2.K(
                    ivCombineBack,
                    100,
                    CollageClickListener(this, 0)
                )
            }
        }
        if (binding != null) {
            val textView: TextView? = binding.textView
            if (textView != null) {
                B_2.K(
                    textView,
                    100,
                    CollageClickListener(this, 2)
                )
            }
        }
        if (binding != null) {
            val alphaTextView: AlphaTextView? = binding.alphaTextView
            if (alphaTextView != null) {
                B_2.K(
                    alphaTextView,
                    100,
                    CollageClickListener(this, 3)
                )
            }
        }
        // Nine streams are observed with this activity as owner. Each stream gets its own
        // CollageEventHandler index from 0 to 8, wrapped in a FunctionObserver with index 0; 7 and
        // 8 go to the two layout streams.
        model.layoutLiveData.observe(
            this, FunctionObserver(
                0,
                CollageEventHandler(this, 7)
            )
        )
        model.layoutLiveDataSelected.observe(
            this, FunctionObserver(
                0,
                CollageEventHandler(this, 8)
            )
        )
        model.shareLiveData.observe(
            this, FunctionObserver(
                0, CollageEventHandler(
                    this, 0
                )
            )
        )
        model.saveStateLiveData.observe(
            this, FunctionObserver(
                0,
                CollageEventHandler(this, 1)
            )
        )
        // This stream is read from CollageSaveActivity at class level rather than from the model,
        // and it gets handler index 2.
        CollageSaveActivity.extraLiveData.e(
            this, FunctionObserver(
                0,
                CollageEventHandler(this, 2)
            )
        )
        model.exportLiveData.observe(
            this, FunctionObserver(
                0, CollageEventHandler(
                    this, 3
                )
            )
        )
        model.errorLiveData.observe(
            this, FunctionObserver(
                0,
                CollageEventHandler(this, 4)
            )
        )
        model.filterLiveData.observe(
            this, FunctionObserver(
                0, CollageEventHandler(
                    this, 5
                )
            )
        )
        model.scaleLiveData.observe(
            this, FunctionObserver(
                0, CollageEventHandler(
                    this, 6
                )
            )
        )
        val vipLockView_cst: VipLockView?
        if (binding != null) {
            vipLockView_cst = binding.vipLockView
            if (vipLockView_cst != null) {
                B_2.K(
                    vipLockView_cst,
                    100,
                    CollageClickListener(this, 1)
                )
            }
        }
        // collageTracker is activated for the new collage and reset again in onFinished, while
        // editTracker is reset here.
        Trackers.collageTracker.activate()
        Trackers.editTracker.reset()
        // The CollageCreate interstitial is requested at the end of every init call, including one
        // that already called finish.
        AdManager.showInterstitial(this, AdRouter.adConfig.interstitialAdUnitId, 20, "CollageCreate")
    }

    /**
     * Cleanup resets collageTracker and dismisses any exit dialog still held. When the controller
     * and its ratio tool exist, it also dismisses the custom size dialog of the tool's adapter.
     */
    override fun onFinished() {
        super.onFinished()
        val collageTracker = Trackers.collageTracker
        collageTracker.reset()
        val dialog = this.progressDialog2
        dialog?.dismiss()
        val collageController = this.flowController
        if (collageController != null) {
            val tool = collageController.ratioTool as CollageTemplateHolder?
            if (tool != null) {
                (tool.adapter.customTemplateDialog as SizeDialog?)?.dismiss()
            }
        }
    }

    /**
     * Back first closes a showing backPressHelper; only when none is showing does it open the exit
     * dialog instead of leaving directly.
     */
    override fun onBackPressed() {
        val helper = this.backPressHelper
        if (helper != null && helper.isShowing) {
            helper.dismiss()
        } else {
            this.showExitDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        val binding = this.binding
        if (binding != null) {
            val llAdLayout: FrameLayout? = binding.llAdLayout
            if (llAdLayout != null) {
                // A banner is requested into llAdLayout on every resume, not only the first one.
                AdManager.showBanner(this, llAdLayout, AdRouter.adConfig.bannerAdUnitId, ActivityHost(3))
            }
        }
    }

    /**
     * Holds the current exit dialog so a new one can replace it and onFinished can dismiss it.
     */
    var progressDialog2: ExitDialog? = null
    fun showExitDialog() {
        // The previous exit dialog is dismissed before the field is overwritten, so at most one
        // stays referenced.
        val dialog = this.progressDialog2
        dialog?.dismiss()

        // allClear becomes true only when the controller and popupMenu both exist and every holder
        // is either null or has its flag set. The flags are layoutTool.initialized,
        // ratioTool.initialized, backgroundTool.isSaved, marginTool.enabled, borderTool.expanded
        // and the CollageGridHolder's ready. For example, a marginTool with enabled false stops
        // the nesting, and the other message is used.
        var allClear = false
        val controller = this.flowController
        if (controller != null) {
            val layoutHolder = controller.layoutTool as CollageBorderHolder?
            if (layoutHolder == null || layoutHolder.initialized) {
                val ratioHolder = controller.ratioTool as CollageTemplateHolder?
                if (ratioHolder == null || ratioHolder.initialized) {
                    val backgroundHolder = controller.backgroundTool as CollageHolder?
                    if (backgroundHolder == null || backgroundHolder.isSaved) {
                        val marginHolder = controller.marginTool as CollageAdjustHolder?
                        if (marginHolder == null || marginHolder.enabled) {
                            val borderHolder = controller.borderTool as CollageBackgroundHolder?
                            if (borderHolder == null || borderHolder.expanded) {
                                val menu = this.popupMenu
                                if (menu != null) {
                                    val gridHolder = menu.e as CollageGridHolder?
                                    if (gridHolder == null || gridHolder.ready) {
                                        allClear = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The flag only chooses between two message strings; the dialog and its CollageActionTask
        // index 2 are the same either way.
        val message = this.getString(if (allClear) 2131951721 else 2131951904)
        val dialog2 = ExitDialog(
            this,
            message,
            CollageActionTask(this, 2)
        )
        this.progressDialog2 = dialog2
        com.bumptech.glide.d_2.G(dialog2)
    }

    fun showUnlockDialog() {
        // The lowercased feature name fills the template's placeholder, and Locale.ROOT keeps the
        // lowercasing independent of the device language.
        val titleTemplate = getString(2131952409)
        val feature =
            getString(2131951751).lowercase(Locale.ROOT)
        val title = String.format(titleTemplate, *arrayOf<Any?>(feature))
        // Index 1 selects the unlock task, and collage_unlock is passed as the key string.
        showConfirmDialog(CollageActionTask(this, 1), title, "collage_unlock")
    }

    companion object {
        /**
         * Hand-off slot that is filled before this activity starts; init takes the list and clears
         * it. Entries may be null.
         */
        var pendingPhotos: ArrayList<CellMediaLoader?>? = null
    }
}
