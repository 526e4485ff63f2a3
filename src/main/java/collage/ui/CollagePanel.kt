/*
 * Background image panel for a collage. It holds one horizontal list with a placeholder entry, up
 * to three user-picked images and the collage cells' images, plus an opacity slider and confirm
 * and cancel buttons. Item taps and album results go through ImageSelectCallback, which updates
 * selectedImage and customImages and calls refreshList. Confirm hands selectedImage to onDismiss,
 * and cancel hands null.
 */
package collage.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import com.google.android.gms.internal.play_billing.B_2
import databinding.CollagePanelBinding
import app.collage.adapter.EditorItemAdapter
import app.collage2.CollageViewModel
import app.session.SessionStore
import collage.CellMediaLoader

class CollagePanel(
    val activity: BaseActivity,
    parentView: ViewGroup,
    val collageConfig: CollageViewModel,
    val onSelect: () -> Unit,
    val onBackgroundChanged: (ImageBean) -> Unit,
    val onDismiss: (ImageBean?) -> Unit,
    val onProgress: (Float) -> Unit
) : SessionStore(activity) {

    val rootView: View
    val binding: CollagePanelBinding?
    var selectedImage: ImageBean? = null
    /**
     * Type 1 marks the placeholder, which opens the album picker instead of selecting itself.
     */
    val emptyImage: ImageBean = ImageBean("", 1, 0)
    val customImages: ArrayList<ImageBean> = ArrayList<ImageBean>()
    val imageClickListener: ImageSelectCallback =
        ImageSelectCallback(this, 0)
    val imageAdapter: EditorItemAdapter

    var pendingImages: ArrayList<ImageBean>?
    fun setOpacity(value: Int) {
        // Slider progress becomes a fraction, for example 60 becomes 0.6f.
        val f1 = value * 1.0f / 100.0f
        onProgress.invoke(f1)
        binding?.valueText?.setText(value.toString())
    }

    /**
     * The list is rebuilt in a fixed order: placeholder, custom picks, then cell images. Each
     * position is renumbered to the entry's index, which overwrites the cell index set in
     * buildImageList.
     */
    fun refreshList() {
        val data = ArrayList<ImageBean>()
        data.add(emptyImage)
        data.addAll(customImages)
        pendingImages?.let { data.addAll(it) }
        data.forEachIndexed { index, imageBean ->
            imageBean.position = index
        }
        imageAdapter.submitList(data as List<Any>)
    }

    init {
        // Kind 1 handles item taps, while imageClickListener (kind 0) handles the album result.
        val adapter = EditorItemAdapter(activity, ImageSelectCallback(this, 1))
        imageAdapter = adapter
        val inflate = LayoutInflater.from(activity).inflate(R.layout.collage_panel, parentView, false)
        rootView = inflate
        binding = DataBindingUtil.bind(rootView)
        binding?.list?.adapter = adapter
        binding?.list?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        pendingImages = buildImageList()
        // Setting progress here does not reach setOpacity, because the seek bar listener is
        // attached further down. That is why setOpacity(60) is called directly.
        binding?.seekBar?.progress = 60
        setOpacity(60)
        refreshList()
        binding?.confirm?.let {
            B_2.K(it, 100L) {
                onDismiss.invoke(selectedImage)
            }
        }
        binding?.cancel?.let {
            B_2.K(it, 100L) {
                onDismiss.invoke(null)
            }
        }
        binding?.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setOpacity(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * Adds one type 2 entry for each layout cell that has media and skips empty cells; for
     * example, media in cells 0 and 2 gives two entries tagged 0 and 2. A null layoutList yields
     * an empty list.
     */
    fun buildImageList(): ArrayList<ImageBean> {
        val cells = collageConfig.layoutList
        val data = ArrayList<ImageBean>()
        cells?.forEachIndexed { index, cell ->
            val mediaData = (cell as CellMediaLoader).mediaData
            if (mediaData != null) {
                data.add(ImageBean(mediaData.path, 2, index))
            }
        }
        return data
    }

    /**
     * The pictures of the collage changed (swapped, replaced, added or removed): the list takes
     * them again from the layout cells.
     */
    fun refreshCollagePicList() {
        pendingImages = buildImageList()
        refreshList()
    }
}
