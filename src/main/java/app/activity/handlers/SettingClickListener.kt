/*
 * Dispatches clicks on the settings screen by the type given at construction. Most branches log
 * one event name to both EventLogger and Firebase Analytics, then open a screen or dialog:
 * feedback, help, premium, Play subscriptions, a privacy policy page, about, developer options,
 * theme choice or security settings. Type 4 shows a ConfirmDialog when the second switch is off
 * and otherwise unchecks it, and type 8 finishes the activity. Dialogs are shown through d_2.G,
 * and several get dismiss listeners or callbacks that lead back into SettingActivity.
 */
package app.activity.handlers

import analytics.AnalyticsHolder
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.callbacks.ActivityDismissListener
import app.callbacks.SecuritySettingsDialog
import app.clickspan.OnDismissDispatcher
import app.dialog.OptionDialog
import app.media.helper.MediaHelper
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.brisafen.common.BaseApplication
import com.brisafen.common.feedback.FeedbackActivity
import com.brisafen.common.web.WebActivity
import com.brisafen.home.ui.activity.AboutActivity
import com.brisafen.home.ui.activity.DeveloperActivity
import com.brisafen.home.ui.activity.SettingActivity
import dialogs.ConfirmDialog
import dialog.PremiumDialog
import helper.HelperLauncher
import events.EventLogger
import logging.LoggerRegistry
import subscription.SubscriptionCallback
import theme.ThemeHelper
import app.lifecycle.AppUtils

class SettingClickListener(val activity: SettingActivity, val type: Int) : View.OnClickListener{
    override fun onClick(view: View) {
        val clickActivity = activity
        when (type) {
            0 -> {
                EventLogger.log("more_click_feedback", null, LoggerRegistry.instance)
                AnalyticsHolder.firebaseAnalytics?.logEvent("more_click_feedback", null)
                val intent1 = Intent(activity, FeedbackActivity::class.java)
                intent1.putExtra("is_from_help", false)
                activity.startActivity(intent1)
            }

            1 -> {
                EventLogger.log("more_click_help", null, LoggerRegistry.instance)
                AnalyticsHolder.firebaseAnalytics?.logEvent("more_click_help", null)
                HelperLauncher.launch(6, activity, false)
            }

            2 -> {
                EventLogger.log("more_click_vip", null, LoggerRegistry.instance)
                AnalyticsHolder.firebaseAnalytics?.logEvent("more_click_vip", null)
                val premiumDialog = PremiumDialog(activity, "setting")
                // The dialog is stored in loadingDialog3 on the activity, and
                // ActivityDismissListener with type 6 is attached so the activity hears when it
                // closes.
                clickActivity.loadingDialog3 = premiumDialog
                premiumDialog.setOnDismissListener(
                    ActivityDismissListener(
                        clickActivity,
                        6
                    )
                )
                d_2.G(premiumDialog)
            }

            3 -> {
                // Launch Google Play subscription management screen in the Play Store app
                EventLogger.log("more_click_subscribe", null, LoggerRegistry.instance)
                AnalyticsHolder.firebaseAnalytics?.logEvent("more_click_subscribe", null)
                // The Play Store app is preferred when installed; if nothing handles that
                // package-bound intent, the catch retries the same URL with no package so another
                // app can open it, and a second failure is only printed.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
                    if (AppUtils.isPackageInstalled(activity, "com.android.vending")) {
                        intent.setPackage("com.android.vending")
                    }
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/account/subscriptions")
                            )
                        )
                    } catch (e2: ActivityNotFoundException) {
                        e2.printStackTrace()
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }

            4 -> {

                // A null binding or switch yields null, which is not equal to false, so it falls
                // to the else branch, where the safe calls do nothing. When the switch is
                // unchecked it is left as is, and ConfirmDialog with SubscriptionCallback type 4
                // handles the next step.
                val isBlock = clickActivity.binding?.switchSecond?.isChecked == false
                if (isBlock) {
                    d_2.G(
                        ConfirmDialog(
                            clickActivity,
                            SubscriptionCallback(
                                clickActivity,
                                4
                            )
                        )
                    )
                } else {
                    clickActivity.binding?.switchSecond?.isChecked = false
                }

            }

            5 -> {
                EventLogger.log("more_click_vip", null, LoggerRegistry.instance)
                AnalyticsHolder.firebaseAnalytics?.logEvent("more_click_vip", null)
                // Any appMode other than album gets the second privacy policy link.
                val link = if (BaseApplication.appMode.equals("album")) {
                    "https://app-one.example/privacy_policy"
                } else {
                    "https://app-two.example/privacy_policy"
                }

                if (!TextUtils.isEmpty(link)) {
                    val intent = Intent(activity, WebActivity::class.java)
                    val bundle = c_2.e(Pair("link_key", link))
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }

            }

            6 -> {
                EventLogger.log("more_click_about", null, LoggerRegistry.instance)
                AnalyticsHolder.firebaseAnalytics?.logEvent("more_click_about", null)
                val intent = Intent(activity, AboutActivity::class.java)
                activity.startActivity(intent)

            }

            7 -> {

                // Developer options open without logging an event, unlike most other branches.
                val intent = Intent(activity, DeveloperActivity::class.java)
                activity.startActivity(intent)
            }

            8 -> {
                EventLogger.log("more_click_back", null, LoggerRegistry.instance)
                AnalyticsHolder.firebaseAnalytics?.logEvent("more_click_back", null)
                activity.finish()

            }

            9 -> {
                val bundle = Bundle()
                // defaultThemeMode 2 maps to Dark, 3 to Light, and any other value, such as 1, to
                // System; the label goes out as custom_param.
                val theme = when (MediaHelper.defaultThemeMode) {
                    2 -> "Dark"
                    3 -> "Light"
                    else -> "System"
                }

                bundle.putString("custom_param", theme)
                EventLogger.log("more_click_mode", bundle, LoggerRegistry.instance)
                AnalyticsHolder.firebaseAnalytics?.logEvent("more_click_mode", bundle)
                // The chosen option is kept by ThemeHelper; SettingNavCallback with type 0 gets
                // whether it changed.
                d_2.G(OptionDialog(clickActivity) { SettingNavCallback(clickActivity, 0).invoke(ThemeHelper.choose(clickActivity, it)) })
            }

            else -> {
                EventLogger.log("more_click_language", null, LoggerRegistry.instance)
                AnalyticsHolder.firebaseAnalytics?.logEvent("more_click_language", null)
                val setSettingPasswordDialog: Dialog = SecuritySettingsDialog(activity)
                // OnDismissDispatcher with type 2 is attached before the dialog is shown, so
                // closing it is reported back to the activity.
                setSettingPasswordDialog.setOnDismissListener(
                    OnDismissDispatcher(
                        clickActivity,
                        2
                    )
                )
                d_2.G(setSettingPasswordDialog)
            }
        }


    }

}
