/*
 * Copies the text of a security question's input field into the question after each edit, then
 * tells the lock screen that built it to refresh its choice info. The two public constructors
 * differ only in their argument order and the kind of screen.
 */
package listener

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.brisafen.lock.LockSecurityActivity
import com.brisafen.lock.LockSecurityVerifyActivity
import com.brisafen.user.bean.SecurityQuestion

/**
 * Keeps a security question's answer in step with its input field, then lets the screen refresh
 * its confirm button.
 */
class AnswerTextWatcher private constructor(
    private val question: SecurityQuestion,
    private val input: EditText,
    private val onChanged: () -> Unit,
) : TextWatcher {

    constructor(question: SecurityQuestion, input: EditText, activity: LockSecurityActivity) :
        this(question, input, { activity.refreshChooseInfo() })

    constructor(activity: LockSecurityVerifyActivity, input: EditText, question: SecurityQuestion) :
        this(question, input, { activity.refreshChooseInfo() })

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Reads the field's whole text rather than the Editable's change, so the question holds the
     * full current answer before the screen refreshes.
     */
    override fun afterTextChanged(editable: Editable?) {
        question.input = input.text.toString()
        onChanged()
    }
}
