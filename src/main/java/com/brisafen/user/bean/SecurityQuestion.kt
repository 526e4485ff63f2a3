package com.brisafen.user.bean

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
class SecurityQuestion(
    var type: String,//密保问题类型
    var input: String?,//用户输入的密保答案
    var tip: String?//提示用的答案
) {
    /**
     * True for both null and "", so a blank answer counts as no answer.
     */
    val isEmptyInput: Boolean
        get() = TextUtils.isEmpty(input)

    override fun toString(): String {
        return "SecurityQuestion(type='$type', input=$input, tip=$tip)"
    }

    companion object
}
