package securityquestion

import android.content.Context
import com.brisafen.user.bean.SecurityQuestion

/**
 * The text shown for a security question type: the label the set-up screen shows for it
 * (SecurityQuestion.typeLabel), else the type as it is stored.
 */
object SecurityQuestionTexts {

    @JvmStatic
    fun textOf(context: Context, type: String): String = SecurityQuestion.typeLabel(context, type)
}
