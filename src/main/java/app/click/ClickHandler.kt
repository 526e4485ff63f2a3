/*
 * Routes clicks from many screens through one listener. The constructor's kind picks a branch, and
 * target and extra are cast to the types that branch expects, so a listener built with arguments
 * that do not fit its kind fails with a ClassCastException only when it is clicked. Most branches
 * pass the tapped holder's item to an adapter's listener or callback. Others change a selection
 * kept in adapter fields and restyle the holders, or record an analytics event and then open a
 * dialog, screen or network request. Any kind outside 0 to 28 falls to the last branch.
 */
package app.click

import album.adapter.FolderListAdapter
import album.adapter.FolderListener
import album.adapter.FolderSelectAdapter
import album.adapter.MediaGridAdapter
import album.adapter.RepeatAlbumAdapter
import listeners.ItemClickCallback
import album.model.FolderMediaItem
import album.model.ItemSelection
import app.base.BaseActivity
import app.callbacks.ActivityDismissListener
import app.choice.ChoiceAdapter
import app.choice.CollageAdapter
import app.choice.ChooseItemHolder
import app.choice.TextChoiceHolder
import app.collage.adapter.CollagePreviewViewHolder
import app.collage.adapter.EditorItemAdapter
import app.collage.adapter.AlphaItemViewHolder
import app.collage.adapter.FilterAdapter
import app.collage.adapter.FilterItemViewHolder
import app.collage.adapter.TemplateViewHolder
import collage.ui.ImageViewHolder
import collage.ui.PhotoViewHolder
import collageholder.RatioItemHolder
import collageholder.RatioListener
import collageholder.TemplateListener
import collageholder.TemplateOptionHolder
import collage.ui.OptionHolder
import app.collage.CollageController
import app.imageedit.EditToolHolder
import app.imageedit.NavTab
import app.collage.CollageItem
import app.collage.ItemViewHolder
import app.collage2.CollageViewModel
import app.gallery.state.FilterConfig
import com.brinelin.image.ImageEditActivity
import com.brisafen.album.AlbumSelectedActivity
import com.brisafen.common.R
import com.brisafen.common.advert.nativepage.NativeScreenActivity
import com.brisafen.common.feedback.FeedbackActivity
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.recommend.search.database.HistorySearchDatabase
import com.brisafen.home.ui.recommend.search.database.HistorySearchDatabase_Impl
import com.callevex.collage.CollageActivity
import app.config.AppConfig
import app.imageedit.crop.EditEventHandler
import app.imageedit.crop.RatioViewHolder
import app.db.runner.ScoreMediaUtils
import dialog.SimpleDialog
import dialogviews.CollageDialogViews
import app.home3.ImageEditPresenter
import events.EventLogger
import feedback.FeedbackEntry
import feedback.HelpEntry
import app.ui.binding.FeedbackBinding
import app.folder.FolderAdapter
import app.folder.MediaActionHandler
import secret.folder.ui.FolderActionCallback
import function.ItemListener
import history.HistoryDeleteCallback
import app.language.LanguageAdapter
import app.language.LanguageViewHolder
import app.home2.RecommendDownloader
import app.lock.listener.LockBiometricTask
import lock.adapter.IconViewHolder
import lock.adapter.ItemAdapter
import logging.LoggerRegistry as Logger
import logging.LoggerRegistry
import message.FeedbackLogMessage
import network.LazyHolder
import network.UploadService
import okhttp3.FormBody
import preview.PictureHolder
import preview.PreviewPagerAdapter
import preview.VideoHolder
import app.bridge.TaggedDelegate
import search.recommend.SearchTextItem
import search.recommend.SuggestionAdapter
import sizedialog.SizeDialog
import tag.TagViewHolder
import toast.ToastHelper
import util.CollectionUtils
import dialog.PremiumDialog
import java.util.HashSet
import java.util.Locale
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View

/**
 * The roles of target and extra differ per branch: target is usually the clicked holder, adapter,
 * controller or activity, and extra the adapter or data it works with, but branch 12 takes them
 * the other way round.
 */
class ClickHandler(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener{

    /**
     * The clicked view is never read; each branch gets everything it needs from kind, target and
     * extra.
     */
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val binding = target as FeedbackBinding
                var content = binding.contentInput.text.toString()
                var contact = binding.contactInput.text.toString()
                ScoreMediaUtils.disableScore(
                    "feedback_commit"
                )
                val activity = extra as FeedbackActivity
                val adapter = activity.adapter
                // The adapter's listener field holds the set of chosen feedback entries; only its
                // first element is used as the feedback type, and a null set leaves the type null.
                val selectedItem = adapter?.listener as HashSet<*>?
                val itemType = (if (selectedItem != null) CollectionUtils.first(selectedItem) else null) as FeedbackEntry?
                val typeText = itemType?.content
                // A request is sent when there is typed content, or a chosen type with non-empty
                // text; when both are empty only the toast below is shown.
                if (content.isNotEmpty() || (typeText != null && typeText.isNotEmpty())) {
                    EventLogger.logEvent("feedback_click_submit", null, LoggerRegistry.root)
                    val analytics = AppConfig.analytics
                    if (analytics != null) {
                        analytics.a.f(null, null, "feedback_click_submit", false)
                    }
                    // The progress dialog opens before the request is queued, and the result of
                    // the request goes to sub.
                    activity.showProgressDialog(null, true)
                    // With no chosen type the type field is sent as none.
                    val feedbackType = typeText ?: "none"
                    // The response handler takes any body; the form post answers with none.
                    @Suppress("UNCHECKED_CAST")
                    val sub = TaggedDelegate(activity, 5) as retrofit2.Callback<Void>
                    val formBody = FormBody.Builder()
                    // Contact and content are swapped for none when empty, so every form field
                    // carries a value. Content can only be empty here when a type was chosen:
                    // content "" with type "Crash" sends none and Crash.
                    if (contact.isEmpty()) {
                        contact = "none"
                    }
                    if (content.isEmpty()) {
                        content = "none"
                    }
                    // The log entry is built after the none placeholders are applied, so it shows
                    // the values that are sent.
                    Logger.logLazy(FeedbackLogMessage(contact, content, 2))
                    // The form carries the device model, default language, SDK level, app version,
                    // contact, content and type, each under a fixed field key.
                    formBody.add("entry.1249734098", Build.MODEL)
                        .add("entry.194610312", Locale.getDefault().language)
                        .add("entry.752399151", Build.VERSION.SDK_INT.toString())
                        .add("entry.796417154", AppConfig.versionName)
                        .add("entry.1115101502", contact)
                        .add("entry.1078997000", content)
                        .add("entry.1794062837", feedbackType)
                    (LazyHolder.sharedLazy.value as UploadService).postFile(
                        LazyHolder.formUrl,
                        formBody.build()
                    ).enqueue(sub)
                } else {
                    ToastHelper.show(activity.resources.getString(R.string.empty_feedback_toast))
                }
            }

            // Single-choice toggle for text options: at most one item is ever in the selected set.
            1 -> {
                val item = (target as TextChoiceHolder).item ?: return
                val adapter = extra as ChoiceAdapter
                // Membership is checked before the set changes, so a tap on the chosen item clears
                // it and a tap on another item replaces the whole set with that item.
                val contains = (adapter.listener as HashSet<Any?>).contains(item)
                val selected = adapter.listener as HashSet<Any?>
                if (contains) {
                    selected.remove(item)
                } else {
                    selected.clear()
                    selected.add(item)
                }
                // Every holder in adapter.store restyles, so the one that was deselected also
                // updates.
                for (holder in adapter.store as HashSet<*>) {
                    (holder as TextChoiceHolder).updateSelectionStyle()
                }
            }

            2 -> {
                val item = (target as ChooseItemHolder).item ?: return
                val bundle = Bundle().apply {
                    putString("type", item.type)
                }
                // The event carries the chosen question's type in its bundle.
                EventLogger.logEvent("help_click_item", bundle, LoggerRegistry.root)
                val analytics = AppConfig.analytics
                if (analytics != null) {
                    analytics.a.f(bundle, null, "help_click_item", false)
                }
                val adapter = extra as CollageAdapter
                // The debug message is built at most once and then passed to each registered
                // logger.
                if (Logger.isLoggable()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isLoggable()) {
                            message = "setChooseQuestion: chooseQuestionBean: $item"
                        }
                        logger.log(3, message, null)
                    }
                }
                // The previous choice is read before selected changes, so its holders can be
                // unchecked first.
                val previous = adapter.selected as HelpEntry?
                val holders = adapter.holders
                // Uncheck the holder of the previously chosen question
                if (previous != null) {
                    for (holder in holders) {
                        val questionHolder = holder as ChooseItemHolder
                        if (questionHolder.item == previous) {
                            questionHolder.setChooseState(false)
                        }
                    }
                }
                // Choosing the same question again clears the choice
                if (adapter.selected as HelpEntry? == item) {
                    adapter.selected = null
                } else {
                    // Choosing B while A is chosen: A's holders were unchecked above, selected
                    // becomes B, and only holders showing B are checked.
                    adapter.selected = item
                    for (holder in holders) {
                        val questionHolder = holder as ChooseItemHolder
                        if (questionHolder.item == item) {
                            questionHolder.setChooseState(true)
                        }
                    }
                }
            }

            3 -> {
                val controller = target as CollageController
                val current = controller.navState as CollageItem?
                val navHolder = extra as ItemViewHolder
                // The comparison is by reference, and tapping the tab that is already current does
                // nothing, not even a colour refresh.
                if (current !== navHolder.view) {
                    // When canExport is true, only the unlock dialog is shown and the selection
                    // stays unchanged. The colours are refreshed either way.
                    if ((controller.collageConfig as CollageViewModel).canExport()) {
                        (controller.activity as CollageActivity).showUnlockDialog()
                    } else {
                        val navHolder1 = navHolder.view!!
                        // The new tab is stored as navState and then handed to the controller.
                        controller.navState = navHolder1
                        controller.onNavClicked(navHolder1)
                    }
                    controller.refreshNavColors()
                }
            }

            4 -> {
                (target as FolderAdapter).clickListener.invoke(extra as FolderData)
            }

            5 -> {
                // The adapter's current item changes only when the holder has a label, but every
                // holder refreshes either way.
                val label = (target as LanguageViewHolder).selectedItem
                val adapter = extra as LanguageAdapter
                if (label != null) {
                    adapter.currentData = label
                }
                for (holder in adapter.holders) {
                    holder.refresh()
                }
            }

            6 -> {
                val item = (target as PictureHolder).item ?: return
                RecommendDownloader.reDownload((extra as PreviewPagerAdapter).activity, item)
            }

            7 -> {
                // The retry event is logged before the item is checked, so it is recorded even
                // when the holder has no item.
                EventLogger.logEvent("preview_retry", null, LoggerRegistry.root)
                val analytics = AppConfig.analytics
                if (analytics != null) {
                    analytics.a.f(null, null, "preview_retry", false)
                }
                val item = (target as VideoHolder).item ?: return
                RecommendDownloader.reDownload((extra as PreviewPagerAdapter).activity, item)
            }

            8 -> {
                val item = (target as TemplateViewHolder).border ?: return
                ((extra as CollageAdapter).listener as ItemListener).invoke(item)
            }

            9 -> {
                val item = (target as FilterItemViewHolder).item ?: return
                (extra as FilterAdapter).listener.invoke(item)
            }

            10 -> {
                // The listener is told about the item before the adapter records it as the current
                // background.
                val item = (target as CollagePreviewViewHolder).item ?: return
                val adapter = extra as CollageAdapter
                (adapter.listener as ItemListener).invoke(item)
                adapter.setCurrentBgData(item)
            }

            11 -> {
                val item = (target as AlphaItemViewHolder).item ?: return
                val adapter = extra as EditorItemAdapter
                // A custom item opens a size dialog filled with its current width and height;
                // other items change the ratio at once.
                if (item.isCustom) {
                    val width = item.width
                    val height = item.height
                    // This handler is given to the dialog as its callback.
                    val sub = MediaActionHandler(2, item, adapter)
                    (adapter.customTemplateDialog as SizeDialog?)?.dismiss()
                    val dialog1 = SizeDialog(adapter.activity as CollageActivity, sub)
                    val dialogViews = dialog1.dialogViews as CollageDialogViews?
                    dialogViews?.widthText?.setText(width.toString())
                    dialogViews?.heightText?.setText(height.toString())
                    adapter.customTemplateDialog = dialog1
                    val dialog = dialog1.dialog as AlertDialog
                    // A dialog that is already showing is left alone, and with no window it is
                    // never shown, though it is still stored on the adapter above.
                    if (!dialog.isShowing) {
                        val window = dialog.window
                        if (window != null) {
                            dialog.show()
                            window.setContentView(dialog1.contentView as View)
                            // Centre the dialog, wrap its content and drop the default background
                            val window1 = dialog.window
                            if (window1 != null) {
                                window1.setGravity(17)
                                val attributes = window1.attributes
                                attributes.width = -2
                                attributes.height = -2
                                window1.attributes = attributes
                                window1.setBackgroundDrawable(ColorDrawable(0))
                                window1.clearFlags(131072)
                            }
                        }
                        // The owning activity keeps the dialog's callback in its logger field.
                        val owner: BaseActivity? = dialog1.activity as CollageActivity?
                        if (owner != null) {
                            owner.logger = dialog1.callback as com.google.firebase.crashlytics.internal.a_2
                        }
                    }
                } else {
                    // The adapter marks the ratio as selected before the callback runs.
                    adapter.selectRatio(item)
                    (adapter.callback as (Any?) -> Any?).invoke(item)
                }
            }

            12 -> {
                val holder = extra as PhotoViewHolder
                // The holder must have an index set, or the non-null assertion throws before
                // anything changes.
                val pos = holder.index!!
                val adapter = target as CollageAdapter
                // The slot is selected in the adapter before slotClick reports its position.
                adapter.selectSlot(pos)
                adapter.slotClick.invoke(pos)
            }

            13 -> {
                val item = (target as ImageViewHolder).image ?: return
                val adapter = extra as CollageAdapter
                // The adapter's current data is updated before the listener runs, so the listener
                // sees the new item as current.
                adapter.setCurrentData(item)
                (adapter.listener as ItemListener).invoke(item)
            }

            14 -> {
                val item = (target as TemplateOptionHolder).item ?: return
                val adapter = extra as EditorItemAdapter
                // The selection is stored before the callback is invoked.
                adapter.selected = item
                (adapter.callback as (Any?) -> Any?).invoke(item)
            }

            15 -> {
                // Unlike the branch above, this passes the item on without recording any
                // selection.
                val item = (target as OptionHolder).item ?: return
                ((extra as EditorItemAdapter).callback as (Any?) -> Any?).invoke(item)
            }

            16 -> {
                val item = (target as RatioItemHolder).item ?: return
                ((extra as CollageAdapter).listener as RatioListener).invoke(item)
            }

            17 -> {
                val item = target as SearchTextItem
                val adapter = extra as SuggestionAdapter
                if (Logger.isLoggable()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isLoggable()) {
                            message = "RecommendTT:: deleteHistory: textItem: $item"
                        }
                        logger.log(3, message, null)
                    }
                }
                // The entry is removed from the in-memory search history first, then deleted from
                // the database by its text inside a transaction.
                AppConfig.searchHistory?.remove(item)
                // Any error from the database is caught and passed on, so the item is still
                // removed from the list below.
                try {
                    val database = HistorySearchDatabase.instance
                    if (database != null) {
                        val dao = database.historyDao()
                        if (dao != null) {
                            val callback = HistoryDeleteCallback(item.text, 1)
                            ScoreMediaUtils.runInTransaction(dao.database as HistorySearchDatabase_Impl, false, true, callback::invoke)
                        }
                    }
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.n(e)
                }
                // The whole list is redrawn, not just the removed row.
                adapter.items.remove(item)
                adapter.notifyDataSetChanged()
            }

            18 -> {
                (target as LockBiometricTask).invoke()
                (extra as SimpleDialog).dismiss()
            }

            19 -> {
                val itemBean = (target as IconViewHolder).searchItem ?: return
                (extra as ItemAdapter).listener.invoke(itemBean)
            }

            20 -> {
                val text = (target as TagViewHolder).text ?: return
                ((extra as ChoiceAdapter).listener as ItemListener).invoke(text)
            }

            21 -> {
                (target as RepeatAlbumAdapter).listener.invoke(extra as ItemSelection)
            }

            22 ->
                ((target as FolderListAdapter).listener as FolderListener).onFolderSelected(extra as FolderMediaItem)

            23 -> {
                val listener = (target as FolderListAdapter).listener as ItemClickCallback
                val item = extra as FolderMediaItem
                val activity = listener.activity as AlbumSelectedActivity
                // The chosen folder becomes current before the title and media list update.
                activity.currentFolder = item
                val binding = activity.binding
                if (binding != null) {
                    val title = binding.folderTitle
                    if (title != null) {
                        val folder = item.folder
                        // The all-media folder shows a fixed string resource as its title; any
                        // other folder shows its id.
                        val string = if (folder.isAllFolder) {
                            activity.getString(2131951652)
                        } else {
                            folder.folderId
                        }
                        title.text = string
                    }
                }
                EventLogger.logEvent("album_click_select_item", null, LoggerRegistry.root)
                val analytics = AppConfig.analytics
                if (analytics != null) {
                    analytics.a.f(null, null, "album_click_select_item", false)
                }
                // After the media list reloads for the new folder, choose mode is turned off both
                // through the setter and by setting the field.
                activity.refreshMediaItems()
                activity.setChooseMode(false)
                activity.chooseMode = false
            }

            24 -> {
                ((target as MediaGridAdapter).listener as ItemListener).invoke(extra as MediaData)
            }

            25 -> {
                (target as FolderSelectAdapter).select(extra as FolderData)
            }

            26 -> {
                val presenter = target as ImageEditPresenter
                val current = presenter.currentNav as NavTab?
                val tabHolder = extra as EditToolHolder
                // As in the collage branch, tapping the tab that is already current does nothing.
                if (current !== tabHolder.owner) {
                    // This mirrors the collage nav branch: a filter that still needs unlocking
                    // opens the unlock tip and leaves the tab unchanged.
                    if ((presenter.filterConfig as FilterConfig).isUnlocked()) {
                        (presenter.activity as ImageEditActivity).showUnlockTip()
                    } else {
                        val tab = tabHolder.owner
                        // The tab is stored as currentNav before selectTab runs for it.
                        presenter.currentNav = tab
                        presenter.selectTab(tab)
                    }
                    presenter.refreshTabs()
                }
            }

            27 -> {
                val ratio = (target as RatioViewHolder).item ?: return
                val adapter = extra as CollageAdapter
                // The adapter marks the ratio as selected before its listener receives it.
                adapter.setSelectedRatio(ratio)
                (adapter.listener as EditEventHandler).invoke(ratio)
            }

            28 -> {
                ((target as MediaGridAdapter).listener as FolderActionCallback).invoke(extra as FolderData)
            }

            else -> {
                // Every kind without a branch of its own ends here and requires target to be the
                // native screen activity and extra a String.
                val activity = target as NativeScreenActivity
                val bundle = activity.logBundle
                // The event uses the activity's own log bundle.
                EventLogger.logEvent("native_page_click_vip", bundle, LoggerRegistry.root)
                val analytics = AppConfig.analytics
                if (analytics != null) {
                    analytics.a.f(bundle, null, "native_page_click_vip", false)
                }
                // The source tag joins a fixed prefix with extra: extra "home" gives
                // native_screen_home.
                val source = "native_screen_" + (extra as String)
                val dialog = PremiumDialog(activity, source)
                // The dialog is kept on the activity, which is also given the dismiss listener.
                activity.premiumDialog = dialog
                dialog.setOnDismissListener(ActivityDismissListener(activity, 4))
                com.bumptech.glide.d_2.G(dialog)
            }
        }
    }
}
