/*
 * Sets up an about screen: after the base init it applies one color to both system bars, inflates
 * a data-binding layout, and fills a version line and a name line. It then attaches click
 * listeners to two views. The version name comes from the package manager only while the shared
 * value in AndroidUtils is empty, so later openings reuse it.
 */
package com.brisafen.home.ui.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.ProfileBindingBase
import com.google.android.gms.internal.play_billing.B_2
import app.activity.handlers.AboutClickListener
import app.storage2.AppPrefs
import app.text.util.CommonUtils
import app.media.util.AndroidUtils
import app.media.util.MediaUtils

class AboutActivity : BaseActivity() {

    lateinit var binding: ProfileBindingBase


    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val color = B_2.r(2130968952, this)
        applySystemBarColors(color, color)

        // Must come before every binding access below, because reading the lateinit field earlier
        // throws.
        binding = DataBindingUtil.setContentView(this, 2131558428)

        MediaUtils.postToView(binding.header, this)

        // Cache the app's version name the first time it is needed
        if (TextUtils.isEmpty(AndroidUtils.romName))
        {
            try {
                AndroidUtils.romName = packageManager.getPackageInfo(packageName, DEFAULT_INT).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        binding.emailText.text = CommonUtils.concat2("VERSION ", AndroidUtils.romName)

        val launcher = AppPrefs.appDir

        // A true stored flag selects the first string resource and false selects the second; a
        // non-Boolean stored value makes the cast throw.
        binding.nameText.text = if (AppPrefs.getPref(
                    false,
                    "is_hide_normal_enter"
                ) as Boolean
            ) resources.getString(2131951655)
        else resources.getString(2131951657)

        B_2.K(binding.avatar, 100L, AboutClickListener(this, 0))
        B_2.K(binding.subtitle, 100L, AboutClickListener(this, 1))
    }

    companion object {
        /**
         * Flags passed to getPackageInfo; zero asks for no extra package details beyond the basic
         * info.
         */
        const val DEFAULT_INT = 0
    }
}
