/*
 * Handles gesture callbacks for a VideoPlayerController as a two-argument function whose behaviour
 * is fixed by kind. Kind 0 turns an Integer action and a Float drag value into a dragScale, volume
 * or seek change. Any other kind takes two Booleans: a true first flag saves the duration,
 * position, controls visibility, dragScale and stream volume on the owner, and a false one ends
 * the gesture. Every drag value is measured against those saved numbers, so the saving call must
 * come first. Both branches return Unit.INSTANCE.
 */
package app.gallery.adapter2;

import app.function.TwoArgFunction;

import android.media.AudioManager;
import android.os.SystemClock;
import android.view.View;

import com.android.billingclient.api.k_2;
import com.applovin.impl.B_2;
import com.common.player.IjkVideoView;
import com.brisafen.gallery.playcontrol.IjkControlView;

import kotlin.Unit;
import app.log.LogDispatcher;
import logging.LoggerRegistry;
import app.player.PlayerHandle;
import preview.Callback2;
import preview.ControlsVisibilityEvent;

/**
 * 视频页面手势拖动处理器（亮度、音量、进度）
 */
public final class SeekBarChangeHandler implements TwoArgFunction {
    public final int kind;
    public final VideoPlayerController owner;
    public final MediaPagerAdapter2 host;

    public SeekBarChangeHandler(VideoPlayerController owner, MediaPagerAdapter2 host, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.host = host;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        VideoPlayerController owner;
        switch (this.kind) {
            // Both arguments are unboxed, so a null or differently typed argument throws.
            case 0:
                Integer num = (Integer) arg1;
                int action = num.intValue();
                float value = ((Float) arg2).floatValue();
                LoggerRegistry logger = LoggerRegistry.logger;
                Callback2 callback = new Callback2(value, action, 1);
                logger.getClass();
                LogDispatcher.logDebugLazy(callback);
                VideoPlayerController outer = this.owner;
                MediaPagerAdapter2 host2 = this.host;
                // Action 1 drives the dragScale path on the right panel, action 2 the volume path
                // on the left panel and action 4 a seek. Any other action only logs.
                if (action != 1) {
                    if (action == 2) {
                        if (outer.leftPanel.getVisibility() == View.GONE) {
                            outer.leftPanel.setVisibility(View.VISIBLE);
                        }
                        LogDispatcher.logDebugLazy(new PlayerMessageSupplier(outer, value));
                        // The whole drag is applied to the saved stream volume, not an increment:
                        // seekTarget 8, maxVolume 15 and value 0.1 give 8 - 4.5 = 3.5.
                        float resultVolume = outer.seekTarget - ((outer.maxVolume * value) * 3.0f);
                        com.google.android.gms.internal.play_billing.B_2.P(host2.activity, (int) resultVolume);
                        // The value is truncated before the rate is computed, so 3.5 becomes 3 and
                        // the rate is 3 / 15 = 0.2.
                        float rate = (((int) resultVolume) * 1.0f) / outer.maxVolume;
                        outer.brightnessBar.setRate(rate);
                    } else if (action == 4) {
                        IjkControlView controlView = outer.controlView;
                        // Start 10000, duration 60000 and value 0.1 give 10000 + 0.1 × 60000 × 0.8
                        // = 14800.
                        long position = (long) (outer.touchDownTime + ((value * outer.lastTimeMs) * 0.8f));
                        controlView.getClass();
                        if (LogDispatcher.hasLoggers()) {
                            LogDispatcher[] loggers = LoggerRegistry.loggers;
                            String message = null;
                            for (LogDispatcher tree : loggers) {
                                if (message == null) {
                                    tree.getClass();
                                    if (LogDispatcher.hasLoggers()) {
                                        int state = IjkControlView.defaultState;
                                        message = B_2.k(position, "IjkVideoViewTT:: seekTo: position: ");
                                    }
                                }
                                tree.log(3, message, null);
                            }
                        }
                        // With no player attached the seek is skipped, but the progress display is
                        // still updated.
                        PlayerHandle playerHandle = controlView.mediaPlayer;
                        if (playerHandle != null) {
                            ((IjkVideoView) playerHandle).seekTo(position);
                        }
                        controlView.updateProgress();
                    }
                } else {
                    if (outer.rightPanel.getVisibility() == View.GONE) {
                        outer.rightPanel.setVisibility(View.VISIBLE);
                    }
                    LogDispatcher.logDebugLazy(new PlayerMessageSupplier(value, outer));
                    // Uses the dragScale saved at the start: 0.5 with value 0.1 gives 0.5 - 0.3 =
                    // 0.2, and the same number sets the bar rate.
                    float brightness = outer.dragScale - value * 3;
                    k_2.T(host2.activity, brightness);
                    outer.volumeBar.setRate(brightness);
                }
                break;
            default:
                Boolean bool1 = (Boolean) arg1;
                Boolean bool2 = (Boolean) arg2;
                LoggerRegistry logger2 = LoggerRegistry.logger;
                ControlsVisibilityEvent event = new ControlsVisibilityEvent(2, owner = this.owner, bool1.booleanValue(), bool2.booleanValue());
                logger2.getClass();
                LogDispatcher.logDebugLazy(event);
                if (bool1.booleanValue()) {
                    owner.lastTimeMs = owner.videoView.getDuration();
                    owner.touchDownTime = owner.videoView.getCurrentPosition();
                    IjkControlView controlView2 = owner.controlView;
                    // Records whether the controls were showing, then shows them with 360000
                    // instead of the 2500 used when the gesture ends.
                    owner.isSeeking = controlView2.controlsVisible;
                    controlView2.show(360000L);
                    owner.dragScale = k_2.r(this.host.activity);
                    owner.seekTarget = ((AudioManager) this.host.activity.getSystemService("audio")).getStreamVolume(3);
                } else {
                    // With the second flag set, the controls end up the opposite of how they were
                    // before the start call: hidden if they were showing, otherwise shown for
                    // 2500.
                    if (bool2.booleanValue()) {
                        if (owner.isSeeking) {
                            owner.controlView.hideControls();
                        } else {
                            owner.controlView.show(2500L);
                        }
                    }
                    owner.leftPanel.setVisibility(View.GONE);
                    owner.rightPanel.setVisibility(View.GONE);
                    long now = SystemClock.elapsedRealtime();
                    // Two ending calls less than 500 ms apart toggle pause and resume. For
                    // example, ends at 1000 and 1300 differ by 300, which is under 500.
                    if (now - owner.startTimeMs < 500) {
                        owner.controlView.doPauseResume();
                    }
                    // This is updated on every ending call, so each one is compared with the
                    // previous one.
                    owner.startTimeMs = now;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
