/*
 * Handles clicks on the screen that checks a user's security answers against the saved ones. Each
 * button gets its own listener with a fixed action code. Back hides the keyboard, both cancel
 * codes finish, and tip replaces the tip dialog held on the activity. Submit needs every question
 * answered. It then pairs each saved question with the first answered one of the same type and
 * counts the pairs whose edit-distance similarity exceeds 60 percent. A strict majority of matches
 * sets result code 301 with is_verify_success and finishes; otherwise a failure toast is shown and
 * the screen stays open.
 */
package app.lock.listener

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics.AnalyticsHolder
import dialogs.ConfirmDialog
import events.EventLogger
import logging.LoggerRegistry
import toast.ToastHelper
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.a0_2 as EventUtils
import com.brisafen.lock.LockSecurityVerifyActivity
import com.brisafen.lock.R
import com.brisafen.user.bean.SecurityQuestion
import kotlin.math.max
import kotlin.math.min

class LockSecurityVerifyClickListener(
    private val activity: LockSecurityVerifyActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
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
                logFirebaseEvent("security_verify_click_tip")
                activity.tipDialog?.let { d_2.F(it) }
                val dialog = ConfirmDialog(activity)
                activity.tipDialog = dialog
                d_2.G(dialog)
            }
            else -> {
                // Submit: every question must be answered before verifying
                val questionList = ArrayList<SecurityQuestion>()
                LoggerRegistry.logger.d { "LockTT_Assist:: getValidList: showTipList: " + activity.questions }
                for (question in activity.questions) {
                    if (!question.isEmptyInput) {
                        questionList.add(question)
                    }
                }
                // Every question on screen must have input; if any is blank, the empty-answer
                // toast is shown and no comparison is made.
                if (questionList.size == activity.questions.size){
                    val savedQuestionList = c_2.i.questions
                    // With no saved list there is nothing to match, so control falls through to
                    // the failure branch.
                    if (savedQuestionList != null) {
                        var matchCount = 0
                        for (savedQuestion in savedQuestionList) {
                            // Only the first entered question of the same type with both inputs
                            // present is compared. The break stops after it whether or not it
                            // matched, so each saved answer adds at most one to matchCount.
                            for (question in questionList) {
                                if (question.type != savedQuestion.type) {
                                    continue
                                }
                                val input = question.input ?: continue
                                val savedInput = savedQuestion.input ?: continue
                                val similarity = calculateSimilarity(input, savedInput)
                                LoggerRegistry.logger.debug { "LockTT:: verifySecurityQuestion: similarity: $similarity" }
                                // An answer counts as matching above 60% similarity
                                if (similarity > 60.0f) {
                                    matchCount++
                                }
                                break
                            }
                        }
                        LoggerRegistry.logger.debug {
                            "LockTT:: verifySecurityQuestion: matched $matchCount of ${savedQuestionList.size}"
                        }
                        // More than half of the saved answers must match
                        if (matchCount >= savedQuestionList.size / 2 + 1) {
                            LoggerRegistry.logger.d { "LockTT:: verifySecurityQuestion: 验证通过" }
                            EventUtils.s(null, "security_verify_click_submit_success")
                            AnalyticsHolder.firebaseAnalytics?.logEvent("security_verify_click_submit_success", null)
                            ToastHelper.show(activity.resources.getString(R.string.security_verify_succ))
                            val intent = Intent()
                            intent.putExtra("is_verify_success", true)
                            // Result code 301 and the is_verify_success extra are delivered to the
                            // activity that started this one for a result. The return skips the
                            // failure toast below.
                            activity.setResult(301, intent)
                            activity.finish()
                            return
                        }
                    }
                    logFirebaseEvent("security_verify_click_submit_fail")
                    ToastHelper.show(activity.resources.getString(R.string.security_verify_fail))
                }else{
                    ToastHelper.show(activity.resources.getString(R.string.security_verify_empty))
                }
            }
        }
    }

    private fun logFirebaseEvent(eventName: String) {
        EventLogger.log(eventName, null, LoggerRegistry.logger)
        AnalyticsHolder.firebaseAnalytics?.logEvent(eventName, null)
    }

    // Similarity in percent from the edit distance; letters are compared ignoring case
    private fun calculateSimilarity(input: String, savedInput: String): Float {
        val length = input.length
        val savedLength = savedInput.length
        // An empty string on either side scores 0, so a blank saved answer never matches.
        if (length == 0 || savedLength == 0) {
            return 0.0f
        }
        // This is a Levenshtein table: the cell at row i, column j holds the edits needed to turn
        // the first i input characters into the first j saved ones. Row 0 and column 0 are seeded
        // with pure insertions and deletions.
        val distance = Array(length + 1) { IntArray(savedLength + 1) }
        for (i in 0..length) {
            distance[i][0] = i
        }
        for (j in 0..savedLength) {
            distance[0][j] = j
        }
        for (i in 1..length) {
            val c = input[i - 1]
            for (j in 1..savedLength) {
                val savedChar = savedInput[j - 1]
                val cost = if (!c.equals(savedChar, ignoreCase = true)) 1 else 0
                distance[i][j] = min(
                    min(distance[i - 1][j] + 1, distance[i][j - 1] + 1),
                    distance[i - 1][j - 1] + cost
                )
            }
        }
        // The distance is scaled by the longer length. For example, cat vs cut is 1 edit, giving
        // (1 - 1/3) * 100 ≈ 66.7, a match; cat vs dog is 3 edits, giving 0.
        return (1 - distance[length][savedLength].toFloat() / max(input.length, savedInput.length)) * 100.0f
    }

    companion object {
        const val ACTION_BACK = 0
        const val ACTION_CANCEL = 1
        const val ACTION_CANCEL2 = 2
        const val ACTION_SHOW_TIP = 3
    }
}
