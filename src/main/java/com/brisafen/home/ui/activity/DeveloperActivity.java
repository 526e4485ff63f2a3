/*
 * Developer screen that inflates its layout, colours the system bars and sets two switches from
 * the static BillingLifecycle flags. It then wires handlers to the icon, the title, both switches
 * and five rows. Each DeveloperClickListener gets this activity and an index from 0 to 6, and each
 * SettingSwitchListener gets only an index, 0 or 1, so the shared handler classes tell the widgets
 * apart by that number. Every step re-reads binding and skips itself when the binding or its view
 * is null.
 */
package com.brisafen.home.ui.activity;

import app.activity.handlers.DeveloperClickListener;

import app.activity.handlers.SettingSwitchListener;

import app.base.BaseActivity;

import binding.DeveloperLayoutBinding;

import app.media.util.MediaUtils;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.internal.play_billing.B_2;

import frame.view.RtlImageView;

import app.billing.BillingLifecycle;

public final class DeveloperActivity extends BaseActivity {
    public static final int defaultValue = 0;
    /**
     * Set once in init from the inflated layout. If inflation yields no binding, every later step
     * in init does nothing.
     */
    public DeveloperLayoutBinding binding;

    @Override // base.BaseActivity
    public final void init(Bundle bundle) {
        super.init(bundle);
        // One value from B_2.r for attribute 2130968952 is passed as both system bar colours.
        int r = B_2.r(2130968952, this);
        applySystemBarColors(r, r);
        DeveloperLayoutBinding inflatedBinding = (DeveloperLayoutBinding) androidx.databinding.DataBindingUtil.setContentView(this, 2131558499);
        this.binding = inflatedBinding;
        if (inflatedBinding != null) {
            LinearLayout linearLayout = inflatedBinding.rootLayout;
            if (linearLayout != null) {
                // The root layout and this activity go to MediaUtils.postToView only when both the
                // binding and the root exist.
                MediaUtils.postToView(linearLayout, this);
            }
        }
        DeveloperLayoutBinding developerLayoutBinding = this.binding;
        if (developerLayoutBinding != null) {
            SwitchCompat switchCompat = developerLayoutBinding.switchFirst;
            if (switchCompat != null) {
                // The switches are preset before their change listeners are attached below, so
                // setChecked here does not run SettingSwitchListener. Attaching the listeners
                // earlier would fire them every time the screen opens.
                switchCompat.setChecked(BillingLifecycle.flagOne);
            }
        }
        DeveloperLayoutBinding developerLayoutBinding2 = this.binding;
        if (developerLayoutBinding2 != null) {
            SwitchCompat switchCompat2 = developerLayoutBinding2.switchSecond;
            if (switchCompat2 != null) {
                switchCompat2.setChecked(BillingLifecycle.flagTwo);
            }
        }
        DeveloperLayoutBinding developerLayoutBinding3 = this.binding;
        if (developerLayoutBinding3 != null) {
            RtlImageView rtlImageView = developerLayoutBinding3.imageIcon;
            if (rtlImageView != null) {
                // B_2.K receives the view, 100L and a listener. Indexes 0 and 1 go to the icon and
                // the title, and 2 to 6 go to rowOne through rowFive.
                B_2.K(rtlImageView, 100L, new DeveloperClickListener(this, 0));
            }
        }
        DeveloperLayoutBinding developerLayoutBinding4 = this.binding;
        if (developerLayoutBinding4 != null) {
            TextView textView = developerLayoutBinding4.titleText;
            if (textView != null) {
                B_2.K(textView, 100L, new DeveloperClickListener(this, 1));
            }
        }
        DeveloperLayoutBinding developerLayoutBinding5 = this.binding;
        if (developerLayoutBinding5 != null) {
            SwitchCompat switchCompat3 = developerLayoutBinding5.switchFirst;
            if (switchCompat3 != null) {
                // Index 0 belongs to switchFirst and index 1 to switchSecond. SettingActivity
                // passes index 2 to this same listener class, so index 2 is already taken.
                switchCompat3.setOnCheckedChangeListener(new SettingSwitchListener(0));
            }
        }
        DeveloperLayoutBinding developerLayoutBinding6 = this.binding;
        if (developerLayoutBinding6 != null) {
            SwitchCompat switchCompat4 = developerLayoutBinding6.switchSecond;
            if (switchCompat4 != null) {
                switchCompat4.setOnCheckedChangeListener(new SettingSwitchListener(1));
            }
        }
        DeveloperLayoutBinding developerLayoutBinding7 = this.binding;
        if (developerLayoutBinding7 != null) {
            RelativeLayout relativeLayout = developerLayoutBinding7.rowOne;
            if (relativeLayout != null) {
                B_2.K(relativeLayout, 100L, new DeveloperClickListener(this, 2));
            }
        }
        DeveloperLayoutBinding developerLayoutBinding8 = this.binding;
        if (developerLayoutBinding8 != null) {
            RelativeLayout relativeLayout2 = developerLayoutBinding8.rowTwo;
            if (relativeLayout2 != null) {
                B_2.K(relativeLayout2, 100L, new DeveloperClickListener(this, 3));
            }
        }
        DeveloperLayoutBinding developerLayoutBinding9 = this.binding;
        if (developerLayoutBinding9 != null) {
            RelativeLayout relativeLayout3 = developerLayoutBinding9.rowThree;
            if (relativeLayout3 != null) {
                B_2.K(relativeLayout3, 100L, new DeveloperClickListener(this, 4));
            }
        }
        DeveloperLayoutBinding developerLayoutBinding10 = this.binding;
        if (developerLayoutBinding10 != null) {
            RelativeLayout relativeLayout4 = developerLayoutBinding10.rowFour;
            if (relativeLayout4 != null) {
                B_2.K(relativeLayout4, 100L, new DeveloperClickListener(this, 5));
            }
        }
        DeveloperLayoutBinding developerLayoutBinding11 = this.binding;
        if (developerLayoutBinding11 != null) {
            RelativeLayout relativeLayout5 = developerLayoutBinding11.rowFive;
            if (relativeLayout5 != null) {
                B_2.K(relativeLayout5, 100L, new DeveloperClickListener(this, 6));
            }
        }
    }
}
