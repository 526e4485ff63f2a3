/*
 * Runs the secret vault screen. init builds the layout, starts the session keep-alive, loads the
 * all-media and folder pages, wires the page switcher and click handlers, and requests a banner
 * and an interstitial. getCurrentPage picks between the two lazily created pages from the page
 * controller's mode, and drag handling and other callers go through it. The companion flags are
 * shared with outside code: isVisible is true from init until onFinished, and finishOnResume
 * closes the screen on its next resume. finish logs the exit and passes AdManager a value that
 * grows with the time spent since init.
 */
package com.brisafen.secret.ui

import app.ads2.AdManager
import ads.AdUnits
import app.gallery.SecretAlbumController
import analytics.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.secret.R
import databinding.ActivitySecretBinding
import dialog.BackConfirmDialog
import drag.DragHelper
import secret.folder.ui.FolderListController
import app.folder.FolderMenuPopup as AdHelper
import insets.InsetsUtils
import logging.LoggerRegistry as AppLog
import manager.DialogManager
import app.media.helper.MediaHelper as SecretPage
import app.pageswitch.SecretPageController as PageController
import app.pageswitch.SecretImporter
import app.callbacks.EventDispatcher
import secret.listener.SecretFactory
import app.pageswitch.PageType
import recycler.NoEdgeEffectFactory
import session.SecretSession
import state.MoreMenuState
import events.EventLogger as EventTracker
import app.dialog2.UninstallDialog
import widget.LoadingDialog

class SecretActivity : BaseActivity() {

	companion object {
		@JvmField
		var isVisible = false
		/**
		 * init clears this. If other code sets it to true, the next onResume calls finish.
		 */
		var finishOnResume = false
	}

	var pageController: PageController? = null
	var dragHelper: DragHelper? = null
	var adHelper: AdHelper? = null
	var dialogManager: DialogManager? = null
	var backDialog: BackConfirmDialog? = null
	var uninstallDialog: UninstallDialog? = null
	lateinit var binding: ActivitySecretBinding
	/**
	 * elapsedRealtime keeps counting during sleep and ignores wall-clock changes, so finish gets a
	 * reliable stay length.
	 */
	var startTime = 0L
    /**
     * Each page is built on first access by a SecretFactory with a different int selector and then
     * cast. A selector yielding another type would throw ClassCastException at that first access.
     */
    val allPage by lazy { SecretFactory(this, 3).invoke() as SecretAlbumController }
	val folderPage by lazy { SecretFactory(this, 4).invoke() as FolderListController }
	val importer by lazy { SecretFactory(this, 2).invoke() as SecretImporter }
	/**
	 * The getter gets a JVM name of its own because it would otherwise have the same JVM signature
	 * as the explicit getCurrentPage method.
	 */
	@get:JvmName("currentPageValue")
	val currentPage: SecretPage
		get() = getCurrentPage()
	val tipUninstallDialog by lazy { UninstallDialog(this) }

	override fun finish() {
		super.finish()
		EventTracker.track("secret_finish", null, AppLog.logger)
		AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "secret_finish", false) }
		// For example, 7000 ms gives 30. Exactly 2000 ms is not greater than 2000, so it falls
		// through to 15.
		val elapsed = SystemClock.elapsedRealtime() - startTime
		// the longer the page stayed open, the larger the interstitial value
		val delay = when {
			elapsed > 10000 -> 40
			elapsed > 5000 -> 30
			elapsed > 2000 -> 20
			else -> 15
		}
		AdManager.showInterstitial(this, AdUnits.interstitialId(), delay, "SecretFinish") { }
	}

	override fun init(b: Bundle?) {
		super.init(b)
		val barColor = B_2.r(2130968952, this)
		applySystemBarColors(barColor, barColor)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_secret)
		InsetsUtils.applyBottomInsets(binding.clMain, this)
		InsetsUtils.applyTopInsets(binding.includeSettingTop.clSettingTop, this)
		startTime = SystemClock.elapsedRealtime()

		SecretSession.keepAlive.start()
		SecretSession.lock.refresh()

		EventTracker.track("secret_enter", null, AppLog.logger)
		AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "secret_enter", false) }

		// onFinished resets this, so it holds only while this screen is active.
		isVisible = true

		finishOnResume = false
		dialogManager = DialogManager(this, binding)
		binding.editTopView.initialize(this, false, false, "Secret")
		binding.editTopView.binding.seventhItem.visibility = View.GONE
		binding.editTopView.binding.sixthItem.visibility = View.VISIBLE
		val topView = binding.editTopView
		topView.isLocked = true
		val topBinding = topView.binding
		topBinding.fifthItem.visibility = View.GONE
		topBinding.firstItem.visibility = View.GONE
		binding.recyclerView.edgeEffectFactory = NoEdgeEffectFactory()

		// Both lambdas call getCurrentPage on every use, so the helper follows page switches
		// instead of keeping whichever page was current at construction.
		dragHelper = DragHelper(binding, { getCurrentPage() }, { getCurrentPage() })
		// This creates both pages before pageController exists, and getCurrentPage returns allPage
		// until pageController is assigned.
		allPage.loadMedia()
		folderPage.refreshFolders()
		loadBannerAd()
		binding.fabAdd.setScaleRange(0.77f, 0.85f)
		pageController = PageController(
			binding.civSwitchLayout, binding.rlAddBtn, binding.clAll,
			binding.clFolder, binding.llBlank, binding.llUninstallTip,
			SecretFactory(this, 1), EventDispatcher(27))
		updateMoreRedDot()

		// The lazy dialog is also stored in uninstallDialog, so onActivityResult and onDestroy can
		// reach it only after this click has happened.
		binding.tvUninstall.setOnClickListener { d_2.G(tipUninstallDialog.also { uninstallDialog = it }) }
		B_2.K(binding.tvToAdd, 100L) { binding.fabAdd.performClick() }
		binding.fabAdd.setOnClickListener { binding.rlAddBtn.performClick() }
		B_2.K(binding.rlAddBtn, 100L, secret.listener.SecretClickListener(this, 1))
		binding.editTopView.setClickListener { showBackDialog() }
		B_2.K(binding.ivBack, 100L) { showBackDialog() }
		B_2.K(binding.ivMore, 100L) { secret.listener.SecretClickListener(this, 3).onClick(it); updateMoreRedDot() }

		// The observer is bound to this activity's lifecycle, so it needs no manual removal in
		// onDestroy.
		MoreMenuState.updates.observe(this) { updateMoreRedDot() }

		AdManager.showInterstitial(this, AdUnits.interstitialId(), 15, "SecretCreate")
	}

	override fun onFinished() {
		isVisible = false
		backDialog?.let { d_2.F(it) }
		SecretSession.keepAlive.stop()
		dialogManager?.let {
			// This is a nullable cast, so a null dialog passes, but a dialog of any other type
			// throws ClassCastException.
			val dialog = it.dialog as LoadingDialog?
			dialog?.dismiss()
			it.dialog = null
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)
		val logger = AppLog.logger
		logger.log { "onActivityResult requestCode=$requestCode resultCode=$resultCode" }
		// 1111: request code of the uninstall screen
		if (resultCode == RESULT_OK && requestCode == 1111) {
			EventTracker.track("uninstall_open", null, logger)
			AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "uninstall_open", false) }
			uninstallDialog?.refreshActivityState()
		}
	}

	override fun onBackPressed() {
		showBackDialog()
	}

	override fun onDestroy() {
		super.onDestroy()
		AdManager.destroyBanner(AdUnits.bannerId())
		backDialog?.let { d_2.F(it) }
		uninstallDialog?.let { d_2.F(it) }
		// Unregistering keeps the shared mediaUpdater from holding the page controller's observer
		// after this activity is destroyed.
		pageController?.let { app.media.folder2.MediaFolderManager.mediaUpdater.removeObserver(it.folderObserver) }
	}

	override fun onResume() {
		super.onResume()
		// loadBannerAd below still runs after finish is called.
		if (finishOnResume) finish()
		loadBannerAd()
	}

	fun getCurrentPage(): SecretPage {
		// This uses an identity comparison. When pageController is still null, the result is
		// allPage.
		return if (this.pageController?.currentMode === PageType.FOLDER) folderPage else allPage
	}

	fun updateMoreRedDot() {
		binding.viewMoreRed.visibility = if (MoreMenuState.showRedDot) View.VISIBLE else View.GONE
	}

	fun loadBannerAd() {
		AdManager.showBanner(this, binding.flBanner, AdUnits.bannerId()) { }
	}

	fun showBackDialog() {
		// Closing the previous dialog keeps repeated back presses from stacking dialogs, since a
		// new one is built each time.
		backDialog?.dismiss()
		EventTracker.track("secret_back_show", null, AppLog.logger)
		AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "secret_back_show", false) }
		val hint = getString(R.string.secret_back_dialog_hint)
		// Confirming calls finish, which also logs the exit and requests the interstitial.
		val dialog = BackConfirmDialog(this, hint) { finish() }
		backDialog = dialog
		d_2.G(dialog)
	}

	/**
	 * The vault's media records; the grid's trash action files its items through it.
	 */
	val mediaDao: media.dao.MediaDataWriter?
		get() = app.media.folder2.MediaFolderManager.observer

	/** The settings panel the more menu's setting row opens (through the dialog manager). */
	val settingsPanel by lazy { panel.SecretSettingsFragment(this) }
}
