/*
 * A top bar for edit mode that shows the selection count and enables its action buttons to match.
 * The constructor wires each button and the header to an EditClickAction built with this view and
 * its own index. initialize stores the host activity, an analytics bundle carrying the given type,
 * and the mode flags. updateCount stores the count and media data, then refreshes the label and
 * which buttons are enabled.
 */
package com.brisafen.common.view

import app.base.BaseActivity
import app.ui.binding.AlphaLinearBinding
import app.work.coroutine.LogFormat
import edit.EditClickAction
import app.folder.FolderMenuPopup
import app.function.OneArgFunction
import app.storage2.AppPrefs

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData

class CommonEditTopView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
	
	/**
	 * Inflated straight into this view, so the bar's children exist as soon as the constructor
	 * runs.
	 */
	@JvmField val binding: AlphaLinearBinding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131558475, this, true)
	@JvmField var activity: BaseActivity? = null
	@JvmField var dialog: FolderMenuPopup? = null
	@JvmField var analyticsParams: Bundle? = null
	@JvmField var inEditMode: Boolean = false
	@JvmField var showCheck: Boolean = true
	@JvmField var selectedCount: Int = 0
	@JvmField var mediaData: MediaData? = null
	@JvmField var isLocked: Boolean = false
	@JvmField var clickListener: OneArgFunction? = null
	
	init {
		// 每个按钮按序号交给 EditClickAction 处理
		binding.apply {
			B_2.K(seventhItem, 100L, EditClickAction(this@CommonEditTopView, 0))
			B_2.K(sixthItem, 100L, EditClickAction(this@CommonEditTopView, 1))
			B_2.K(fifthItem, 100L, EditClickAction(this@CommonEditTopView, 2))
			B_2.K(firstItem, 100L, EditClickAction(this@CommonEditTopView, 3))
			B_2.K(secondItem, 100L, EditClickAction(this@CommonEditTopView, 4))
			B_2.K(fourthItem, 100L, EditClickAction(this@CommonEditTopView, 5))
			B_2.K(headerLayout, 100L, EditClickAction(this@CommonEditTopView, 6))
		}
	}
	
	fun setClickListener(clickListener: OneArgFunction) {
		this.clickListener = clickListener
	}
	
	fun initialize(activity: BaseActivity, inEditMode: Boolean, showCheck: Boolean, type: String?) {
		this.activity = activity
		// The type is stored under the key "type" and may be null.
		analyticsParams = LogFormat.bundleOf("type", type)
		this.inEditMode = inEditMode
		this.showCheck = showCheck
	}
	
	fun updateCount(count: Int, mediaData: MediaData?) {
		this.mediaData = mediaData
		selectedCount = count
		binding.apply {
			labelText.text = count.toString()
			// A count of zero or below disables every button.
			val hasFiles = count > 0
			// allowPrivacy is false when the bar is locked or exactly one item is selected.
			val allowPrivacy = !isLocked && count != 1
			seventhItem.isEnabled = hasFiles
			sixthItem.isEnabled = hasFiles
			fifthItem.isEnabled = hasFiles
			firstItem.isEnabled = hasFiles
			secondItem.isEnabled = hasFiles
			// fourthItem also needs the "is_hide_normal_enter" preference off while allowPrivacy
			// holds. With 3 items, unlocked and the preference on, it stays disabled. With 1 item,
			// allowPrivacy is false, so it is enabled whatever the preference says.
			fourthItem.isEnabled = hasFiles && (!allowPrivacy || !(AppPrefs.get(false, "is_hide_normal_enter") as Boolean))
		}
	}

	/**
	 * Takes the bar off the screen at once, ahead of the mode change that follows.
	 */
	fun hide() {
		visibility = android.view.View.GONE
	}

	/** The edit more popup last shown by the More button. */
	@JvmField var moreMenu: android.widget.PopupWindow? = null
}
