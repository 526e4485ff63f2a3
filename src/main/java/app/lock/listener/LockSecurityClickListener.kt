/*
 * Handles clicks on the security question setup screen. Each button gets its own listener, and the
 * action code fixed at construction picks the branch. Back hides the soft keyboard, both cancel
 * codes close the activity, and the tip code replaces any tip dialog held on the activity with a
 * new ConfirmDialog. Any other code submits: answered questions are collected from the activity.
 * If at least two exist, they replace the list on c_2.i.questions and in the database, with the
 * old rows deleted before the new ones are inserted.
 */
package app.lock.listener

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics.AnalyticsHolder
import dialogs.ConfirmDialog
import events.EventLogger
import logging.LoggerRegistry
import toast.ToastHelper
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.brisafen.common.BaseApplication
import com.brisafen.lock.LockSecurityActivity
import com.brisafen.lock.R
import com.brisafen.user.bean.SecurityQuestion
import com.brisafen.user.database.SecurityQuestionDatabase
import app.database.SecurityQuestionHolder

class LockSecurityClickListener(
    private val activity: LockSecurityActivity,
    private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Only dismisses the keyboard; the activity stays open.
            ACTION_BACK -> {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                    ?.hideSoftInputFromWindow(
                        activity.window.decorView.windowToken,
                        0
                    )
            }
            ACTION_CANCEL -> {
                activity.finish()
            }
            ACTION_CANCEL2 -> {
                activity.finish()
            }
            ACTION_SHOW_TIP -> {
                // The previous dialog, if any, goes to d_2.F before the activity's reference is
                // overwritten.
                activity.tipDialog?.let { d_2.F(it) }
                val dialog = ConfirmDialog(activity)
                activity.tipDialog = dialog
                d_2.G(dialog)
                logFirebaseEvent("security_question_click_tip")
            }
            else -> {
                // Submit: only answered questions are saved
                val questionList = ArrayList<SecurityQuestion>()
                for (question in activity.questions) {
                    if (!question.isEmptyInput) {
                        questionList.add(question)
                    }
                }
                // With fewer than two answers the click does nothing, not even a toast; for
                // example, one answered question out of three leaves the screen open.
                if (questionList.size >= 2){
                    logFirebaseEvent("security_question_click_SUBMIT")
                    ToastHelper.show(activity.resources.getString(R.string.security_question_success))
                    c_2.i.questions?.let { oldQuestionList ->
                        val repository = SecurityQuestionDatabase.instance!!.lazyHelper.value as SecurityQuestionHolder
                        // Delete and insert failures are caught separately and only raise the
                        // app-wide load error flag, so finish still runs.
                        runCatching { repository.securityQuestionDao.delete(oldQuestionList) }
                            .onFailure { BaseApplication.loadErrorFlag.postValue(true) }
                    }
                    c_2.i.questions = questionList
                    val repository = SecurityQuestionDatabase.instance!!.lazyHelper.value as SecurityQuestionHolder
                    runCatching { repository.securityQuestionDao.insert(questionList) }
                        .onFailure { BaseApplication.loadErrorFlag.postValue(true) }
                    activity.finish()
                }
            }
        }
    }

    private fun logFirebaseEvent(eventName: String) {
        EventLogger.log(eventName, null, LoggerRegistry.logger)
        AnalyticsHolder.firebaseAnalytics?.logEvent(eventName, null)
    }

    companion object {
        const val ACTION_BACK = 0
        const val ACTION_CANCEL = 1
        const val ACTION_CANCEL2 = 2
        const val ACTION_SHOW_TIP = 3
    }
}
