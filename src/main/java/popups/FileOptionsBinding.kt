/*
 * Inflates the file options popup (file_options_popup) and looks up its seven rows by id as soon
 * as it is built. Each lookup ends in !!, so a layout missing any of those ids throws
 * NullPointerException here rather than later. The constructor is private, so instances come only
 * from inflate.
 */
package popups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisafen.common.R
import frame.view.alpha.AlphaSelfLinearLayout

/**
 * The rows of the file options popup (file_options_popup), top to bottom.
 */
class FileOptionsBinding private constructor(val root: View) {
    val llLock: AlphaSelfLinearLayout = root.findViewById<AlphaSelfLinearLayout>(R.id.ll_lock)!!
    val llOpenWith: AlphaSelfLinearLayout = root.findViewById<AlphaSelfLinearLayout>(R.id.ll_open_with)!!
    val llRename: AlphaSelfLinearLayout = root.findViewById<AlphaSelfLinearLayout>(R.id.ll_rename)!!
    val llMove: AlphaSelfLinearLayout = root.findViewById<AlphaSelfLinearLayout>(R.id.ll_move)!!
    val llCopy: AlphaSelfLinearLayout = root.findViewById<AlphaSelfLinearLayout>(R.id.ll_copy)!!
    val llSetAs: AlphaSelfLinearLayout = root.findViewById<AlphaSelfLinearLayout>(R.id.ll_set_as)!!
    val llPrint: AlphaSelfLinearLayout = root.findViewById<AlphaSelfLinearLayout>(R.id.ll_print)!!

    companion object {
        /**
         * JvmOverloads gives Java callers overloads with one, two or three arguments. By default
         * root is the inflated popup itself, not attached. With attachToParent true,
         * LayoutInflater.inflate returns parent, so root is then the parent and the row lookups
         * search inside it.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FileOptionsBinding =
            FileOptionsBinding(inflater.inflate(R.layout.file_options_popup, parent, attachToParent))
    }
}
