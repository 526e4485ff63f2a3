/*
 * Handles gesture callbacks for a HomePlayerController as a two-argument function split by kind,
 * working on a StyledPlayerView, a MyTimeBar and a PlayerCore. Kind 0 takes an Integer action and
 * a Float drag value and changes dragScale (action 1), changes the volume (action 2) or scrubs the
 * time bar (action 4). Any other kind takes two Booleans: a true first flag saves duration,
 * position, controller visibility, dragScale and stream volume on the owner, and a false one ends
 * the gesture. Each drag value is computed from those saved numbers. Every path returns
 * Unit.INSTANCE.
 */
package app.gallery.adapter2;

import app.function.TwoArgFunction;

import android.media.AudioManager;
import android.os.SystemClock;
import android.view.View;

import com.android.billingclient.api.k_2;
import com.google.android.gms.internal.play_billing.B_2;
import com.brisafen.gallery.playcontrol.StyledPlayerControlView;
import com.brisafen.gallery.playcontrol.StyledPlayerView;
import com.brisafen.gallery.view.MyTimeBar;

import kotlin.Unit;
import app.log.LogDispatcher;
import logging.LoggerRegistry;
import app.media.AudioFocusHelper;
import app.player.PlayerCore;
import app.playback.PlaybackControl;
import preview.Callback2;
import preview.ControlsVisibilityEvent;

public final class TimeBarChangeHandler implements TwoArgFunction {
    public final int kind;
    public final HomePlayerController owner;
    public final MediaPagerAdapter host;

    public TimeBarChangeHandler(HomePlayerController owner, MediaPagerAdapter host, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.host = host;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        HomePlayerController owner;
        boolean isTouchDrag;
        switch (this.kind) {
            case 0:
                Integer num = (Integer) arg1;
                int action = num.intValue();
                float value = ((Float) arg2).floatValue();
                LoggerRegistry logger = LoggerRegistry.logger;
                Callback2 callback = new Callback2(value, action, 2);
                logger.getClass();
                LogDispatcher.logDebugLazy(callback);
                
                HomePlayerController outer = this.owner;
                MediaPagerAdapter host2 = this.host;
                if (action != 1) {
                    if (action != 2) {
                        // Actions other than 1, 2 and 4 return after logging.
                        if (action != 4) return Unit.INSTANCE;
                        MyTimeBar timeBar = outer.timeBar;
                        // Scrubbing starts only once, at the bar's current scrubber position, so
                        // later drag calls just move it.
                        if (!timeBar.scrubbing) {
                            timeBar.startScrubbing(timeBar.getScrubberPosition());
                        }
                        LogDispatcher.logDebugLazy(new VolumeChangeMessage(outer, value, 2));
                        // Start 10000, duration 60000 and value 0.1 give 10000 + 0.1 × 60000 × 0.8
                        // = 14800. Only the time bar moves here; nothing is sent to the player
                        // during the drag.
                        long resultVolume = (long) (outer.touchDownTime + ((value * outer.lastTimeMs) * 0.8f));
                        MyTimeBar timeBar2 = outer.timeBar;
                        timeBar2.updateScrubbing(resultVolume);
                        timeBar2.update();
                        return Unit.INSTANCE;
                    }
                    if (outer.topBar.getVisibility() == View.GONE) {
                        outer.topBar.setVisibility(View.VISIBLE);
                    }
                    LogDispatcher.logDebugLazy(new VolumeChangeMessage(outer, value, 1));
                    // volumeLevel 8, maxVolume 15 and value 0.1 give 8 - 4.5 = 3.5. This is
                    // truncated to 3 before use, so the bar rate is 3 / 15 = 0.2.
                    float resultVolume2 = outer.volumeLevel - ((outer.maxVolume * value) * 3.0f);
                    B_2.P(host2.activity, (int) resultVolume2);
                    float rate = (((int) resultVolume2) * 1.0f) / outer.maxVolume;
                    outer.brightnessBar.setRate(rate);
                    return Unit.INSTANCE;
                }
                if (outer.bottomBar.getVisibility() == View.GONE) {
                    outer.bottomBar.setVisibility(View.VISIBLE);
                }
                LogDispatcher.logDebugLazy(new VolumeChangeMessage(value, outer));
                // dragScale 0.5 with value 0.1 gives 0.5 - 0.3 = 0.2, which is also used as the
                // bar rate.
                float resultVolume3 = outer.dragScale - (value * 3);
                k_2.T(host2.activity, resultVolume3);
                outer.volumeBar.setRate(resultVolume3);
                break;
            default:
                Boolean bool1 = (Boolean) arg1;
                Boolean bool2 = (Boolean) arg2;
                LoggerRegistry logger2 = LoggerRegistry.logger;
                ControlsVisibilityEvent event = new ControlsVisibilityEvent(3, owner = this.owner, isTouchDrag = bool1.booleanValue(), bool2.booleanValue());
                logger2.getClass();
                LogDispatcher.logDebugLazy(event);
                if (isTouchDrag) {
                    PlayerCore player = owner.player;
                    // With no player, duration and position fall back to 0, so later scrub drags
                    // compute 0 + value × 0 × 0.8 = 0.
                    owner.lastTimeMs = player != null ? player.getDuration() : 0L;
                    PlayerCore player2 = owner.player;
                    owner.touchDownTime = player2 != null ? player2.getCurrentPosition() : 0L;
                    StyledPlayerView playerView = owner.playerView;
                    playerView.setControllerShowTimeoutMs(2500);
                    owner.controlView.setShowTimeoutMs(2500);
                    StyledPlayerControlView controller = playerView.controller;
                    // Records whether the controller was fully visible before it is shown, after
                    // both show timeouts are set to 2500.
                    owner.isSeeking = controller != null && controller.isFullyVisible() ? true : false;
                    playerView.showController();
                    owner.dragScale = k_2.r(this.host.activity);
                    owner.volumeLevel = ((AudioManager) this.host.activity.getSystemService("audio")).getStreamVolume(3);
                } else {
                    MyTimeBar timeBar3 = owner.timeBar;
                    // Ends any scrub started by action 4 before the controller is updated.
                    if (timeBar3.scrubbing) {
                        timeBar3.stopScrubbing(false);
                    }
                    StyledPlayerView playerView2 = owner.playerView;
                    if (bool2.booleanValue()) {
                        // If the controller was fully visible at the start, it is hidden only
                        // while the player is set to play when ready. A paused or missing player
                        // keeps it shown.
                        if (owner.isSeeking) {
                            PlaybackControl player3 = owner.player;
                            if (player3 != null && player3.getPlayWhenReady()) {
                                playerView2.hideController();
                            } else {
                                playerView2.showController();
                            }
                        } else {
                            playerView2.showController();
                        }
                    }
                    playerView2.setControllerShowTimeoutMs(2500);
                    owner.controlView.setShowTimeoutMs(2500);
                    owner.topBar.setVisibility(View.GONE);
                    owner.bottomBar.setVisibility(View.GONE);
                    long now = SystemClock.elapsedRealtime();
                    // A second release within 500 ms toggles playback
                    if (now - owner.startTimeMs < 500) {
                        PlayerCore player4 = owner.player;
                        if (player4 != null) {
                            boolean playing = player4.getPlayWhenReady();
                            AudioFocusHelper audioFocus = player4.audioFocus;
                            // When not playing, the player is prepared and audio focus is updated
                            // with true. That result is passed on, with 1 as the second argument
                            // when the result is 1 and 2 otherwise. When playing, focus is updated
                            // with false, and 1 and false are passed.
                            if (!playing) {
                                player4.prepareForPlay();
                                player4.checkThread();
                                int i = audioFocus.updateAudioFocus(player4.getPlaybackState(), true);
                                player4.updatePlayWhenReady(i, i != 1 ? 2 : 1, true);
                            } else {
                                player4.checkThread();
                                player4.updatePlayWhenReady(audioFocus.updateAudioFocus(player4.getPlaybackState(), false), 1, false);
                            }
                        }
                    }
                    // This is updated on every ending call, so each release is compared with the
                    // one before it.
                    owner.startTimeMs = now;
                }
        }
        return Unit.INSTANCE;
    }
}
