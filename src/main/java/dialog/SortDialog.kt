package dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.HomeDialogSortBinding

/**
 * Lets the user pick a sort rule (1 name, 2 date created, 3 date modified, 4 size or, for folder
 * lists, item count, 5 duration, 6 random) and a direction (-1 descending, 1 ascending). Media
 * lists also show whether the list is grouped by date and whether the rule is kept for this
 * folder alone. Picks only move the check marks; confirm hands the rule, the direction and the two
 * flags to listener.
 */
class SortDialog(
    activity: Activity,
    sortType: Int,
    sortDirect: Int,
    showDurationSort: Boolean = false,
    val isFolderList: Boolean = false,
    showBaseDate: Boolean,
    isBaseDate: Boolean,
    showFolderRule: Boolean,
    isFolderRule: Boolean = false,
    // A Function4 of rule, direction, date flag and folder flag.
    @JvmField val listener: Any,
) : Dialog(activity, 2132018406) {

    var sortType = sortType
    var sortDirect = sortDirect
    var isBaseDate = isBaseDate
    var isFolderRule = isFolderRule

    val binding: HomeDialogSortBinding = DataBindingUtil.inflate(
        LayoutInflater.from(activity),
        R.layout.home_dialog_sort,
        null,
        false
    )

    // The rule rows in rule order 1 to 6: row, check mark, label.
    private val ruleRows: List<Triple<ConstraintLayout, AppCompatImageView, TextView>> = binding.run {
        listOf(
            Triple(clItem3, ivCheck4, tvLabel5),
            Triple(clItem6, ivCheck7, tvLabel8),
            Triple(clItem9, ivCheck10, tvLabel11),
            Triple(clItem12, ivCheck13, tvLabel14),
            Triple(clItem15, ivCheck16, tvLabel17),
            Triple(clItem18, ivCheck19, tvLabel20),
        )
    }

    init {
        setContentView(binding.root)
        val labels = intArrayOf(
            R.string.sort_by_name, R.string.sort_by_create_time, R.string.sort_by_modify_time,
            if (isFolderList) R.string.sort_by_count else R.string.sort_by_size,
            R.string.sort_by_duration, R.string.sort_by_random
        )
        ruleRows.forEachIndexed { index, row ->
            row.third.setText(labels[index])
            row.first.setOnClickListener {
                this.sortType = index + 1
                updateSelection()
            }
        }
        binding.tvLabel24.setText(R.string.sort_descending)
        binding.tvLabel27.setText(R.string.sort_ascending)
        binding.tvLabel31.setText(R.string.sort_group_by_date)
        binding.tvLabel34.setText(R.string.sort_this_folder_only)
        binding.clItem22.setOnClickListener {
            this.sortDirect = -1
            updateSelection()
        }
        binding.clItem25.setOnClickListener {
            this.sortDirect = 1
            updateSelection()
        }
        binding.clItem29.setOnClickListener {
            this.isBaseDate = !this.isBaseDate
            updateSelection()
        }
        binding.clItem32.setOnClickListener {
            this.isFolderRule = !this.isFolderRule
            updateSelection()
        }
        binding.tvCancel.setOnClickListener { com.bumptech.glide.d_2.F(this) }
        binding.tvConfirm.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            (listener as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(this.sortType, this.sortDirect, this.isBaseDate, this.isFolderRule)
            com.bumptech.glide.d_2.F(this)
        }
        ruleRows[4].first.visibility = if (showDurationSort) View.VISIBLE else View.GONE
        binding.clItem29.visibility = if (showBaseDate) View.VISIBLE else View.GONE
        binding.clItem32.visibility = if (showFolderRule) View.VISIBLE else View.GONE
        updateSelection()
    }

    /**
     * Shows the check marks of the picked rule and direction, and of the flags that are on.
     */
    fun updateSelection() {
        ruleRows.forEachIndexed { index, row ->
            row.second.visibility = if (sortType == index + 1) View.VISIBLE else View.INVISIBLE
        }
        binding.ivCheck23.visibility = if (sortDirect == -1) View.VISIBLE else View.INVISIBLE
        binding.ivCheck26.visibility = if (sortDirect != -1) View.VISIBLE else View.INVISIBLE
        binding.ivCheck30.visibility = if (isBaseDate) View.VISIBLE else View.INVISIBLE
        binding.ivCheck33.visibility = if (isFolderRule) View.VISIBLE else View.INVISIBLE
    }
}

/** The name the list screens give the sort dialog. */
typealias FolderViewModel = SortDialog
