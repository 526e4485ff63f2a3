/*
 * Supplies DiffUtil's item comparisons for many lists through one class, with the constructor's
 * mode choosing the model type items are cast to and the fields that decide identity and content.
 * DiffUtil calls areItemsTheSame first and only calls areContentsTheSame for pairs it matched, so
 * the first decides whether a row is moved or replaced and the second whether a matched row is
 * rebound. Any mode outside 0 to 12 falls through to FilterItem, which also logs each call. Items
 * not of the mode's type fail with ClassCastException.
 */
package app.choice

import androidx.recyclerview.widget.DiffUtil
import feedback.HelpEntry
import collage.AspectRatio
import collage.CollageBorder
import collage.CollageLayout
import collage.ImageEditParams
import collage.MediaItem
import collage.ui.ImageBean
import lock.adapter.SearchItem
import album.model.ItemSelection
import app.imageedit.crop.CropRatio
import app.gallery.state.FilterItem
import app.ui.holder.ItemFlag
import app.download.DownloadStatus
import app.log.LogDispatcher
import logging.LoggerRegistry

/**
 * T is only bounded by Any; the real item type is implied by mode and enforced by the cast in each
 * branch.
 */
class ItemDiffCallback<T : Any>(val mode: Int) : DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = when (mode) {
        0 -> {
            val oldFeedback = oldItem as HelpEntry
            val newFeedback = newItem as HelpEntry
            // Entries matched by equals count as unchanged whenever their ids agree, even if other
            // fields differ.
            oldFeedback.id == newFeedback.id
        }
        1 -> {
            val oldItemInfo = oldItem as ItemFlag
            val newItemInfo = newItem as ItemFlag
            // Beyond model equality and id, a row is rebound when selection, busy state or
            // readiness changes. Busy means a download status of START or LOADING, so going from
            // START to LOADING leaves both sides true and counts as no change, while LOADING to
            // any other status flips it. A null model yields null on both sides of each test, so
            // two null models compare equal.
            oldItemInfo.model == newItemInfo.model &&
                oldItemInfo.model?.id == newItemInfo.model?.id &&
                oldItemInfo.selected == newItemInfo.selected &&
                (oldItemInfo.model?.let { it.downloadState?.status == DownloadStatus.START || it.downloadState?.status == DownloadStatus.LOADING }) ==
                (newItemInfo.model?.let { it.downloadState?.status == DownloadStatus.START || it.downloadState?.status == DownloadStatus.LOADING }) &&
                oldItemInfo.model?.isReady == newItemInfo.model?.isReady
        }
        2 -> {
            val oldBorder = oldItem as CollageBorder
            val newBorder = newItem as CollageBorder
            // Uses the same three fields as the identity test, so every matched border pair is
            // also unchanged in content.
            oldBorder.id == newBorder.id &&
                oldBorder.color == newBorder.color &&
                oldBorder.width == newBorder.width
        }
        3 -> {
            val oldData = oldItem as ImageEditParams
            val newData = newItem as ImageEditParams
            // Only type is compared, so changes to other parameters do not cause a rebind.
            oldData.type == newData.type
        }
        4 -> {
            val oldData = oldItem as CollageLayout
            val newData = newItem as CollageLayout
            // Compares the cell lists with equals, so the result depends on how the list elements
            // define equality.
            oldData.cellList == newData.cellList
        }
        5 -> {
            val oldData = oldItem as AspectRatio
            val newData = newItem as AspectRatio
            oldData.id == newData.id
        }
        6 -> {
            val oldTag = oldItem as Number
            val newTag = newItem as Number
            // Compared as Long, so an Int 5 and a Long 5 count as equal.
            oldTag.toLong() == newTag.toLong()
        }
        7 -> {
            val oldId = oldItem as Number
            val newId = newItem as Number
            // Compared after toInt, so 3 as an Int and 3L as a Long match.
            oldId.toInt() == newId.toInt()
        }
        8 -> {
            val oldData = oldItem as ImageBean
            val newData = newItem as ImageBean
            // Position and path together decide both identity and content, so the same path at
            // another position is a different item.
            oldData.position == newData.position && oldData.path == newData.path
        }
        9 -> {
            val oldData = oldItem as MediaItem
            val newData = newItem as MediaItem
            oldData.id == newData.id
        }
        10 -> {
            val oldData = oldItem as SearchItem
            val newData = newItem as SearchItem
            // Content is compared by id, while identity in this mode uses equals.
            oldData.id == newData.id
        }
        11 -> {
            val oldData = oldItem as ItemSelection
            val newData = newItem as ItemSelection
            oldData.id == newData.id
        }
        12 -> {
            val oldData = oldItem as CropRatio
            val newData = newItem as CropRatio
            // Ratios match on width and height alone, so two entries with the same dimensions are
            // indistinguishable.
            oldData.width == newData.width && oldData.height == newData.height
        }
        else -> {
            val oldData = oldItem as FilterItem
            val newData = newItem as FilterItem
            // Logs a fixed message at level 3, built once on the first logger and shared with the
            // rest, before comparing ids.
            if (LogDispatcher.hasLoggers()) {
                var newLogMessage: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (newLogMessage == null) {
                        if (LogDispatcher.hasLoggers()) {
                            newLogMessage = "FilterItemAdapter areContentsTheSame: "
                        }
                    }
                    logger.logMessage(3, newLogMessage, null)
                }
            }
            oldData.id == newData.id
        }
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (mode) {
        // Mode 0 identity uses equals, while its content test compares ids.
        0 -> oldItem == newItem
        1 -> {
            val oldItemInfo = oldItem as ItemFlag
            val newItemInfo = newItem as ItemFlag
            // Selection is part of identity, so toggling selected makes DiffUtil treat the row as
            // removed and inserted instead of changed in place.
            oldItemInfo.model?.id == newItemInfo.model?.id && oldItemInfo.selected == newItemInfo.selected
        }
        2 -> {
            val oldBorder = oldItem as CollageBorder
            val newBorder = newItem as CollageBorder
            oldBorder.id == newBorder.id &&
                oldBorder.color == newBorder.color &&
                oldBorder.width == newBorder.width
        }
        3 -> {
            val oldData = oldItem as ImageEditParams
            val newData = newItem as ImageEditParams
            oldData.type == newData.type
        }
        4 -> {
            val oldData = oldItem as CollageLayout
            val newData = newItem as CollageLayout
            oldData.cellList == newData.cellList
        }
        5 -> {
            val oldData = oldItem as AspectRatio
            val newData = newItem as AspectRatio
            oldData.id == newData.id
        }
        6 -> {
            val oldTag = oldItem as Number
            val newTag = newItem as Number
            oldTag.toLong() == newTag.toLong()
        }
        7 -> {
            val oldId = oldItem as Number
            val newId = newItem as Number
            oldId.toInt() == newId.toInt()
        }
        8 -> {
            val oldData = oldItem as ImageBean
            val newData = newItem as ImageBean
            oldData.position == newData.position && oldData.path == newData.path
        }
        9 -> {
            val oldData = oldItem as MediaItem
            val newData = newItem as MediaItem
            oldData.id == newData.id
        }
        10 -> oldItem == newItem
        11 -> {
            val oldData = oldItem as ItemSelection
            val newData = newItem as ItemSelection
            // Identity needs both file path and id while content needs only id, so any pair
            // matched here is also unchanged in content.
            oldData.file.path == newData.file.path && oldData.id == newData.id
        }
        12 -> {
            val oldData = oldItem as CropRatio
            val newData = newItem as CropRatio
            oldData.width == newData.width && oldData.height == newData.height
        }
        else -> {
            val oldData = oldItem as FilterItem
            val newData = newItem as FilterItem
            // Same logging as the content test, with its own message.
            if (LogDispatcher.hasLoggers()) {
                var newLogMessages: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (newLogMessages == null) {
                        if (LogDispatcher.hasLoggers()) {
                            newLogMessages = "FilterItemAdapter areItemsTheSame: "
                        }
                    }
                    logger.logMessage(3, newLogMessages, null)
                }
            }
            oldData.id == newData.id
        }
    }
}
