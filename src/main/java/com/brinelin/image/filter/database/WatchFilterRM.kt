/*
 * Holds a filter id with a changeable watch flag, and @Keep stops code shrinking from removing the
 * class.
 */
package com.brinelin.image.filter.database

import androidx.annotation.Keep

@Keep
class WatchFilterRM(
    val filterId: String,
    var isWatch: Boolean
) {
    override fun toString(): String {
        return "SecurityQuestion(filterId='$filterId', isWatch=$isWatch)"
    }
}
