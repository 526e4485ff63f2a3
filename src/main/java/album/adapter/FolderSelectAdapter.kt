/*
 * Runs a RecyclerView list of folders for two pickers, chosen by which constructor built it: the
 * album folder picker (mode 0) and the secret folder picker (mode 1). Rows are one header, then
 * the folders, then one footer. The header gets a click listener. Each folder row binds a cover
 * thumbnail through Glide, a name and a media count, and puts a click action on its cover. The
 * adapter holds the selection state: select() changes it and then calls refresh() on every holder
 * in boundHolders. Holders join that set when attached to the window and leave it when recycled.
 */
package album.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseActivity
import app.callbacks.ClickHandler
import app.function.NoArgFunction
import app.function.OneArgFunction
import app.media2.FolderType
import app.screen.ScreenClickListener
import clicks.FolderClickAction
import com.bumptech.glide.Glide
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.album.FolderSelectActivity
import com.brisafen.common.media.data.FolderData
import com.brisafen.secret.ui.selected.SecretFolderSelectActivity
import folderselect.ItemCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey as CacheKey
import albumui.FolderChooseCallback as SelectionCallback
import util.CollectionUtils
import app.action.OnDismissAction
import secretselect.SecretFolderHolder
import secret.selection.SecretSelectionCallback

/**
 * View type codes. getItemViewType picks one from the position, and onCreateViewHolder inflates a
 * different layout for each.
 */
private const val TYPE_FOLDER = 1
private const val TYPE_HEADER = 2
private const val TYPE_FOOTER = 3

class FolderSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until the host assigns it, and getItemCount and binding treat null as zero
     * folders. The folder at list index i appears at adapter position i + 1, because the header
     * takes position 0.
     */
    var folders: ArrayList<FolderData>? = null

    // 0: album folder picker, 1: secret folder picker
    val mode: Int

    /**
     * Typed as BaseActivity but cast to FolderSelectActivity or SecretFolderSelectActivity
     * according to mode. The two constructors keep mode and host type matched, and each cast
     * depends on that.
     */
    val host: BaseActivity

    /**
     * Always true in album mode. In secret mode it also decides whether covers show the theme
     * default icon instead of media.
     */
    val singleSelect: Boolean

    /**
     * In album mode it is invoked with the whole selected set after every select(). The
     * secret-mode branch of select() does not invoke it.
     */
    val selectionListener: OneArgFunction

    @JvmField
    val itemListener: NoArgFunction

    /**
     * Holds attached folder holders, typed Any. select() casts each one to FolderHolder or
     * SecretFolderHolder by mode, so onViewAttachedToWindow adds only the holder type that matches
     * the mode.
     */
    val boundHolders = HashSet<Any>()

    /**
     * In album mode this is the HashSet<FolderData> created by the constructor. In secret mode it
     * starts null and then holds the single FolderData last passed to select().
     */
    var selection: Any? = null

    /**
     * Cover edge in pixels. The dimension is truncated by toInt and passed to Glide override as
     * both width and height.
     */
    val thumbSize: Int

    /**
     * Album constructor: sets mode 0, forces single selection, and starts selection as an empty
     * set, which select() casts back to HashSet.
     */
    constructor(host: FolderSelectActivity, selectionListener: OneArgFunction, itemListener: ItemCallback) {
        this.mode = 0

        this.host = host
        this.singleSelect = true
        this.selectionListener = selectionListener
        this.itemListener = itemListener

        this.selection = HashSet<FolderData>()

        val resources = host.resources
        this.thumbSize = resources.getDimension(R.dimen.folder_thumb_size).toInt()
    }

    /**
     * Secret constructor: selection is left null until the first select() call.
     */
    constructor(host: SecretFolderSelectActivity, singleSelect: Boolean, selectionListener: SecretSelectionCallback, itemListener: OnDismissAction) {
        this.mode = 1

        this.host = host
        this.singleSelect = singleSelect
        this.selectionListener = selectionListener
        this.itemListener = itemListener

        val resources = host.resources
        this.thumbSize = resources.getDimension(R.dimen.folder_thumb_size).toInt()
    }

    /**
     * In album mode this toggles the folder in the selection set, refreshes the bound holders,
     * then hands the set to selectionListener. In secret mode it only replaces selection and
     * refreshes the holders.
     */
    fun select(folder: FolderData) {
        when (mode) {
            0 -> {
                val folders = selection as HashSet<FolderData>
                // Single select keeps at most one folder. With {A} selected, tapping A gives {}
                // and tapping B gives {B}. With {} selected, tapping A gives {A}.
                if (singleSelect) {
                    if (folders.contains(folder)) {
                        folders.clear()
                    } else if (folders.size != 0) {
                        folders.clear()
                        folders.add(folder)
                    } else {
                        folders.add(folder)
                    }
                } else {
                    // Multi select toggles only the tapped folder and leaves the others as they
                    // are.
                    if (folders.contains(folder)) {
                        folders.remove(folder)
                    } else {
                        folders.add(folder)
                    }
                }
                // Holders are refreshed before the listener runs. Holders that are not attached
                // are not in the set and are not refreshed here.
                for (holder in boundHolders) {
                    val origin = holder as FolderHolder
                    origin.refresh()
                }
                val callback = selectionListener
                callback.invoke(folders)
            }
            else -> {
                // Picking the same folder again keeps it selected; in this mode there is no toggle
                // off.
                selection = folder
                for (holder in boundHolders) {
                    val origin = holder as SecretFolderHolder
                    origin.refresh()
                }
            }
        }
    }

    // folders plus one header and one footer row
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> (folders?.size ?: 0) + 2
            else -> (folders?.size ?: 0) + 2
        }
    }

    /**
     * Header and footer both use FooterHolder with different layouts. Only the header root gets a
     * click handler, and the layouts and handlers differ by mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val newHost = host as FolderSelectActivity

                when (viewType) {
                    TYPE_FOLDER -> {
                        val root = LayoutInflater.from(newHost).inflate(R.layout.holder_folder_select, parent, false)
                        FolderHolder(this, root)
                    }
                    TYPE_HEADER -> {
                        val root = LayoutInflater.from(newHost).inflate(R.layout.holder_folder_header, parent, false)
                        val holder = FooterHolder(root)
                        B_2.K(root, 100, ClickHandler(this, 23))
                        holder
                    }
                    else -> {
                        val root = LayoutInflater.from(newHost).inflate(R.layout.holder_data_footer, parent, false)
                        FooterHolder(root)
                    }
                }
            }
            else -> {
                val newHost = host as SecretFolderSelectActivity

                when (viewType) {
                    TYPE_FOLDER -> {
                        val root = LayoutInflater.from(newHost).inflate(R.layout.holder_secret_folder_select, parent, false)
                        SecretFolderHolder(this, root)
                    }
                    TYPE_HEADER -> {
                        val root = LayoutInflater.from(newHost).inflate(R.layout.holder_secret_folder_header, parent, false)
                        val holder = FooterHolder(root)
                        B_2.K(root, 100, ScreenClickListener(this, 10))
                        holder
                    }
                    else -> {
                        val root = LayoutInflater.from(newHost).inflate(R.layout.holder_secret_data_footer, parent, false)
                        FooterHolder(root)
                    }
                }
            }
        }
    }

    /**
     * Holders that are not folder holders are skipped. The folder index is position - 1 to allow
     * for the header. If no folder is found at that index, the holder is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                when {
                    holder is FolderHolder -> {
                        val data = folders?.let { CollectionUtils.getOrNull<FolderData>(position - 1, it) }
                        if (data != null) {
                            // Assigned first so the holder carries the new folder by the time
                            // refresh() runs at the end of binding.
                            holder.folderData = data

                            val coverMediaData = data.coverMediaData

                            val coverView = holder.coverView
                            val adapter = holder.adapter
                            if (coverMediaData != null) {
                                // The cache signature joins path and modifyTime, for example
                                // "/a.jpg_1000". When the file's modify time changes, the key
                                // changes and Glide loads a fresh thumbnail instead of the stale
                                // cached one.
                                val q: String = java.lang.StringBuilder()
                                    .append(coverMediaData.path)
                                    .append("_")
                                    .append(coverMediaData.modifyTime)
                                    .toString()
                                Glide.with(adapter.host as FolderSelectActivity)
                                    .load(coverMediaData.path)
                                    .signature(CacheKey(q))
                                    .override(adapter.thumbSize, adapter.thumbSize)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(coverView)
                            } else {
                                // Clearing stops a recycled view from keeping the previous
                                // folder's cover when this folder has none.
                                Glide.with(adapter.host as FolderSelectActivity)
                                    .clear(coverView)
                            }

                            // Album mode shows folderId as the name without any mapping.
                            holder.nameView.text = data.folderId

                            val mediaList = data.mediaList

                            // A null mediaList counts as 0, and the count is put into the
                            // localized format string.
                            val count = mediaList?.size ?: 0
                            val text = adapter.host.resources.getString(R.string.data_category_count_text)
                            val format = String.format(text, count)
                            holder.countView.text = format

                            // Binding attaches the cover click action again each time, so a
                            // recycled view acts for its current folder.
                            B_2.K(coverView, 0, FolderClickAction(25, adapter, data))

                            holder.refresh()
                        }
                    }
                }
            }
            else -> {
                when {
                    holder is SecretFolderHolder -> {
                        val data = folders?.let { CollectionUtils.getOrNull<FolderData>(position - 1, it) }
                        if (data != null) {
                            holder.folderData = data

                            val coverMediaData = data.coverMediaData

                            val adapter = holder.adapter
                            val singleSelect = adapter.singleSelect

                            val coverView = holder.coverView
                            val host = adapter.host as SecretFolderSelectActivity
                            // In single-select secret mode, every cover shows the theme's default
                            // icon whatever media the folder holds.
                            if (singleSelect) {
                                Glide.with(host)
                                    .load(B_2.s(host, R.attr.themeDefaultIcon))
                                    .into(coverView)
                            } else {
                                if (coverMediaData != null) {
                                    val q: String = java.lang.StringBuilder()
                                        .append(coverMediaData.path)
                                        .append("_")
                                        .append(coverMediaData.modifyTime)
                                        .toString()
                                    Glide.with(host)
                                        .load(coverMediaData.path)
                                        .signature(CacheKey(q))
                                        .override(adapter.thumbSize, adapter.thumbSize)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(coverView)
                                } else {
                                    Glide.with(host)
                                        .clear(coverView)
                                }
                            }

                            val folderName: String
                            // The SECRET_DEFAULT folder shows a localized name; any other folder
                            // shows its folderId.
                            if (data.folderType == FolderType.SECRET_DEFAULT)
                                folderName = host.getString(R.string.secret_default_category)
                            else
                                folderName = data.folderId
                            holder.nameView.text = folderName

                            val mediaList = data.mediaList

                            val count = mediaList?.size ?: 0
                            val text = host.resources.getString(R.string.data_category_count_text)
                            val format = String.format(text, count)
                            holder.countView.text = format

                            B_2.K(coverView, 0, FolderClickAction(
                                3,
                                adapter,
                                data
                            ))

                            holder.refresh()
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: with 3 folders, itemCount is 5, so position 0 is the header, 4 is the footer and
     * 1–3 are folders. With folders null, itemCount is 2, so position 0 is the header and 1 is the
     * footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            0 -> {
                val count = itemCount
                when {
                    position == 0 -> TYPE_HEADER
                    position == count - 1 -> TYPE_FOOTER
                    else -> TYPE_FOLDER
                }
            }
            else -> {
                val count = itemCount
                when {
                    position == 0 -> TYPE_HEADER
                    position == count - 1 -> TYPE_FOOTER
                    else -> TYPE_FOLDER
                }
            }
        }
    }

    /**
     * Removing the holder on recycle keeps select() from refreshing a holder that may later be
     * bound to another position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                boundHolders.remove(holder)
            }
            else -> {
                boundHolders.remove(holder)
            }
        }
    }

    /**
     * Only folder holders of the current mode are added, which keeps the casts in select() valid.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                if (holder is FolderHolder) {
                    boundHolders.add(holder)
                }
            }
            else -> {
                if (holder is SecretFolderHolder) {
                    boundHolders.add(holder)
                }
            }
        }
    }
}
