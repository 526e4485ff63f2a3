package save

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.imageedit.EditSaveCallback
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.SaveDialogBinding
import g5.f_2

class SaveBottomSheetDialog(
    context: Context,
    val callback: EditSaveCallback
) : f_2(context) {

    val binding: SaveDialogBinding?

    init {
        val view = LayoutInflater.from(context).inflate(2131558523, null)
        setContentView(view)
        // Null if the binder returns null, and then onCreate wires no buttons.
        binding = androidx.databinding.DataBindingUtil.bind(view) as SaveDialogBinding?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup button actions
        binding?.primaryText?.let { B_2.K(it, 100L, Callback2(this, 0)) }
        binding?.secondaryText?.let { B_2.K(it, 100L, Callback2(this, 1)) }
        binding?.closeText?.let { B_2.K(it, 100L, Callback2(this, 2)) }

    }

    override fun onStart() {
        super.onStart()
        // Looked up in onStart, after the content view is attached. If the sheet view is missing,
        // its behaviour is left unchanged.
        val sheet = findViewById<FrameLayout>(2131362068)
        if (sheet != null) {
            val behaviour = BottomSheetBehavior.from(sheet)
            behaviour.setState(3)
        }
    }

}
