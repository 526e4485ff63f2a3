/*
 * Lets the user fill in four security questions, each shown in its own card with a type title, an
 * answer field and a tip field. init copies any stored questions into questions, tops the list up
 * to four from PrivacyKeys.protectedKeys, binds each card through setupChooseItem and then calls
 * refreshChooseInfo to set the header's selected state. The watchers and click listeners it
 * registers hold the same SecurityQuestion objects that questions holds, so the cards and the list
 * share state. finish hands the caller's request code back with result 201 and then logs an exit
 * event.
 */
package com.brisafen.lock

import analytics.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import collections.ArrayUtils
import app.base.BaseActivity
import ui.databinding.ToolbarBindingBase
import app.callbacks.MediaItemClickListener
import com.google.android.gms.internal.play_billing.B_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.brisafen.user.bean.SecurityQuestion
import dialogs.ConfirmDialog
import events.EventLogger
import listener.AnswerTextWatcher
import app.lock.listener.LockSecurityClickListener
import listener.TipTextWatcher
import logging.LoggerRegistry
import app.log.LogDispatcher
import app.media.util.MediaUtils
import app.popup.FileActionPopup
import app.privacy.PrivacyKeys

class LockSecurityActivity : BaseActivity() {
    var binding: ToolbarBindingBase? = null
    var questions: ArrayList<SecurityQuestion> = ArrayList()
    /**
     * Echoed back to the caller in finish; 101 is kept when the launching Intent carries no
     * request_code_tag extra.
     */
    var requestCode = 101


    companion object {
        const val NO_RESULT = 0
    }

    override fun finish() {
        val intent = Intent()
        // The result is set before super.finish because it has to be in place when the activity
        // finishes for the caller to receive it. Example: launched with request_code_tag 7, the
        // caller gets result 201 and an extra of 7.
        intent.putExtra("request_back_code_tag", this.requestCode)
        setResult(201, intent)
        super.finish()
        EventLogger.logEvent("security_question_finish", null, LoggerRegistry)
        val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
        if (analytics != null) {
            analytics.a.f(null, null, "security_question_finish", false)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        B_2.r(R.attr.colorPrimary, this).let { applySystemBarColors(it, it) }
        this@LockSecurityActivity.binding = DataBindingUtil.setContentView(this@LockSecurityActivity, R.layout.lock_security)
        this@LockSecurityActivity.binding?.toolbarLayout?.let { toolbarLayout ->
            MediaUtils.applyStatusBarPadding(toolbarLayout, this@LockSecurityActivity)
        }

        val intent = this@LockSecurityActivity.getIntent()
        if (intent != null) {
            this@LockSecurityActivity.requestCode = intent.getIntExtra("request_code_tag", 101)
        }

        // 回显已有密保数据
        val userInfo = com.bumptech.glide.c_2.i
        val list = userInfo.securityQuestionList
        if (list != null) {
            // Each stored entry is rebuilt as a new SecurityQuestion with the same type, input and
            // tip, so whatever the card listeners change lands on these new objects rather than on
            // the entries in userInfo's list.
            val newList = ArrayList<SecurityQuestion>()
            for (question in list) {
                val type = question.type
                val input = question.input
                val tip = question.tip
                newList.add(SecurityQuestion(type, input, tip))
            }
            questions = newList
        }

        // 如果已有数据不足4条，补充空的
        if (questions.size < 4) {
            // When fewer than four exist, keys whose type is not yet present are appended until
            // there are four. A null or empty list therefore gives four blank questions, and
            // questions always has at least the four entries that indexes 0 to 3 below need.
            // PROTECTED_KEYS must hold at least four keys.
            for (index in 0 until 4) {
                // Example: stored questions of types key 0, key 2 and some other type give size 3;
                // key 0 is skipped, key 1 is appended to reach four, and the size check then stops
                // keys 2 and 3.
                val s = PrivacyKeys.protectedKeys[index] as String
                if (questions.size < 4 && questions.none { it.type == s }) {
                    val questionNew = SecurityQuestion(s, null, null)
                    questions.add(questionNew)
                }
            }
        }
        val viewBinding = this.binding
        if (viewBinding != null) {
            // Cards map to positions 0 to 3 of questions in this fixed order, and
            // refreshChooseInfo indexes the same four positions, so both must change together.
            viewBinding.dividerTop.let { setupChooseItem(questions[0], it) }
            viewBinding.dividerBottom.let { setupChooseItem(questions[1], it) }
            viewBinding.lineA.let { setupChooseItem(questions[2], it) }
            viewBinding.lineB.let { setupChooseItem(questions[3], it) }
            refreshChooseInfo()
        }

        // 3. 绑定点击事件
        listOf<View?>(
            findViewById<ViewGroup?>(android.R.id.content),
            binding?.backArrow,
            binding?.footerText,
            binding?.closeIcon,
            binding?.headerText,
        ).forEachIndexed { index, view ->
            view?.let {
                // Each listener gets the view's position in the list, which is all that tells the
                // views apart: 0 is the content root, 1 backArrow, 2 footerText, 3 closeIcon and 4
                // headerText. A null view is skipped but keeps its position, so reordering the
                // list changes which index each view sends.
                B_2.K(
                    it,
                    100L,
                    LockSecurityClickListener(this@LockSecurityActivity, index)
                )
            }
        }
    }


    override fun onFinished() {
        super.onFinished()
        // A Throwable while dismissing the popup or passing the dialog on is caught and handed to
        // d_2.n, so teardown does not throw out of onFinished.
        try {
            this.popup?.dismiss()
            this.tipDialog?.let { dialog -> com.bumptech.glide.d_2.F(dialog) }
        } catch (e: Throwable) {
            com.bumptech.glide.d_2.n(e)
        }
    }

    var popup: FileActionPopup? = null
    var tipDialog: ConfirmDialog? = null
    fun setupChooseItem(question: SecurityQuestion, root: View) {
        // Every card is searched with the same ids, which works because each lookup starts from
        // that card's own root.
        val layout = root.findViewById<LinearLayout>(R.id.moreSecurityLayout)
        val tvType: TextView = root.findViewById(R.id.moreSecurityTitle)
        val imgArrow: ImageView = root.findViewById(R.id.moreSecurityIcon)
        val inputAnswer: EditText = root.findViewById(R.id.id_account_security_value)
        val inputTip: EditText = root.findViewById(R.id.id_account_security_tip)

        layout.let {
            val type = question.type
            tvType.text = SecurityQuestion.Companion.typeLabel(this@LockSecurityActivity, type)
            // Both fields are filled before the watchers are added, so setting the stored values
            // does not trigger them.
            inputAnswer.setText(question.input)

            inputTip.setText(question.tip)

            inputAnswer.addTextChangedListener(
                AnswerTextWatcher(
                    question,
                    inputAnswer,
                    this
                )
            )

            // 3. 注册输入监听（复用类）
            inputTip.addTextChangedListener(
                TipTextWatcher(
                    question,
                    inputTip
                )
            )
            // 4. 注册点击监听（复用类）
            val listener = MediaItemClickListener(
                this,
                tvType,
                imgArrow,
                question,
                2
            )
            // Taps on the card's moreSecurityLayout row go to a listener that holds this card's
            // title, arrow and question.
            layout.let { view -> B_2.K(view, 100L, listener) }
        }
    }


    fun refreshChooseInfo() {
        if (LogDispatcher.hasLoggers()) {
            // The message is built once, on the first logger, and the same string is passed at
            // level 3 to every logger.
            val loggers = LoggerRegistry.loggers
            var msg: String? = null
            for (logger in loggers) {
                if (msg == null) {
                    if (LogDispatcher.hasLoggers()) {
                        msg = "LockTT_Assist:: refreshChooseInfo: "
                    }
                }
                logger.logMessage(3, msg, null)
            }
        }
        val binding = this.binding ?: return
        val cardViews =
            ArrayUtils.toArrayList(arrayOf(
                binding.dividerTop,
                binding.dividerBottom,
                binding.lineA,
                binding.lineB
            ))

        var inputAnswerCount = 0
        var index = 0
        // Counts how many of the first four questions have isEmptyInput false.
        for (i in 0 until 4) {
            if (questions[i].isEmptyInput) {
                val view = cardViews[i]
            } else {
                val view = cardViews[i]

                inputAnswerCount++
            }
        }
        index = inputAnswerCount
        for (i in 0 until 2) {      // 前两个
            if (questions[i].isEmptyInput && index < 2) {
                val view = cardViews[i]
                index++
            }
        }
        // The header is selected once at least two of the four cards have an answer. Example:
        // answers in cards 0 and 3 give inputAnswerCount 2, so headerText.isSelected becomes true;
        // a single answer leaves it false.
        val canProceed = inputAnswerCount >= 2
        binding.headerText.isSelected = canProceed
    }
}
