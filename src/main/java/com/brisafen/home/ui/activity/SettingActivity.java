/*
 * Settings screen that builds its content in init and cleans up in onFinished. init inflates the
 * layout, labels the theme mode through updateModeLabel, and shows or hides rows based on the
 * "is_hide_normal_enter" preference and the subscription state. It then presets two switches,
 * registers settingListener with BillingLifecycle.observers, and wires eleven SettingClickListener
 * instances and two switch listeners. onFinished removes settingListener and dismisses and drops
 * the two dialog fields, so init and onFinished stay paired for the observer registration.
 */
package com.brisafen.home.ui.activity;

import app.activity.handlers.SettingClickListener;

import app.activity.handlers.SettingSwitchListener;

import app.base.BaseActivity;

import app.binding.SwitchLayoutBinding;

import app.callbacks.LiveDataObserver;

import app.language.LanguageResolver;

import app.media.helper.MediaHelper;

import app.media.util.MediaUtils;

import app.rules.RuleSettings;

import app.storage2.AppPrefs;

import app.ui.dialog.CountdownDialog;

import dialog.PremiumDialog;

import listener.SettingCheckedListener;

import app.billing.BillingLifecycle;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.play_billing.B_2;

import frame.view.RtlImageView;
import frame.view.alpha.AlphaSelfLinearLayout;

public final class SettingActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public SwitchLayoutBinding binding;
    /**
     * Countdown dialog; if present, onFinished dismisses it and sets the field to null.
     */
    public CountdownDialog dialog;
    /**
     * Premium dialog, handled the same way as dialog in onFinished.
     */
    public PremiumDialog loadingDialog3;
    /**
     * Built once per activity with this and 17. The same instance is added to
     * BillingLifecycle.observers in init and removed in onFinished, so replacing it between those
     * calls would leave the first instance registered.
     */
    public final LiveDataObserver settingListener = new LiveDataObserver(this, 17);

    @Override // base.BaseActivity
    public final void init(Bundle bundle) {
        super.init(bundle);
        // A colour from B_2.r for attribute 2130968990 is applied to both system bars.
        int r = B_2.r(2130968990, this);
        applySystemBarColors(r, r);
        SwitchLayoutBinding inflatedBinding = (SwitchLayoutBinding) androidx.databinding.DataBindingUtil.setContentView(this, 2131558434);
        this.binding = inflatedBinding;
        if (inflatedBinding != null) {
            ConstraintLayout constraintLayout = inflatedBinding.rootLayout;
            if (constraintLayout != null) {
                MediaUtils.postToView(constraintLayout, this);
            }
        }
        // Runs after binding is assigned. If it were called earlier, it would find binding null
        // and leave subtitleText unset.
        updateModeLabel();
        SwitchLayoutBinding switchLayoutBinding = this.binding;
        if (switchLayoutBinding != null) {
            View view = switchLayoutBinding.alphaRowB;
            if (view != null) {
                // alphaRowB starts hidden here, though it still gets a click listener further
                // down.
                view.setVisibility(View.GONE);
            }
        }
        String prefsName = AppPrefs.appDir;
        // The preference defaults to false, so with no stored value relativeLayout is shown, and
        // when true it is hidden. The same key presets switchSecond below, so the row and the
        // switch agree when the screen opens.
        if (((Boolean) AppPrefs.getPref(Boolean.FALSE, "is_hide_normal_enter")).booleanValue()) {
            SwitchLayoutBinding switchLayoutBinding2 = this.binding;
            if (switchLayoutBinding2 != null) {
                View view2 = switchLayoutBinding2.relativeLayout;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
            }
        } else {
            SwitchLayoutBinding switchLayoutBinding3 = this.binding;
            if (switchLayoutBinding3 != null) {
                View view3 = switchLayoutBinding3.relativeLayout;
                if (view3 != null) {
                    view3.setVisibility(View.VISIBLE);
                }
            }
        }
        SwitchLayoutBinding switchLayoutBinding4 = this.binding;
        if (switchLayoutBinding4 != null) {
            View view4 = switchLayoutBinding4.linearContainer;
            if (view4 != null) {
                // 0 and 8 are View.VISIBLE and View.GONE, so linearContainer shows only while
                // BillingLifecycle.isSubscribed() returns true.
                view4.setVisibility(BillingLifecycle.isSubscribed() ? 0 : 8);
            }
        }
        SwitchLayoutBinding switchLayoutBinding5 = this.binding;
        if (switchLayoutBinding5 != null) {
            TextView textView = switchLayoutBinding5.titleText;
            if (textView != null) {
                // The title comes from the string resource of the language that LanguageResolver
                // reports as selected.
                textView.setText(getString(LanguageResolver.getSelectedLanguage().stringResId));
            }
        }
        // Registered before the switches and rows are wired; onFinished removes this same object.
        BillingLifecycle.observers.addListener(this.settingListener);
        SwitchLayoutBinding switchLayoutBinding6 = this.binding;
        if (switchLayoutBinding6 != null) {
            SwitchCompat switchCompat = switchLayoutBinding6.switchSecond;
            if (switchCompat != null) {
                // Both switches get their stored states before their listeners are attached below,
                // so these setChecked calls do not run SettingCheckedListener or
                // SettingSwitchListener.
                switchCompat.setChecked(((Boolean) AppPrefs.getPref(Boolean.FALSE, "is_hide_normal_enter")).booleanValue());
            }
        }
        SwitchLayoutBinding switchLayoutBinding7 = this.binding;
        if (switchLayoutBinding7 != null) {
            SwitchCompat switchCompat2 = switchLayoutBinding7.switchFirst;
            if (switchCompat2 != null) {
                switchCompat2.setChecked(RuleSettings.ready);
            }
        }
        SwitchLayoutBinding switchLayoutBinding8 = this.binding;
        if (switchLayoutBinding8 != null) {
            FrameLayout frameLayout = switchLayoutBinding8.frameContainer;
            if (frameLayout != null) {
                // Click indexes do not follow row order: frameContainer 4, imageIcon 8 and
                // linearRowA 9, then alphaRowE 10, C 0, D 1, G 2, H 3, F 5, A 6 and B 7. Each
                // index from 0 to 10 is used exactly once, so a change to a handler must follow
                // the index, not the row letter.
                B_2.K(frameLayout, 100L, new SettingClickListener(this, 4));
            }
        }
        SwitchLayoutBinding switchLayoutBinding9 = this.binding;
        if (switchLayoutBinding9 != null) {
            SwitchCompat switchCompat3 = switchLayoutBinding9.switchSecond;
            if (switchCompat3 != null) {
                // switchSecond gets a handler that holds this activity. switchFirst below gets
                // SettingSwitchListener index 2, which is given no activity.
                switchCompat3.setOnCheckedChangeListener(new SettingCheckedListener(this, 2));
            }
        }
        SwitchLayoutBinding switchLayoutBinding10 = this.binding;
        if (switchLayoutBinding10 != null) {
            SwitchCompat switchCompat4 = switchLayoutBinding10.switchFirst;
            if (switchCompat4 != null) {
                switchCompat4.setOnCheckedChangeListener(new SettingSwitchListener(2));
            }
        }
        SwitchLayoutBinding switchLayoutBinding11 = this.binding;
        if (switchLayoutBinding11 != null) {
            RtlImageView rtlImageView = switchLayoutBinding11.imageIcon;
            if (rtlImageView != null) {
                B_2.K(rtlImageView, 100L, new SettingClickListener(this, 8));
            }
        }
        SwitchLayoutBinding switchLayoutBinding12 = this.binding;
        if (switchLayoutBinding12 != null) {
            LinearLayout linearLayout = switchLayoutBinding12.linearRowA;
            if (linearLayout != null) {
                B_2.K(linearLayout, 100L, new SettingClickListener(this, 9));
            }
        }
        SwitchLayoutBinding switchLayoutBinding13 = this.binding;
        if (switchLayoutBinding13 != null) {
            AlphaSelfLinearLayout alphaSelfLinearLayout = switchLayoutBinding13.alphaRowE;
            if (alphaSelfLinearLayout != null) {
                B_2.K(alphaSelfLinearLayout, 100L, new SettingClickListener(this, 10));
            }
        }
        SwitchLayoutBinding switchLayoutBinding14 = this.binding;
        if (switchLayoutBinding14 != null) {
            AlphaSelfLinearLayout alphaSelfLinearLayout2 = switchLayoutBinding14.alphaRowC;
            if (alphaSelfLinearLayout2 != null) {
                B_2.K(alphaSelfLinearLayout2, 100L, new SettingClickListener(this, 0));
            }
        }
        SwitchLayoutBinding switchLayoutBinding15 = this.binding;
        if (switchLayoutBinding15 != null) {
            AlphaSelfLinearLayout alphaSelfLinearLayout3 = switchLayoutBinding15.alphaRowD;
            if (alphaSelfLinearLayout3 != null) {
                B_2.K(alphaSelfLinearLayout3, 100L, new SettingClickListener(this, 1));
            }
        }
        SwitchLayoutBinding switchLayoutBinding16 = this.binding;
        if (switchLayoutBinding16 != null) {
            AlphaSelfLinearLayout alphaSelfLinearLayout4 = switchLayoutBinding16.alphaRowG;
            if (alphaSelfLinearLayout4 != null) {
                B_2.K(alphaSelfLinearLayout4, 100L, new SettingClickListener(this, 2));
            }
        }
        SwitchLayoutBinding switchLayoutBinding17 = this.binding;
        if (switchLayoutBinding17 != null) {
            AlphaSelfLinearLayout alphaSelfLinearLayout5 = switchLayoutBinding17.alphaRowH;
            if (alphaSelfLinearLayout5 != null) {
                B_2.K(alphaSelfLinearLayout5, 100L, new SettingClickListener(this, 3));
            }
        }
        SwitchLayoutBinding switchLayoutBinding18 = this.binding;
        if (switchLayoutBinding18 != null) {
            AlphaSelfLinearLayout alphaSelfLinearLayout6 = switchLayoutBinding18.alphaRowF;
            if (alphaSelfLinearLayout6 != null) {
                B_2.K(alphaSelfLinearLayout6, 100L, new SettingClickListener(this, 5));
            }
        }
        SwitchLayoutBinding switchLayoutBinding19 = this.binding;
        if (switchLayoutBinding19 != null) {
            AlphaSelfLinearLayout alphaSelfLinearLayout7 = switchLayoutBinding19.alphaRowA;
            if (alphaSelfLinearLayout7 != null) {
                B_2.K(alphaSelfLinearLayout7, 100L, new SettingClickListener(this, 6));
            }
        }
        SwitchLayoutBinding switchLayoutBinding20 = this.binding;
        if (switchLayoutBinding20 != null) {
            AlphaSelfLinearLayout alphaSelfLinearLayout8 = switchLayoutBinding20.alphaRowB;
            if (alphaSelfLinearLayout8 != null) {
                B_2.K(alphaSelfLinearLayout8, 100L, new SettingClickListener(this, 7));
            }
        }
    }

    @Override // base.BaseActivity
    public final void onFinished() {
        // The base class runs its cleanup first. Then BillingLifecycle.observers drops
        // settingListener, which references this activity.
        super.onFinished();
        BillingLifecycle.observers.removeListener(this.settingListener);
        CountdownDialog countdownDialog = this.dialog;
        if (countdownDialog != null) {
            countdownDialog.dismiss();
        }
        // Each field is nulled after dismissal, so a second onFinished call finds nothing to
        // dismiss and the dialogs are no longer referenced here.
        this.dialog = null;
        PremiumDialog premiumDialog = this.loadingDialog3;
        if (premiumDialog != null) {
            premiumDialog.dismiss();
        }
        this.loadingDialog3 = null;
    }

    /**
     * Sets subtitleText from MediaHelper.defaultThemeMode: 2 picks 2131952522, 3 picks 2131952521,
     * and any other value, such as 0 or 1, picks 2131952523. Does nothing while binding or
     * subtitleText is null.
     */
    public final void updateModeLabel() {
        SwitchLayoutBinding switchLayoutBinding = this.binding;
        if (switchLayoutBinding != null) {
            TextView textView = switchLayoutBinding.subtitleText;
            if (textView != null) {
                int i = MediaHelper.defaultThemeMode;
                textView.setText(getString(i != 2 ? i != 3 ? 2131952523 : 2131952521 : 2131952522));
            }
        }
    }
}
