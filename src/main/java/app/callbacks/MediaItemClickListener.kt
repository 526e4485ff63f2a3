/*
 * Handles taps for several media lists and one security-question screen through a single
 * View.OnClickListener. Its constructor takes untyped objects plus a clickMode that says how to
 * cast them. For the list modes, a tap in edit mode adds or removes the item's MediaData in the
 * owning adapter's selection and redraws that holder. Otherwise the tap passes the bean and the
 * adapter's whole item list to the adapter's click callback. Mode 2 instead opens a drop-down of
 * security question types not yet in use and swaps the arrow icon while it shows. Each argument
 * must match its mode, or the casts in onClick throw ClassCastException.
 */
package app.callbacks

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.lock.listener.ThemeIconDismissListener
import app.gallery.MediaAdapter as GalleryMediaAdapter
import app.gallery.MediaViewHolder as GalleryViewHolder
import app.home.nav.MediaActionFunction
import app.popup.FileActionPopup
import app.privacy.PrivacyKeys
import app.ads3.LogMessageSupplier
import com.brisafen.common.media.data.MediaData
import com.brisafen.lock.LockSecurityActivity
import com.brisafen.user.bean.SecurityQuestion
import secret.listener.SelectionState
import logging.LoggerRegistry
import analytics.AnalyticsHolder
import events.EventLogger
import home.HomeItemBean as MediaItem
import app.gallery.dialog.MediaListAdapter
import app.gallery.dialog.MediaViewHolder as MediaListViewHolder
import app.gallery.dialog.ViewMode
import app.folder3.ListMode
import app.folder3.MediaViewHolder as SelectMediaViewHolder
import home.HomeItemBean

/**
 * Arguments are stored as given and cast only in onClick, so a mismatched set fails on the first
 * tap in that mode.
 */
class MediaItemClickListener(
    adapter: Any?, // Adapter or Activity
    mediaData: Any?, // MediaData or TextView
    viewHolder: Any?, // ViewHolder or ImageView
    model: Any?, // HomeItemBean, MediaItem or SecurityQuestion
    clickMode: Int
) : View.OnClickListener {
    private val owner = adapter
    private val media = mediaData
    private val holder = viewHolder
    private val item = model
    private val mode = clickMode

    override fun onClick(v: View) {
        // Modes 0 to 3 each pick their own branch; any other value falls into the last branch.
        when (mode) {
            0 -> { // MediaAdapter (HomeActivity)
                val holder = holder as MediaViewHolder
                val item = item as HomeItemBean?
                val mediaData = media as MediaData
                val adapter = owner as MediaAdapter

                LoggerRegistry.logger.logDebug(ActionTask(2, holder, item))
                LoggerRegistry.logger.logDebug(ActionTask(3, holder, mediaData))

                // In EDIT mode the tap only toggles selection. A set holding A becomes empty after
                // tapping A and holds A again after a second tap.
                if (adapter.mode == SelectMode.EDIT) {
                    // With a null selectedSet the check is not true and the add is skipped as
                    // well, so nothing changes.
                    if (adapter.selectedSet?.contains(mediaData) == true) {
                        adapter.selectedSet?.remove(mediaData)
                    } else {
                        adapter.selectedSet?.add(mediaData)
                    }
                    // Redraws the check mark and scale, and reports the new count through
                    // selectionListener.
                    holder.refreshSelection()
                } else if (item != null) {
                    // A tap outside edit mode reaches itemClickListener only when both the bean
                    // and the adapter's list are present; otherwise it is ignored.
                    val items = adapter.items
                    if (items != null) {
                        adapter.itemClickListener?.invoke(item, items)
                    }
                }
            }
            1 -> { // MediaListAdapter
                val holder = holder as MediaListViewHolder
                val item = item as HomeItemBean?
                val mediaData = media as MediaData
                val adapter = owner as MediaListAdapter

                LoggerRegistry.logger.logDebug(ActionTask(7, holder, item))
                LoggerRegistry.logger.logDebug(ActionTask(8, holder, mediaData))

                // Follows the same toggle-or-forward flow as mode 0, using the dialog adapter's
                // displayMode and selectedKeys.
                if (adapter.displayMode == ViewMode.EDIT) {
                    if (adapter.selectedKeys?.contains(mediaData) == true) {
                        adapter.selectedKeys?.remove(mediaData)
                    } else {
                        adapter.selectedKeys?.add(mediaData)
                    }
                    holder.updateSelection()
                } else if (item != null) {
                    // onItemClick is cast to MediaActionHandler at call time, so it must hold that
                    // type or be null.
                    val items = adapter.items
                    if (items != null) {
                        (adapter.onItemClick as MediaActionHandler?)?.invoke(item, items)
                    }
                }
            }
            2 -> { // LockSecurityActivity
                val binding = media as TextView
                val rotationTarget = holder as ImageView
                val activity = owner as LockSecurityActivity
                val question = item as SecurityQuestion

                // The tap is recorded through EventLogger and also through the analytics instance
                // whenever one exists.
                EventLogger.logEvent("security_question_click_name", null, LoggerRegistry.logger)
                val analytics = AnalyticsHolder.analytics
                if (analytics != null) {
                    analytics.a.f(null, null, "security_question_click_name", false)
                }

                // Only offer question types that are not answered yet
                val descriptions = ArrayList<String>()
                // protectedKeys must be an ArrayList of strings for this cast. Each key is kept
                // only if no existing question has that type, so keys A, B and C with questions of
                // types A and C leave just B.
                for (type in PrivacyKeys.protectedKeys as ArrayList<String>) {
                    if (!activity.questions.any { it.type == type }) {
                        descriptions.add(type)
                    }
                }
                // Stored on the activity, replacing any earlier popup reference. The selection
                // function is built with the question, the text view and the activity in its mode
                // 4.
                activity.popup = FileActionPopup(
                    activity,
                    descriptions,
                    MediaActionFunction(question, binding, activity, 4)
                )
                // Registered before the popup shows, so any way of closing it reaches
                // ThemeIconDismissListener with the arrow image view.
                activity.popup!!.setOnDismissListener(
                    ThemeIconDismissListener(rotationTarget, activity)
                )
                // The up icon comes from the theme attribute itemUpIcon, resolved with references
                // followed, so each theme supplies its own drawable while the popup is open.
                val typedValue = TypedValue()
                activity.theme.resolveAttribute(
                    R.attr.itemUpIcon,
                    typedValue,
                    true
                )
                rotationTarget.setImageResource(typedValue.resourceId)
                // Opens below the tapped view with no horizontal shift and a vertical gap of
                // margin_4dp.
                activity.popup?.showAsDropDown(
                    v,
                    0,
                    activity.resources.getDimension(R.dimen.margin_4dp).toInt()
                )
            }
            3 -> { // GalleryMediaAdapter
                val holder = holder as GalleryViewHolder
                val item = item as MediaItem?
                val mediaData = media as MediaData
                val adapter = owner as GalleryMediaAdapter

                LoggerRegistry.logger.logDebug(ActionTask(27, holder, item))
                LoggerRegistry.logger.logDebug(ActionTask(28, holder, mediaData))

                // Follows the same flow again, keyed on the gallery adapter's searchState being
                // SelectionState.EDIT and on its selectedItems set.
                val selState = adapter.searchState
                if (selState == SelectionState.EDIT) {
                    if (adapter.selectedItems?.contains(mediaData) == true) {
                        adapter.selectedItems?.remove(mediaData)
                    } else {
                        adapter.selectedItems?.add(mediaData)
                    }
                    holder.updateCheckState()
                } else if (item != null) {
                    val items = adapter.items
                    if (items != null) {
                        adapter.onItemClickListener?.invoke(item, items)
                    }
                }
            }
            else -> { // MediaListAdapter
                // Any mode other than 0 to 3 lands here. The holder is the folder3 type, the owner
                // is the dialog MediaListAdapter, and debug entries come from LogMessageSupplier.
                val holder = holder as SelectMediaViewHolder
                val item = item as MediaItem?
                val mediaData = media as MediaData
                val adapter = owner as MediaListAdapter

                LoggerRegistry.logger.logDebug(LogMessageSupplier(6, holder, item))
                LoggerRegistry.logger.logDebug(LogMessageSupplier(7, holder, mediaData))

                if (adapter.displayMode == ListMode.EDIT) {
                    if (adapter.selectedKeys?.contains(mediaData) == true) {
                        adapter.selectedKeys?.remove(mediaData)
                    } else {
                        adapter.selectedKeys?.add(mediaData)
                    }
                    // bind() redraws the holder after the toggle.
                    holder.bind()
                } else if (item != null) {
                    val items = adapter.items
                    if (items != null) {
                        (adapter.onItemClick as MediaActionHandler?)?.invoke(item, items)
                    }
                }
            }
        }
    }
}
