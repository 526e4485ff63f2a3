/*
 * Holds one security question: its type key, the answer the user entered and an answer used as a
 * tip. @Keep keeps the class and its members from being removed or renamed by code shrinking.
 * typeLabel turns a type key into the localized question text.
 */
package com.brisafen.user.bean

import android.content.Context
import android.text.TextUtils
import com.brisafen.lock.R
import androidx.annotation.Keep

@Keep
class SecurityQuestion(
    var type: String,//密保问题类型
    var input: String?,//用户输入的密保答案
    var tip: String?//提示用的答案
) {
    /**
     * True when input is null or an empty string.
     */
    val isEmptyInput: Boolean
        get() = TextUtils.isEmpty(input)

    override fun toString(): String {
        return "SecurityQuestion(type='$type', input=$input, tip=$tip)"
    }

    companion object {
        /**
         * The question shown for a type key of PrivacyKeys.protectedKeys; an unknown key is shown
         * as it is.
         */
        fun typeLabel(context: Context, type: String): String = when (type) {
            "snack_name" -> context.getString(R.string.question_snack_name)
            "movie_name" -> context.getString(R.string.question_movie_name)
            "sport_name" -> context.getString(R.string.question_sport_name)
            "book_name" -> context.getString(R.string.question_book_name)
            "friend_name" -> context.getString(R.string.question_friend_name)
            "lover_name" -> context.getString(R.string.question_lover_name)
            "father_name" -> context.getString(R.string.question_father_name)
            "mother_name" -> context.getString(R.string.question_mother_name)
            else -> type
        }
    }
}
