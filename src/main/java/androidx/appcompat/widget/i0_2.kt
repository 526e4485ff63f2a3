package androidx.appcompat.widget

import android.graphics.Typeface

/** Told when a requested font has been loaded. */
interface i0_2 {
    fun k(typeface: Typeface?)
}
