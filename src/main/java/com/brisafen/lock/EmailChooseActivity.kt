/*
 * Lets the user type an email address or choose one from the Google account picker, checks it
 * against a simple pattern, and then swaps the input panel for a confirmation panel that shows it.
 * init fills the field from the stored email, or opens the picker immediately when none is stored.
 * The picker result, the Next button and the typed text all go through applyEmail. inputVisible
 * decides which of the two panels is shown, and tvBack sets it true again. Every exit goes through
 * finish, which returns result 4097 with the starting intent and suppresses the exit animation.
 */
package com.brisafen.lock

import com.google.android.gms.common.AccountPicker
import analytics.AnalyticsHolder
import android.accounts.AccountManager
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import com.google.android.gms.internal.play_billing.B_2
import ui.databinding.EmailChooseBinding
import events.EventLogger
import java.util.regex.Pattern
import logging.LoggerRegistry
import app.media.util.MediaUtils
import toast.ToastHelper

class EmailChooseActivity : BaseActivity() {
    /**
     * Set when validation fails; the next non-empty edit clears it and restores the normal text
     * color.
     */
    var hasError = false
    /**
     * Holds only an address that matched the pattern in applyEmail; it stays null if the user
     * skips or leaves.
     */
    var email: String? = null
    var inputVisible: Boolean = true
    /**
     * True only when no email is stored; it picks the title text and whether the skip button is
     * shown.
     */
    private var canSkip: Boolean = true
    lateinit var binding: EmailChooseBinding

    /**
     * Registered as a field initializer, because the Activity Result API needs registration before
     * the activity is started. Only RESULT_OK with a non-null account name reaches applyEmail; a
     * cancelled picker leaves the field as it was.
     */
    private val accountPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val accountName = result.data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                if (accountName != null) {
                    applyEmail(accountName)
                }
            }
        }

    companion object {
        /**
         * Passing 0 for both overridePendingTransition arguments means no transition animation.
         */
        private const val NO_VALUE = 0
    }

    override fun finish() {
        // Every exit, including skip, back and the title button, returns 4097 with the intent this
        // activity was started with.
        setResult(4097, intent)
        super.finish()
        // Called after super.finish so that the exit transition is replaced by none.
        overridePendingTransition(NO_VALUE, NO_VALUE)
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val color12 = B_2.r(2130968952, this)
        applySystemBarColors(color12, color12)
        EventLogger.logEvent("email_set_show", null, LoggerRegistry.logger)
        AnalyticsHolder.firebaseAnalytics?.a?.f(null, null, "email_set_show", false)

        binding = DataBindingUtil.setContentView(this, R.layout.email_choose)
        MediaUtils.postToView(binding.clTop, this)
        // Called with true here and with false in onFinished, so the two calls bracket this
        // screen's lifetime.
        com.android.billingclient.api.k_2.b?.invoke(true)
        canSkip = com.bumptech.glide.c_2.i.email.isNullOrEmpty()
        binding.tvTitle.text = getString(if (canSkip) R.string.guide_email_button else R.string.set_success)

        binding.tvSkip.visibility = if (canSkip) View.VISIBLE else View.INVISIBLE

        // A stored address is shown for editing; otherwise the picker opens as soon as the screen
        // is created.
        val oldEmail = com.bumptech.glide.c_2.i.email
        if (!oldEmail.isNullOrEmpty()) {
            binding.etEmail.setText(oldEmail)
        } else {
            pickGoogleAccount()
        }

        B_2.K(binding.tvAutoEmail, 100L) { pickGoogleAccount() }
        B_2.K(binding.tvNext, 100L) { clickConfirm() }
        B_2.K(binding.llBackTitle, 100L) { finish() }
        B_2.K(binding.tvSkip, 100L) { skip() }

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs for programmatic changes too: applyEmail's setText resets the color and
                // flag first, and a failed check then sets them again.
                if (hasError && !s.isNullOrEmpty()) {
                    binding.etEmail.setTextColor(getColor(R.color.useless_color_888888))
                    hasError = false
                }
            }
        })
        B_2.K(binding.tvComplete, 100L, app.lock.listener.EmailChooseClickHandler(this, 4))
        B_2.K(binding.tvBack, 100L) { changeEmail() }
    }

    override fun onFinished() {
        super.onFinished()
        com.android.billingclient.api.k_2.b?.invoke(false)
    }

    /**
     * Exactly one of the two panels is visible: input when inputVisible is true, confirmation when
     * it is false.
     */
    fun refreshInputLayout() {
        binding.llInput.visibility = if (inputVisible) View.VISIBLE else View.GONE
        binding.llConfirm.visibility = if (inputVisible) View.GONE else View.VISIBLE
    }

    private fun changeEmail() {
        inputVisible = true
        refreshInputLayout()
    }

    private fun clickConfirm() {
        applyEmail(binding.etEmail.text.toString())
    }

    fun applyEmail(emailVal: String) {
        binding.etEmail.setText(emailVal)
        if (Pattern.compile("^[A-Za-z0-9+_.-]+@(.+)$").matcher(emailVal)
                .matches()
        ) {
            email = emailVal
            inputVisible = false
            binding.tvConfirmEmail.text = emailVal
            refreshInputLayout()
        } else {
            hasError = true
            binding.etEmail.setTextColor(getColor(R.color.Red))
            ToastHelper.show(getString(R.string.email_error_tips))
        }
    }

    /**
     * Leaves the same way as back, so email is never set.
     */
    private fun skip() {
        finish()
    }

    /**
     * Limits the picker to com.google accounts and shows it even when only one account exists. Any
     * throwable from building or launching the intent is caught and shown as a toast instead.
     */
    fun pickGoogleAccount() {
        val failure = kotlin.runCatching {
            val intent = AccountPicker.newChooseAccountIntent(
                AccountPicker.AccountChooserOptions.Builder()
                    .setAllowableAccountsTypes(ArrayList(arrayListOf("com.google")))
                    .setAlwaysShowAccountPicker(true)
                    .build())
            accountPickerLauncher.launch(intent)
        }.exceptionOrNull()
        if (failure != null) {
            ToastHelper.show(getString(R.string.email_account_picker_unavailable))
        }
    }
}
