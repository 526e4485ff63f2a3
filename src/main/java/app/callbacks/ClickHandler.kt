/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The integer
 * clickType, fixed at construction, picks a branch, and that branch casts target to the one type
 * it expects and acts on it. The branches follow a few patterns: entering search mode and
 * resetting the search field, backing out of a gallery or preview screen, logging an event and
 * then firing a stored callback, replacing a stored dialog, and toggling view state. Events are
 * reported twice, once through EventLogger and once through AnalyticsHolder.analytics when that is
 * non-null. The caller must pair target with the right clickType; nothing here checks the pairing.
 */
package app.callbacks

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.k1_2
import analytics.AnalyticsHolder
import app.base.BaseActivity
import app.binding.HomeToolbarBinding
import app.binding.MediaListBinding as SearchPageBinding
import app.collage2.CollageLayoutUtils
import app.collage4.CollageAdjustHolder
import app.collage4.CollageGridHolder
import dialogs.ConfirmDialog
import app.dialog2.UninstallDialog
import events.EventLogger
import app.gallery.SecretAlbumController
import app.gallery.dialog.ViewMode
import folderselect.ItemCallback
import app.lock.LockMoreMenuHandler
import app.lock.SwitchLayoutAssist
import app.lockassist.LockForceAssist
import logging.LoggerRegistry
import app.pageswitch.PageType
import app.pageswitch.SecretPageController
import databinding.ActivitySecretBinding as SecretBinding
import album.adapter.FolderSelectAdapter
import album.adapter.MediaGridAdapter
import album.adapter.MediaGridAdapter2
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.d_2
import com.google.android.material.datepicker.s_2
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.i_2
import com.google.android.material.textfield.t_2
import com.brisafen.common.device.MyDeviceAdminReceiver
import com.brisafen.common.scaleview.ScaleImageLinearLayout
import com.brisafen.common.view.CommonSearchTopView
import com.brisafen.gallery.GalleryActivity
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import com.brisafen.lock.LockActivity
import dialog.PremiumDialog
import frame.view.RadioImageView
import lock.ui.LockDialog
import secret.listener.SelectionState

/**
 * The casts are unchecked, so a target whose type doesn't match its clickType throws
 * ClassCastException when the view is clicked, not when the listener is built. Any clickType
 * outside 0 to 28, including negative ones, falls to the last branch and is treated as an
 * UninstallDialog.
 */
class ClickHandler(
    val target: Any,   // 存储目标对象
    val clickType: Int // 对应不同的点击类型
) : View.OnClickListener {


    /**
     * The clicked view v is used only by branch 14; every other branch works from target alone.
     */
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                (target as ActivityHolder).apply {
                    // Branches 0, 1 and 24 share one shape: set the owner's search state, open the
                    // keyboard on its search bar, then clear the input. Calling setText(null)
                    // leaves the EditText empty; it does not put the text "null" in it.
                    mode = SelectMode.SEARCH
                    val searchTopView = (binding as HomeToolbarBinding).searchTopView
                    searchTopView.showKeyboard()
                    searchTopView.binding.etSearch.setText(null)
                }
            }
            1 -> {
                (target as ActivityHolder).apply {
                    viewMode = ViewMode.SEARCH
                    // Works like branch 0, except that the binding is cast to the media list
                    // layout and viewMode is set instead of mode.
                    val searchView = (binding as SearchPageBinding).searchTopView
                    searchView.showKeyboard()
                    searchView.binding.etSearch.setText(null)
                }
            }
            2 -> {
                (target as PreviewActivity).apply {
                    // In landscape the first back press only forces portrait and keeps the screen
                    // open, and a second press, now in portrait, finishes it. finish() does not
                    // end this method, so the event below is still logged after it.
                    if (isLandscape()) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        finish()
                        EventLogger.logEvent("gallery_click_back", null, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.let {
                            it.a.f(null, null, "gallery_click_back", false)
                        }
                    }
                }
            }
            3 -> {
                EventLogger.logEvent("collage_edit_close", null, LoggerRegistry.logger)
                AnalyticsHolder.analytics?.let {
                    it.a.f(null, null, "collage_edit_close", false)
                }
                (target as CollageGridHolder).listener.invoke()
            }
            4 -> {
                EventLogger.logEvent("collage_margin_reset", null, LoggerRegistry.logger)
                AnalyticsHolder.analytics?.let {
                    it.a.f(null, null, "collage_margin_reset", false)
                }
                (target as CollageAdjustHolder).apply {
                    // A null layoutList counts as zero items, so the reset layout is built for 0
                    // pieces instead of throwing. The result is stored as pendingLayout and pushed
                    // through config.exportLiveData.i before updateProgress reads it back from
                    // config, so the stored and the published layout are the same object.
                    val count = config.layoutList?.size ?: 0
                    val resetLayout = CollageLayoutUtils.createCollageSize(activity, count)
                    config.pendingLayout = resetLayout
                    config.exportLiveData.i(resetLayout)
                    updateProgress(config.pendingLayout, true)
                }
            }
            5 -> {
                (target as ActivityHolder).handleClick()
            }
            6 -> {
                val lockActivity = (target as LockActivity)
                lockActivity.finish()
            }
            7 -> {
                (target as LockForceAssist).handleClick()
            }
            8 -> {
                EventLogger.logEvent("lock_click_more", null, LoggerRegistry.logger)
                AnalyticsHolder.analytics?.let {
                    it.a.f(null, null, "lock_click_more", false)
                }
                // Any dialog stored in d earlier is passed to d_2.F before a new one replaces it,
                // so the field holds at most one of these dialogs at a time.
                val dialogN: SecuritySettingsDialog? = (target as k1_2).d as SecuritySettingsDialog?
                if (dialogN != null) {
                    d_2.F(dialogN)
                }
                (target as k1_2).apply {
                    val lockActivity = a_4 as LockActivity
                    // The new dialog is built with the activity's current switch-layout state, and
                    // LockMoreMenuHandler receives this holder with type 1.
                    val switchOn = lockActivity.getSwitchLayoutState()
                    val dialog = SecuritySettingsDialog(lockActivity, switchOn, LockMoreMenuHandler(this, 1))
                    d = dialog
                    d_2.G(dialog)
                }
            }
            9 -> {
                (target as SwitchLayoutAssist).run {
                    (delegate as d_2?)?.E()
                }
            }
            10 -> {
                (target as ConfirmDialog).dismiss()
            }
            11 -> {
                val view = target as ScaleImageLinearLayout
                view.visibility = View.INVISIBLE
                view.closeListener?.invoke()
            }
            12 -> {
                d_2.F(target as LockDialog)
            }
            13 -> {
                d_2.F(target as ConfirmDialog)
            }
            14 -> {
                // This is the only branch that passes the clicked view itself on.
                MaxNativeAdView.b(target as MaxNativeAd, v)
            }
            15 -> {
                (target as s_2).apply {
                    // Q's enabled state is recomputed from f().S() before O is toggled.
                    Q.isEnabled = f().S()
                    O.toggle()
                    // D flips between two values: 1 becomes 0, and 0 or any other value becomes 1.
                    // After the flip, j(O) and i() run with O already toggled.
                    D = if (D == 1) 0 else 1
                    j(O)
                    i()
                }


            }
            16 -> {
                (target as c_2).apply {
                    // When i is null the click does nothing; otherwise the text is cleared in
                    // place and q() runs only after the clearing.
                    i?.let {
                        it.text?.clear()
                        q()
                    }
                }
            }
            17 -> {
                (target as i_2).apply {
                    u()
                }
            }
            18 -> {
                (target as t_2).apply {
                    f?.let {
                        // The cursor end is saved before the transformation method changes and
                        // restored afterwards. selectionEnd is -1 when the field has no selection,
                        // and that case is skipped so setSelection never gets a negative index.
                        // Switching between null and PasswordTransformationMethod shows or masks
                        // the same text without editing it.
                        val selection = it.selectionEnd
                        if (f?.transformationMethod is PasswordTransformationMethod) {
                            f.transformationMethod = null
                        } else {
                            f.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        if (selection >= 0) {
                            f.setSelection(selection)
                        }
                        q()
                    }
                }
            }
            19 -> {
                (target as CommonSearchTopView).apply {
                    // A null backClickListener makes this branch a no-op.
                    backClickListener?.invoke()
                }
            }
            20 -> {
                (target as BaseActivity).apply {
                    val dialog = PremiumDialog(this, "VipBar")
                    // ActivityDismissListener, created with this activity and type 2, runs when
                    // the premium dialog is dismissed.
                    dialog.setOnDismissListener(ActivityDismissListener(this, 2))
                    d_2.G(dialog)
                }
            }
            21 -> {
                (target as MediaGridAdapter).dataSource.invoke()
            }
            22 -> {
                (target as MediaGridAdapter2).getTitle.invoke()
            }
            23 -> {
                ((target as FolderSelectAdapter).itemListener as ItemCallback).invoke()
            }
            24 -> {
                EventLogger.logEvent("secret_click_search", null, LoggerRegistry.logger)
                AnalyticsHolder.analytics?.let {
                    it.a.f(null, null, "secret_click_search", false)
                }
                (target as SecretAlbumController).apply {
                    onStateChanged(SelectionState.SEARCH)
                    val searchTopView = (binding as SecretBinding).searchTopView
                    searchTopView.showKeyboard()
                    searchTopView.binding.etSearch.setText(null)
                }
            }
            25 -> {
                (target as GalleryActivity).apply {
                    if (isLandscape()) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        finish()
                        EventLogger.logEvent("gallery_click_back", null, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.let {
                            it.a.f(null, null, "gallery_click_back", false)
                        }
                    }
                }
            }
            26 -> {
                (target as SecretAlbumController).apply {
                    // Jumps the secret album list back to its first item without animating.
                    binding.recyclerView.scrollToPosition(0)
                }
            }
            27 -> {
                (target as RadioImageView).apply {
                    // The image follows isCheckedState as it stands when the click arrives. This
                    // branch doesn't flip the state itself, and invalidate() forces a redraw with
                    // the chosen resource.
                    if (isCheckedState) {
                        setImageResource(checkedResId)
                    } else {
                        setImageResource(uncheckedResId)
                    }
                    invalidate()
                }
            }
            28 -> {
                (target as SecretPageController).apply {
                    // Each click moves to the other page type. From ALL it logs secret_choose_all,
                    // checks the switch and shows FOLDER. From FOLDER, or any other mode, it logs
                    // secret_choose_folder, unchecks the switch and shows ALL. isEmpty is passed
                    // on unchanged.
                    if (currentMode == PageType.ALL) {
                        EventLogger.logEvent("secret_choose_all", null, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.let {
                            it.a.f(null, null, "secret_choose_all", false)
                        }
                        switchView.setCheck(true)
                        switchMode(PageType.FOLDER, isEmpty, true, false)
                    } else {
                        EventLogger.logEvent("secret_choose_folder", null, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.let {
                            it.a.f(null, null, "secret_choose_folder", false)
                        }
                        switchView.setCheck(false)
                        switchMode(PageType.ALL, isEmpty, true, false)
                    }
                }
            }
            else -> {
                (target as UninstallDialog).apply {
                    // 创建 ComponentName 对象
                    val componentName = ComponentName(secretActivity!!, MyDeviceAdminReceiver::class.java)
                    // 请求管理员权限
                    val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
                        // EXTRA_DEVICE_ADMIN names MyDeviceAdminReceiver as the component the
                        // system asks the user to activate.
                        putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName)
                        putExtra(
                            DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                            "Your explanation for why you need this permission"
                        ) // 提供解释，说明为何需要此权限
                    }
                    // The outcome comes back to the activity's onActivityResult under request code
                    // 1111. A null secretActivity would already have thrown at the !! above,
                    // before the intent was built.
                    secretActivity.startActivityForResult(intent, 1111)
                }
            }
        }
    }
}
