package securityquestion

import android.content.Context

/**
 * The text shown for a security question type: the string resource named
 * security_question_<type> where the app has one, else the type as it is stored.
 */
object SecurityQuestionTexts {

    @JvmStatic
    fun textOf(context: Context, type: String): String {
        val id = context.resources.getIdentifier("security_question_$type", "string", context.packageName)
        return if (id != 0) context.getString(id) else type
    }
}
