/*
 * Asks the user to answer their stored security questions again, with each card showing the
 * question type and, when present, its tip. init rebuilds questions from
 * userInfo.securityQuestionList with every answer cleared, binds up to four cards through
 * setupChooseItem and then calls refreshChooseInfo. Each answer field gets an AnswerTextWatcher
 * built with the same SecurityQuestion object that questions holds, so typed answers and the list
 * share state. The header is marked selected only when every question in the list has an answer.
 * finish logs an exit event and sets no result for the caller.
 */
package com.brisafen.lock

import securityquestion.SecurityQuestionTexts
import analytics.AnalyticsHolder
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import bindings.LockSecurityVerifyBinding
import com.google.android.gms.internal.play_billing.B_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.brisafen.user.bean.SecurityQuestion
import dialogs.ConfirmDialog
import events.EventLogger
import listener.AnswerTextWatcher
import app.lock.listener.LockSecurityVerifyClickListener
import logging.LoggerRegistry
import app.log.LogDispatcher
import app.media.util.MediaUtils

class LockSecurityVerifyActivity : BaseActivity() {
    var binding: LockSecurityVerifyBinding? = null
    var questions: ArrayList<SecurityQuestion> = ArrayList()
    var tipDialog: dialogs.ConfirmDialog? = null

    companion object {
        const val NO_RESULT = 0
    }

    override fun finish() {
        super.finish()
        EventLogger.logEvent("security_verify_finish", null, LoggerRegistry)
        val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
        if (analytics != null) {
            analytics.a.f(null, null, "security_verify_finish", false)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        B_2.r(R.attr.colorPrimary, this).let { applySystemBarColors(it, it) }
        this@LockSecurityVerifyActivity.binding = DataBindingUtil.setContentView(this@LockSecurityVerifyActivity, R.layout.lock_security_verify)
        this@LockSecurityVerifyActivity.binding?.toolbarLayout?.let { toolbarLayout ->
            MediaUtils.applyStatusBarPadding(toolbarLayout, this@LockSecurityVerifyActivity)
        }

        // 回显已有密保数据
        val userInfo = com.bumptech.glide.c_2.i
        val list = userInfo.securityQuestionList
        // The message string is built on the first logger and reused, so the list is turned into
        // text at most once per call.
        if (LogDispatcher.hasLoggers()) {
            val loggers = LoggerRegistry.loggers
            var msg: String? = null
            for (logger in loggers) {
                if (msg == null) {
                    if (LogDispatcher.hasLoggers()) {
                        msg = "SecretUser:: initView: userInfo.securityQuestionList: ${list}"
                    }
                }
                logger.logMessage(3, msg, null)
            }
        }

        if (list != null) {
            val newList = ArrayList<SecurityQuestion>()
            for (index in list.indices) {
                val question = list[index]
                // input is set to null so stored answers are never shown; only type and tip are
                // carried over, and the user must type each answer again.
                newList.add(
                    SecurityQuestion(
                        type = question.type,
                        input = null,
                        tip = question.tip
                    )
                )
            }
            questions = newList
        }

        if (LogDispatcher.hasLoggers()) {
            val loggers = LoggerRegistry.loggers
            var msg: String? = null
            for (logger in loggers) {
                if (msg == null) {
                    if (LogDispatcher.hasLoggers()) {
                        msg = "LockTT_Assist:: initView: showTipList: $questions"
                    }
                }
                logger.logMessage(3, msg, null)
            }
        }

        val viewBinding = this.binding
        if (viewBinding != null) {
            // Card n shows questions[n], and with fewer than four questions setupChooseItem hides
            // the leftover cards. Example: three stored questions leave chooseFour gone.
            viewBinding.chooseOne.let { setupChooseItem(0, it) }
            viewBinding.chooseTwo.let { setupChooseItem(1, it) }
            viewBinding.chooseThree.let { setupChooseItem(2, it) }
            viewBinding.chooseFour.let { setupChooseItem(3, it) }
            refreshChooseInfo()
        }

        // 3. 绑定点击事件——仅用复用类
        listOf<View?>(
            findViewById(android.R.id.content),
            binding?.backArrow,
            binding?.footerText,
            binding?.closeIcon,
            binding?.headerText
        ).forEachIndexed { index, view ->
            view?.let {
                // The index passed to each listener is the view's place in this list (0 content
                // root, 1 backArrow, 2 footerText, 3 closeIcon, 4 headerText); a null view is
                // skipped but keeps its place.
                B_2.K(
                    it,
                    100L,
                    LockSecurityVerifyClickListener(
                        this@LockSecurityVerifyActivity,
                        index
                    )
                )
            }
        }
    }

    override fun onFinished() {
        super.onFinished()
        try {
            // Only disposable is passed to d_2.F; a Throwable from that call is caught and handed
            // to d_2.n so it does not leave onFinished.
            this.disposable?.let { dialog -> com.bumptech.glide.d_2.F(dialog) }
        } catch (e: Throwable) {
            com.bumptech.glide.d_2.n(e)
        }
    }

    var disposable: ConfirmDialog? = null
    fun setupChooseItem(index: Int, root: View) {
        // An index at or past questions.size hides the whole card root instead of binding it.
        if (index < questions.size) {
            val question = questions[index]
            if (LogDispatcher.hasLoggers()) {
                val loggers = LoggerRegistry.loggers
                var msg: String? = null
                for (logger in loggers) {
                    if (msg == null) {
                        if (LogDispatcher.hasLoggers()) {
                            msg = "LockTT_Assist:: initChooseInfoItem: securityQuestion: $question"
                        }
                    }
                    logger.logMessage(3, msg, null)
                }
            }
            val tvType = root.findViewById<TextView>(R.id.moreSecurityTitle)
            val edtInput = root.findViewById<EditText>(R.id.id_account_security_value)
            val tvTipLabel = root.findViewById<TextView>(R.id.id_account_security_tip_card_label)
            val tvTipContent = root.findViewById<TextView>(R.id.id_account_security_tip_card_content)

            // 显示问题类型
            val type = question.type
            tvType.text = SecurityQuestionTexts.textOf(this@LockSecurityVerifyActivity, type)

            // TextUtils.isEmpty is true for both a null and an empty tip, and the label and
            // content are shown or hidden together so a label never appears without its text.
            if (!TextUtils.isEmpty(question.tip)) {
                tvTipLabel.visibility = View.VISIBLE
                tvTipContent.visibility = View.VISIBLE
                tvTipContent.text = question.tip
            } else {
                tvTipLabel.visibility = View.GONE
                tvTipContent.visibility = View.GONE
            }

            // 3. 注册输入监听（复用类）
            edtInput.addTextChangedListener(
                AnswerTextWatcher(
                    this@LockSecurityVerifyActivity,
                    edtInput,
                    question
                )
            )
        } else {
            // 如果索引超出范围，隐藏此项
            root.visibility = View.GONE
        }
    }


    fun refreshChooseInfo() {
        val enableButton = LogDispatcher.hasLoggers()
        if (enableButton) {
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

        // 统计已填写答案的数量
        var answeredCount = 0
        // Counts the entries of questions whose isEmptyInput is false.
        val total = questions.size
        for (i in 0 until total) {
            if (!questions[i].isEmptyInput) {
                answeredCount++
            }
        }

        // Example: with three questions, two answers give 2 != 3 and the header stays unselected;
        // answering the third makes it selected.
        val canEnable = answeredCount == questions.size

        binding.headerText.isSelected = canEnable

    }
}
