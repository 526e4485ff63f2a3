/*
 * Walks the settings screen, reached through MoreMenu, through its rows and switches. Each result
 * is checked through stored preferences, static fields, started intents or dialog bindings. Rows
 * that open other screens are checked by the class of the next started activity via MoreMenu.next,
 * and dialogs are reached through ShadowDialog's latest dialog and their bindings. The theme step
 * restarts into Home, which the test then drives to check the lock entry. The language step picks
 * the last listed language and reads its tag back from the preferences.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.DialogBinding;
import app.binding.SwitchLayoutBinding;
import app.language.LanguageResolver;
import app.media.helper.MediaHelper;
import app.rules.RuleSettings;
import app.storage2.AppPrefs;
import app.ui.binding.ConfirmDialogBinding;
import com.brisafen.common.feedback.FeedbackActivity;
import com.brisafen.common.feedback.HelperActivity;
import com.brisafen.common.web.WebActivity;
import com.brisafen.home.ui.activity.AboutActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.activity.SettingActivity;
import com.brisafen.lock.LockActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import androidx.databinding.DataBindingUtil;
import views.FolderDialogBinding;

/** Settings, from Home's more menu: each row and switch does what it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class SettingsTest {
    @Test
    public void settingsApplyWhatTheUserPicks() throws Exception {
        SettingActivity settings = MoreMenu.settings();
        SwitchLayoutBinding b = settings.binding;

        b.frameContainer.performClick();
        ((ConfirmDialogBinding) MoreMenu.binding(ShadowDialog.getLatestDialog())).positiveButton.performClick();
        assertEquals(true, AppPrefs.getPref(false, "is_hide_normal_enter"));
        // The starting switch state is read first so the check holds whichever way the switch
        // began: the static flag and the stored preference must both equal its inverse.
        boolean autoPlay = b.switchFirst.isChecked();
        b.switchFirst.performClick();
        assertEquals(!autoPlay, RuleSettings.ready);
        assertEquals(!autoPlay, AppPrefs.getPref(autoPlay, "auto_play_video_tag"));

        ProgramHost.tap(b.alphaRowH);
        // The subscriptions row opens an ACTION_VIEW intent on the store's subscriptions page
        // rather than a screen of the program.
        Intent subscriptions = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, subscriptions.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", subscriptions.getDataString());
        b.alphaRowD.performClick();
        // MoreMenu.next is called right after each click so each started intent is matched with
        // the row that sent it.
        MoreMenu.next(settings, HelperActivity.class);
        b.alphaRowC.performClick();
        MoreMenu.next(settings, FeedbackActivity.class);
        b.alphaRowA.performClick();
        MoreMenu.next(settings, AboutActivity.class);
        b.alphaRowF.performClick();
        MoreMenu.next(settings, WebActivity.class);

        b.linearRowA.performClick();
        DialogBinding theme = MoreMenu.binding(ShadowDialog.getLatestDialog());
        // The second option is the dark theme, so mode 2 is expected in the static field, the
        // subtitle and the base_sp preference, whose default of 1 would show if nothing were
        // saved.
        theme.optionLayout2.performClick();
        theme.tvConfirm.performClick();
        assertEquals(2, MediaHelper.defaultThemeMode);
        assertEquals(settings.getString(R.string.theme_dark), b.subtitleText.getText().toString());
        assertEquals(2, settings.getSharedPreferences("base_sp", 0).getInt("theme_mode", 1));
        // peek leaves the restart intent queued for MoreMenu.next to take, and the flags must be
        // exactly new-task plus clear-task.
        Intent restart = shadowOf(settings).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        HomeActivity home = MoreMenu.next(settings, HomeActivity.class);
        ProgramHost.settle();
        assertEquals(2132017164, home.getThemeResId());
        View header = home.getHomeController().getPhotoPage().getBinding().getHeaderView();
        // With the normal entry hidden earlier, the lock icon is gone and a long click on the
        // header is the way into LockActivity.
        assertEquals(View.GONE, home.getHomeController().getPhotoPage().getBinding().getIvLock().getVisibility());
        header.performLongClick();
        assertEquals(LockActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        b.alphaRowE.performClick();
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        FolderDialogBinding languages = DataBindingUtil.getBinding(sheet.getChildAt(0));
        RecyclerView list = languages.languageList;
        MoreMenu.layout(list);
        // The last adapter position is used so the same index picks the matching entry from
        // LanguageResolver's list; the test relies on the adapter and that list sharing their
        // order.
        int last = list.getAdapter().getItemCount() - 1;
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        languages.tvOK.performClick();
        // Idling the main looper lets the language change apply before the preference and the
        // title are read.
        shadowOf(Looper.getMainLooper()).idle();
        String tag = LanguageResolver.INSTANCE.getLanguages().get(last).locale.toLanguageTag();
        assertEquals(tag, AppPrefs.getPref("", "locale_language"));
        assertEquals(settings.getString(LanguageResolver.INSTANCE.getLanguages().get(last).stringResId), b.titleText.getText().toString());
    }
}
