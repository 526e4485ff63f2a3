package app.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.google.android.gms.internal.play_billing.B_2
import app.album.binding.AlbumMorePopupBinding
import app.album.menu.AlbumMenuAction
import app.base.BaseActivity
import app.binding.FolderMorePopupBinding
import app.home.nav.AlbumMenuListener
import app.lifecycle.AppUtils
import app.media.binding.MediaMorePopupBinding
import app.media.menu.MediaMenuAction
import app.media.ui.MediaMenuListener
import app.trash.TrashState

/**
 * One popup class for three menus. type records which constructor ran (0 folder, 1 album, 2 media)
 * and picks the branch in dismiss and showAsDropDown.
 */
class FolderMenuPopup : PopupWindow {
    val type: Int
    val context: Context
    /**
     * Typed loosely so each constructor can store its own listener type.
     */
    @JvmField
    val listener: (Any?) -> Any?

    constructor(context: Context, listener: FolderActionHandler) : super(context) {
        type = 0
        this.context = context
        this.listener = listener
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<FolderMorePopupBinding>(inflater, 2131558565, null, false)
        contentView = binding.root
        // -2 is WRAP_CONTENT, so the popup sizes itself to its content.
        width = -2
        height = -2
        // Focusable, so the popup takes key input, including back, while it is shown.
        isFocusable = true
        setBackgroundDrawable(null)
        B_2.K(binding.llAdd, 100L, FolderActionListener(this, 0))
        B_2.K(binding.llSort, 100L, FolderActionListener(this, 1))
    }

    /**
     * z shows Done and hides Edit; exactly one of the two is visible.
     */
    constructor(context: Context, z: Boolean, listener: MediaMenuListener) : super(context) {
        type = 2
        this.context = context
        this.listener = listener
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<MediaMorePopupBinding>(inflater, 2131558776, null, false)
        contentView = binding.root
        width = -2
        height = -2
        isFocusable = true
        setBackgroundDrawable(null)
        val llEdit = binding.llEdit
        llEdit.visibility = B_2.U(!z)
        val llDone = binding.llDone
        llDone.visibility = B_2.U(z)
        llDone.visibility = B_2.U(z)
        // 0 and 8 are View.VISIBLE and View.GONE, so the red marker shows only while
        // TrashState.hasNew is set.
        binding.viewTrashRed.visibility = if (TrashState.hasNew) 0 else 8
        B_2.K(llEdit, 100L, MediaMenuAction(this, 0))
        B_2.K(binding.llImport, 100L, MediaMenuAction(this, 1))
        B_2.K(binding.llSort, 100L, MediaMenuAction(this, 2))
        B_2.K(binding.llColumns, 100L, MediaMenuAction(this, 3))
        B_2.K(llDone, 100L, MediaMenuAction(this, 4))
        B_2.K(binding.llTrash, 100L, MediaMenuAction(this, 5))
        B_2.K(binding.llSetting, 100L, MediaMenuAction(this, 6))
    }

    /**
     * z shows Favorite, z3 shows both Unlock and Lock, and z4 hides Move, Copy, Delete, Cover and
     * Detail. Detail also needs z2, and Cover needs both z2 and z1. For example, z4=false,
     * z2=true, z1=false shows Detail but not Cover.
     */
    constructor(context: BaseActivity, z: Boolean, z1: Boolean, z2: Boolean, z3: Boolean, z4: Boolean, listener: AlbumMenuListener) : super(context) {
        type = 1
        this.context = context
        this.listener = listener
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<AlbumMorePopupBinding>(inflater, 2131558521, null, false)
        contentView = binding.root
        width = -2
        height = -2
        isFocusable = true
        val llFavorite = binding.llFavorite
        llFavorite.visibility = B_2.U(z)
        val showEdit = !z4
        val llMove = binding.llMove
        llMove.visibility = B_2.U(showEdit)
        val llCopy = binding.llCopy
        llCopy.visibility = B_2.U(showEdit)
        val llUnlock = binding.llUnlock
        llUnlock.visibility = B_2.U(z3)
        val llLock = binding.llLock
        llLock.visibility = B_2.U(z3)
        val llCover = binding.llCover
        llCover.visibility = B_2.U(!z4 && z2 && z1)
        val llDelete = binding.llDelete
        llDelete.visibility = B_2.U(showEdit)
        val llDetail = binding.llDetail
        llDetail.visibility = B_2.U(!z4 && z2)
        setBackgroundDrawable(null)
        B_2.K(llFavorite, 100L, AlbumMenuAction(this, 0))
        B_2.K(llMove, 100L, AlbumMenuAction(this, 1))
        B_2.K(llCopy, 100L, AlbumMenuAction(this, 2))
        B_2.K(llUnlock, 100L, AlbumMenuAction(this, 3))
        B_2.K(llLock, 100L, AlbumMenuAction(this, 4))
        B_2.K(binding.llShare, 100L, AlbumMenuAction(this, 5))
        B_2.K(llCover, 100L, AlbumMenuAction(this, 6))
        B_2.K(llDelete, 100L, AlbumMenuAction(this, 7))
        B_2.K(llDetail, 100L, AlbumMenuAction(this, 8))
    }

    /**
     * Plays an exit animation and defers the real dismiss by 145 ms; if the popup is not showing,
     * nothing happens. A second call within that window restarts the animation and posts another
     * dismiss, which PopupWindow ignores once the popup is hidden.
     */
    override fun dismiss() {
        when (type) {
            0 -> {
                if (isShowing) {
                    contentView.clearAnimation()
                    val animId = if (AppUtils.isRtl()) 2130772025 else 2130772027
                    val animation = AnimationUtils.loadAnimation(context, animId)
                    contentView.animation = animation
                    animation.start()
                    // The popup stays on screen for the full delay so the exit animation can play
                    // before it is removed.
                    contentView.postDelayed({
                        contentView.clearAnimation()
                        super.dismiss()
                    }, 145L)
                }
            }
            1 -> {
                if (isShowing) {
                    contentView.clearAnimation()
                    val animId = if (AppUtils.isRtl()) 2130772025 else 2130772027
                    val animation = AnimationUtils.loadAnimation(context as BaseActivity, animId)
                    contentView.animation = animation
                    animation.start()
                    contentView.postDelayed({
                        contentView.clearAnimation()
                        super.dismiss()
                    }, 145L)
                }
            }
            else -> {
                if (isShowing) {
                    contentView.clearAnimation()
                    val animId = if (AppUtils.isRtl()) 2130772025 else 2130772027
                    val animation = AnimationUtils.loadAnimation(context, animId)
                    contentView.animation = animation
                    animation.start()
                    contentView.postDelayed({
                        contentView.clearAnimation()
                        super.dismiss()
                    }, 145L)
                }
            }
        }
    }

    /**
     * Only a non-null anchor shows anything. The popup is shifted left by the anchor's width and
     * up by a dimension resource; an anchor 48 px wide gives an x offset of -48.
     */
    override fun showAsDropDown(anchor: View?) {
        when (type) {
            0 -> {
                if (anchor != null) {
                    val ctx: Context = context
                    val yOffset = ctx.resources.getDimension(2131167103).toInt()
                    // This is the three-argument overload, not this override, so it does not
                    // recurse.
                    showAsDropDown(anchor, -anchor.width, -yOffset)
                    // The enter animation starts only after the popup is shown, because
                    // contentView has to be on screen for it to play.
                    val animation = AnimationUtils.loadAnimation(ctx, if (AppUtils.isRtl()) 2130772024 else 2130772026)
                    contentView.animation = animation
                    animation.start()
                }
            }
            1 -> {
                if (anchor != null) {
                    val ctx = context as BaseActivity
                    val yOffset = ctx.resources.getDimension(2131167103).toInt()
                    showAsDropDown(anchor, -anchor.width, -yOffset)
                    val animation = AnimationUtils.loadAnimation(ctx, if (AppUtils.isRtl()) 2130772024 else 2130772026)
                    contentView.animation = animation
                    animation.start()
                }
            }
            else -> {
                if (anchor != null) {
                    val ctx: Context = context
                    val yOffset = ctx.resources.getDimension(2131167103).toInt()
                    showAsDropDown(anchor, -anchor.width, -yOffset)
                    val animation = AnimationUtils.loadAnimation(ctx, if (AppUtils.isRtl()) 2130772024 else 2130772026)
                    contentView.animation = animation
                    animation.start()
                }
            }
        }
    }
}
