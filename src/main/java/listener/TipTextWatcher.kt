/*
 * Copies the full text of a security question's input field into the question's tip after each
 * edit; the other two hooks do nothing.
 */
package listener

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.brisafen.user.bean.SecurityQuestion

/**
 * Keeps a security question's tip in step with its input field.
 */
class TipTextWatcher(
    private val question: SecurityQuestion,
    private val input: EditText,
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        question.tip = input.text.toString()
    }
}
