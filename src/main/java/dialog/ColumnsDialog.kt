package dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.function.OneArgFunction
import app.rules.SpanCount
import app.ui.binding.HomeDialogColumnsBinding

/**
 * Lets the user pick two, three or four grid columns. Picks only move the check mark; confirm
 * hands the picked count to onConfirm. With showFourColumns false the four-column row is hidden.
 */
class ColumnsDialog(
    activity: Activity,
    columns: SpanCount,
    val showFourColumns: Boolean,
    @JvmField val onConfirm: OneArgFunction
) : Dialog(activity, 2132018406) {

    @JvmField
    var showColumns: SpanCount = columns

    val binding: HomeDialogColumnsBinding = DataBindingUtil.inflate(
        LayoutInflater.from(activity),
        R.layout.home_dialog_columns,
        null,
        false
    )

    init {
        setContentView(binding.root)
        binding.clTwo.setOnClickListener(PeriodClickListener(this, 0))
        binding.clThree.setOnClickListener(PeriodClickListener(this, 1))
        binding.clFour.setOnClickListener(PeriodClickListener(this, 2))
        binding.tvCancel.setOnClickListener(PeriodClickListener(this, 3))
        binding.tvConfirm.setOnClickListener(PeriodClickListener(this, 4))
        binding.clFour.visibility = if (showFourColumns) View.VISIBLE else View.GONE
        updateSelection()
    }

    /**
     * Shows the check mark on the row of showColumns only.
     */
    fun updateSelection() {
        binding.ivTwo.visibility = if (showColumns == SpanCount.NUM_2) View.VISIBLE else View.INVISIBLE
        binding.ivThree.visibility = if (showColumns == SpanCount.NUM_3) View.VISIBLE else View.INVISIBLE
        binding.ivFour.visibility = if (showColumns == SpanCount.NUM_4) View.VISIBLE else View.INVISIBLE
    }
}
