package sheet

/**
 * A dialog that slides up from the bottom of the screen.
 */
typealias BottomDialog = com.google.android.material.bottomsheet.BottomSheetDialog
