package com.brisafen.gallery.playcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Control view of the exo playback path: the bar of buttons and the time bar laid over a video
 * page. It hides itself after the show timeout once shown.
 */
public class StyledPlayerControlView extends FrameLayout {

    private int showTimeoutMs = 5000;
    private final Runnable hideAction = () -> setVisibility(GONE);

    public StyledPlayerControlView(Context context) {
        this(context, null);
    }

    public StyledPlayerControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledPlayerControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0 && getVisibility() == VISIBLE) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }
}
