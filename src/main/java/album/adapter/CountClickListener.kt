/*
 * Handles a tap on a media item's count control. Kind 0 adds one more selection of that media, and
 * any other kind removes one. Per-media counts and an ordered list of timestamped selections
 * change together. The new count and the whole selection list are then reported so the host can
 * react.
 */
package album.adapter

import android.os.SystemClock
import android.view.View
import com.brisafen.common.media.data.MediaData
import album.model.ItemSelection
import logging.LoggerRegistry
import toast.ToastHelper

class CountClickListener(
    val adapter: MediaGridAdapter2,
    val media: MediaData,
    val callback: MediaListViewModel,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Inside the nested with blocks, a name resolves on the adapter first, then on the view
        // model.
        with(callback) {
            with(adapter) {
                when (kind) {
                    0 -> {
                        val count = counts[media] ?: 0
                        val newCount = count + 1

                        LoggerRegistry.logger.logDebugLazy {
                            "add position=${this@CountClickListener.position}, count=$count, media=${this@CountClickListener.media.path}"
                        }

                        // The cap is on total selections, not on distinct media: with a cap of 9
                        // and nine entries already held, a tenth tap only shows the message and
                        // changes nothing.
                        if (selectedItems.size >= maxCount) {
                            val i = activity.resources.getString(R.string.max_select_item_count)
                            val format = String.format(i, maxCount)
                            ToastHelper.show(format)
                        } else {
                            // The same media may be chosen more than once, so a count of 2 becomes
                            // 3 and a third entry for it joins the list.
                            counts[media] = newCount
                            selectedItems.add(
                                ItemSelection(
                                SystemClock.elapsedRealtime(),
                                media))
                            onAddItemCount(newCount)
                            listener?.onAlbumItemClick(
                                selectedItems,
                                true
                            )
                        }
                    }
                    else -> {
                        val count = counts[media] ?: 0

                        LoggerRegistry.logger.logDebugLazy {
                            "remove position=${this@CountClickListener.position}, count=$count, media=${this@CountClickListener.media.path}"
                        }

                        // A media with no count is left as it is, so extra remove taps can't push
                        // the count below zero.
                        if (count > 0) {
                            val newCount = count - 1
                            counts[media] = newCount
                            // Scanning from the end removes this media's most recent entry and
                            // keeps its earlier selections in order.
                            var index = selectedItems.size - 1
                            while (index >= 0) {
                                if (selectedItems[index].media == media) {
                                    selectedItems.removeAt(index)
                                    break
                                }
                                index -= 1
                            }
                            onAddItemCount(newCount)
                            listener?.onAlbumItemClick(
                                selectedItems,
                                false
                            )
                        }
                    }
                }
            }
        }
    }
}
