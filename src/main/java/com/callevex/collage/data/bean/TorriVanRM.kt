/*
 * Kept data holder pairing a layout id with a mutable watch flag.
 */
package com.callevex.collage.data.bean

import androidx.annotation.Keep

@Keep
class TorriVanRM(val layoutId: String, var isWatch: Boolean) {
    override fun toString(): String = "SecurityQuestion(layoutId='$layoutId', isWatch=$isWatch)"
}
