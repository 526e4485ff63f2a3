/*
 * One click listener shared by many screens: the constructor stores a target object and a mode,
 * and onClick casts the target to the type that mode expects and runs that screen's action, such
 * as skipping a native page, opening premium or search, changing player track selection, animating
 * review choices, logging reward clicks, closing dialogs or opening the store listing. Target and
 * mode must match, or the cast throws ClassCastException. Modes 0 to 12 have their own branches;
 * any other mode treats the target as a StoreIntentHelper.
 */
package app.screen;

import app.collect.DefaultListBuilder;
import app.collect.EmptyImmutableList;
import app.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import app.collect.ListBuilder;
import app.collect.SingletonImmutableList;

import app.trackselection.TrackOverride;
import app.trackselection.TrackOverrideMap;
import app.trackselection.TrackSelectionParameters;
import app.trackselection.TrackSelectionState;
import app.trackselection.TrackSelectionStateBuilder;

import app.player.PlayerCore;
import app.player.PlayerReference;

import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import app.store.StoreIntentHelper;

import dialogs.ConfirmDialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.common.advert.nativepage.NativeScreenActivity;
import com.brisafen.common.premium.PremiumActivity;
import com.brisafen.gallery.playcontrol.StyledPlayerControlView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import app.binding.MediaListBinding;

import events.EventLogger;

import app.base.BaseActivity;
import app.callbacks.ActivityHolder;
import app.callbacks.ActivityHost;
import app.filemenu.MediaInfoDialog;
import app.folder3.ListMode;
import app.function.NoArgFunction;
import app.media.util.MediaUtils;

import album.adapter.FolderSelectAdapter;

import dialog.ExitDialog;

import app.holders.ControlViewHolder;
import app.holders.PlayerViewHolder;
import app.holders.ReviewViewHolder;

import app.config.RemoteConfig;

import app.premium.PremiumLauncher;

import reward.RewardState;

import app.action.OnDismissAction;

import logging.LoggerRegistry;

import analytics.AnalyticsHolder;

public final class ScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ScreenClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Fixes mode 12 so the click only dismisses the given ConfirmDialog; activityHost is not
     * stored.
     */
    public ScreenClickListener(ActivityHost activityHost, ConfirmDialog confirmDialog) {
        this.mode = 12;
        this.target = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                kotlin.jvm.functions.Function0<kotlin.Unit> noArgFunction = NativeScreenActivity.Companion.getOnClose();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                NativeScreenActivity nativeScreenActivity = (NativeScreenActivity) obj;
                // Time since the page recorded startTime, in elapsedRealtime milliseconds.
                long j = elapsedRealtime - nativeScreenActivity.startTime;
                RemoteConfig remoteConfig = MediaUtils.adConfig;
                // The skip delay comes from remote config when it is loaded, else 2000 ms; elapsed
                // must exceed it strictly, e.g. a click 1500 ms after start is refused.
                if (j > (remoteConfig != null ? remoteConfig.getLong("native_wait_skip_time") : 2000L)) {
                    Bundle logBundle = nativeScreenActivity.getLogBundle();
                    // Each outcome goes to EventLogger and, when AnalyticsHolder has an instance,
                    // to Firebase Analytics with the same name and bundle.
                    EventLogger.logEvent("native_page_click_skip", logBundle, LoggerRegistry.loggers);
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.a.f(logBundle, null, "native_page_click_skip", false);
                    }
                    // Only an allowed skip closes the page; a refused one is logged and the page
                    // stays.
                    nativeScreenActivity.finish();
                    return;
                }
                Bundle logBundle2 = nativeScreenActivity.getLogBundle();
                EventLogger.logEvent("native_page_click_skip_no", logBundle2, LoggerRegistry.loggers);
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.analytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.a.f(logBundle2, null, "native_page_click_skip_no", false);
                    return;
                }
                return;
            case 1:
                com.bumptech.glide.d_2.F((MediaInfoDialog) obj);
                return;
            case 2:
                ListMode listMode = ListMode.SEARCH;
                ActivityHolder activityHolder = (ActivityHolder) obj;
                // Switches to search mode before revealing the search bar, then clears any
                // previous query text.
                activityHolder.setListMode(listMode);
                MediaListBinding mediaListBinding = (MediaListBinding) activityHolder.binding;
                mediaListBinding.searchTopView.setVisibility(View.VISIBLE);
                mediaListBinding.searchTopView.binding.etSearch.setText(null);
                return;
            case 3:
                BaseActivity baseActivity = ((PremiumLauncher) obj).activity;
                // With no activity attached the click does nothing.
                if (baseActivity != null) {
                    int i = PremiumActivity.NO_FLAGS;
                    baseActivity.startActivity(new Intent(baseActivity, PremiumActivity.class));
                    // Zero enter and exit animations, so the premium screen appears without a
                    // transition.
                    baseActivity.overridePendingTransition(0, 0);
                    return;
                }
                return;
            case 4:
                StyledPlayerControlView.onSettingsClick((StyledPlayerControlView) obj);
                return;
            case 5:
                StyledPlayerControlView controlView = ((PlayerViewHolder) obj).controlView;
                PlayerReference playerReference = controlView.player;
                // No player attached: nothing changes and the settings window stays open.
                if (playerReference != null) {
                    TrackSelectionState trackSelectionState = ((PlayerCore) playerReference).getTrackSelectionParameters();
                    // Overrides are copied into a mutable HashMap because the stored map is
                    // immutable; removal goes through the values iterator.
                    ImmutableMap immutableMap = trackSelectionState.overrides.map;
                    HashMap hashMap = new HashMap(immutableMap);
                    Iterator it = hashMap.values().iterator();
                    while (it.hasNext()) {
                        // Drops every override whose first format's MIME type maps to ExoPlayer
                        // track type 1, audio; only formats[0] of each group is checked.
                        if (MimeTypes.getTrackType(((TrackOverride) it.next()).group.formats[0].sampleMimeType) == 1) {
                            it.remove();
                        }
                    }
                    TrackOverrideMap trackOverrideMap = new TrackOverrideMap(hashMap);
                    // Disabled types are copied into a HashSet so removing one does not touch the
                    // current state.
                    HashSet hashSet = new HashSet(trackSelectionState.disabledTrackTypes);
                    // Re-enables audio by removing type 1, so with its overrides gone audio
                    // returns to automatic selection.
                    hashSet.remove(1);
                    PlayerReference playerReference2 = controlView.player;
                    int i2 = Util.SDK_INT;
                    TrackSelectionStateBuilder trackSelectionStateBuilder = new TrackSelectionStateBuilder(trackSelectionState);
                    trackSelectionStateBuilder.overrides = trackOverrideMap;
                    trackSelectionStateBuilder.setDisabledTrackTypes(hashSet);
                    TrackSelectionParameters parameters = trackSelectionStateBuilder.build();
                    ((PlayerCore) playerReference2).setTrackSelectionParameters(parameters);
                    // Slot 1 of the settings adapter's subtexts is set from a string resource;
                    // mode 6 maps row 1 to the audio track menu.
                    controlView.settingsAdapter.subTexts[1] = controlView.getResources().getString(2131951948);
                    controlView.settingsWindow.dismiss();
                    return;
                }
                return;
            case 6:
                ControlViewHolder controlViewHolder = (ControlViewHolder) obj;
                int adapterPosition = controlViewHolder.getAdapterPosition();
                StyledPlayerControlView styledPlayerControlView = controlViewHolder.controlView;
                // Row 0 opens playback speed, row 1 the audio track list; any other position,
                // including RecyclerView.NO_POSITION (-1) for an unbound holder, dismisses the
                // window.
                if (adapterPosition == 0) {
                    styledPlayerControlView.displaySettingsWindow(styledPlayerControlView.playbackSpeedAdapter);
                    return;
                } else if (adapterPosition == 1) {
                    styledPlayerControlView.displaySettingsWindow(styledPlayerControlView.audioTrackAdapter);
                    return;
                } else {
                    styledPlayerControlView.settingsWindow.dismiss();
                    return;
                }
            case 7:
                StyledPlayerControlView controlView2 = ((PlayerViewHolder) obj).controlView;
                PlayerReference playerReference3 = controlView2.player;
                if (playerReference3 != null) {
                    // The current parameters seed the builder, so every other setting carries
                    // over.
                    TrackSelectionState trackSelectionState2 = ((PlayerCore) playerReference3).getTrackSelectionParameters();
                    PlayerReference playerReference4 = controlView2.player;
                    trackSelectionState2.getClass();
                    TrackSelectionStateBuilder trackSelectionStateBuilder2 = new TrackSelectionStateBuilder(trackSelectionState2);
                    ListBuilder listBuilder = new DefaultListBuilder();
                    ImmutableList disabledTypes = trackSelectionState2.disabledTrackTypes;
                    disabledTypes.getClass();
                    listBuilder.addAll(disabledTypes);
                    // Adds text type 3 to the disabled types; if 3 is already listed, a second 3
                    // is appended rather than merged.
                    listBuilder.add(3);
                    int size = listBuilder.size;
                    ImmutableList trackTypes;
                    // Builds the immutable result by size: one element gives a singleton, e.g.
                    // nothing disabled before becomes [3]; two or more, e.g. [1, 3], go through
                    // construct.
                    if (size != 0) {
                        if (size != 1) {
                            trackTypes = ImmutableList.construct(size, listBuilder.contents);
                            listBuilder.size = trackTypes.size();
                            listBuilder.forceCopy = true;
                        } else {
                            Object element = listBuilder.contents[0];
                            Objects.requireNonNull(element);
                            int i3 = ImmutableList.SIZE_CUTOFF;
                            trackTypes = new SingletonImmutableList(element);
                        }
                    } else {
                        int i3 = ImmutableList.SIZE_CUTOFF;
                        trackTypes = EmptyImmutableList.EMPTY;
                    }
                    trackSelectionStateBuilder2.setDisabledTrackTypes(trackTypes);
                    // Only the disabled types differ from the old state; overrides are left as
                    // they were before the parameters are applied.
                    TrackSelectionParameters parameters2 = trackSelectionStateBuilder2.build();
                    ((PlayerCore) playerReference4).setTrackSelectionParameters(parameters2);
                    controlView2.settingsWindow.dismiss();
                    return;
                }
                return;
            case 8:
                ReviewViewHolder reviewViewHolder = (ReviewViewHolder) obj;
                // Runs cancelAnimations before either start; a click from a view with neither id
                // only cancels.
                reviewViewHolder.cancelAnimations();
                if (view.getId() == 2131362144) {
                    reviewViewHolder.primaryAnimator.start();
                    return;
                } else {
                    if (view.getId() == 2131362143) {
                        reviewViewHolder.secondaryAnimator.start();
                        return;
                    }
                    return;
                }
            case 9:
                RewardState rewardState = (RewardState) obj;
                Bundle bundle = rewardState.eventParams;
                // The click is logged before handleRewardClick(true) runs, with the same params
                // sent to Firebase when available.
                EventLogger.logEvent("reward_click_button", bundle, LoggerRegistry.loggers);
                FirebaseAnalytics firebaseAnalytics3 = AnalyticsHolder.analytics;
                if (firebaseAnalytics3 != null) {
                    firebaseAnalytics3.a.f(bundle, null, "reward_click_button", false);
                }
                rewardState.handleRewardClick(true);
                return;
            // The adapter's itemListener must be an OnDismissAction; it is invoked with no
            // arguments.
            case 10:
                ((OnDismissAction) ((FolderSelectAdapter) obj).itemListener).invoke();
                return;
            case 11:
                ExitDialog exitDialog = (ExitDialog) obj;
                // The exit callback runs before dismiss, while the dialog is still showing.
                exitDialog.callback.invoke();
                exitDialog.dismiss();
                return;
            case 12:
                int i4 = BaseActivity.UNSET;
                ((ConfirmDialog) obj).dismiss();
                return;
            default:
                StoreIntentHelper storeIntentHelper = (StoreIntentHelper) obj;
                String[] strArr = new String[0];
                storeIntentHelper.getClass();
                String[] strArr2 = (String[]) Arrays.copyOf(strArr, 0);
                // Open the Play Store app, falling back to the web listing.
                Intent intent = new Intent("android.intent.action.VIEW");
                // storeIntentHelper.activity must be a BaseActivity; its package name forms the
                // store URI.
                Context context = (BaseActivity) storeIntentHelper.activity;
                intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                // Restricting to the com.android.vending package means a device without that app
                // throws ActivityNotFoundException instead of offering another handler.
                intent.setPackage("com.android.vending");
                try {
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        // The browser fallback uses the same package id; if nothing handles it
                        // either, the trace is printed and the click has no effect.
                        intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                        context.startActivity(intent2);
                        return;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                }
        }
    }
}
