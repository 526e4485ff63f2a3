/*
 * Switches the vault screen between an all-media page, a folder page, and a blank page shown when
 * the secret folder holds no media. State lives in isEmpty and currentMode, and currentMode starts
 * from the saved last_use_page preference, which every accepted switch writes back. The
 * constructor subscribes folderObserver to folder updates, hooks the switch view's click handler,
 * and forces a first refresh. refreshEmptyState feeds the current media count into switchMode.
 * switchMode picks the outgoing and incoming containers and either animates between them or calls
 * showPage directly.
 */
package app.pageswitch

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.animation.AnimationUpdateHandler
import app.callbacks.ClickHandler
import app.callbacks.EventDispatcher
import app.callbacks.LiveDataObserver
import app.home2.DispatchTask
import logging.LoggerRegistry
import app.media.folder2.MediaFolderManager
import app.storage2.AppPrefs
import com.google.android.gms.internal.play_billing.B_2
import frame.view.check.CheckImageView
import secret.listener.SecretFactory

class SecretPageController(
    val switchView: CheckImageView,
    val addButton: View,
    val allContainer: View,
    val folderContainer: View,
    val blankContainer: View,
    val uninstallTipView: View,
    val dataModel: SecretFactory,
    val modeListener: EventDispatcher
) {

    /**
     * Starts true, so the first switch treats the blank container as the page being hidden.
     */
    var isEmpty = true
    /**
     * Kept so that a new switch can cancel a transition still running.
     */
    var switchAnimator: ValueAnimator? = null
    var currentMode = PageType.ALL
    /** Follows the vault's folder changes; SecretActivity removes it when the screen is destroyed. */
    val folderObserver = LiveDataObserver(this, 11)

    init {
        if (AppPrefs.getPref(false, "last_use_page") as Boolean) {
            currentMode = PageType.FOLDER
        }
        isEmpty = true
        LoggerRegistry.logger.logDebug { "SecretAllViewModelTT:: init: allFolderData: null" }
        MediaFolderManager.mediaUpdater.observeForever(folderObserver)
        switchView.setOnClickListener(ClickHandler(
            this,
            28
        ))
        // Forced because isEmpty is already true, so with an empty vault and an unchanged mode
        // switchMode would otherwise return early.
        refreshEmptyState(true)
    }

    fun refreshEmptyState(force: Boolean) {
        // A missing secret folder counts as zero media, which gives the blank page.
        val mediaList = MediaFolderManager.getSecretFolder()?.mediaList
        val mediaListSize = mediaList?.size ?: 0
        LoggerRegistry.logger.logDebug { "onFolderListListener: mediaListSize: $mediaListSize" }
        switchMode(currentMode, mediaListSize == 0, false, force)
    }


    /**
     * Applies the final state without animation and sets the controls from isEmpty, which
     * switchMode has already updated. It must run after those fields change.
     */
    fun showPage(fromView: View, toView: View, mode: PageType) {
        LoggerRegistry.logger.logDebugLazy(DispatchTask(fromView, toView, mode, 8))
        fromView.setVisibility(View.GONE)
        toView.setVisibility(View.VISIBLE)
        toView.setAlpha(1.0f)
        switchView.setVisibility(B_2.U(!isEmpty))
        blankContainer.setVisibility(B_2.U(isEmpty))
        uninstallTipView.setVisibility(B_2.U(!isEmpty))
        switchView.setCheck(mode == PageType.FOLDER)
        addButton.setVisibility(B_2.U(!isEmpty))
        modeListener.invoke(mode)
    }

    fun switchMode(targetMode: PageType, isDataEmpty: Boolean, anim: Boolean, force: Boolean) {
        LoggerRegistry.logger.logDebugLazy(PageSwitchLog(targetMode, isDataEmpty, anim, force))
        // Proceeds only when forced, when emptiness changes, or when there is data and the mode
        // differs. For example, if the vault stays empty and the mode goes from ALL to FOLDER
        // without force, it returns, and the new mode is neither stored nor saved.
        if (!(force || isEmpty != isDataEmpty || (!isDataEmpty && currentMode != targetMode))) return
        // fromView is derived from the old state before the fields are overwritten below; swapping
        // that order would make fromView equal toView.
        val fromView = if (isEmpty) blankContainer
        else when (currentMode) {
            PageType.ALL -> allContainer
            PageType.FOLDER -> folderContainer
        }
        val toView = if (isDataEmpty) blankContainer
        else when (targetMode) {
            PageType.ALL -> allContainer
            PageType.FOLDER -> folderContainer
        }
        isEmpty = isDataEmpty
        currentMode = targetMode
        dataModel.invoke()
        AppPrefs.putPref((targetMode == PageType.FOLDER), "last_use_page")
        // Cancels any earlier transition so two animators never drive the same views at once.
        switchAnimator?.cancel()
        if (anim) {
            // Runs a 200 ms linear sweep from 0 to 1. The update handler gets both views, and the
            // transition listener gets targetMode to finish the switch.
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                setDuration(200)
                setInterpolator(LinearInterpolator())
                addUpdateListener(AnimationUpdateHandler(fromView, toView))
                addListener(PageTransitionListener(
                    this@SecretPageController,
                    fromView,
                    toView,
                    targetMode,
                    fromView,
                    toView
                ))
            }
            switchAnimator = animator
            animator.start()
        } else {
            showPage(fromView, toView, targetMode)
        }
    }
}
