/*
 * The constructor inserts a SurfaceView at child index 0, so views from the layout draw over the
 * video. setPlayer moves that surface from the old player to the new one and passes the new player
 * to the control view when it is a PlayerReference. The control view is looked up lazily and
 * cached, and showController and hideController run a hide timer of their own, apart from the
 * control view's.
 */
package com.brisafen.gallery.playcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.brisafen.gallery.R;

import app.player.PlayerReference;
import ui.ClickAction;

/**
 * Player view of the exo playback path: renders the player's video on a surface behind the views
 * that the layout puts inside it, and shows or hides the page's control view.
 */
public class StyledPlayerView extends FrameLayout {

    private final SurfaceView surfaceView;
    @Nullable
    private Player player;
    @Nullable
    public StyledPlayerControlView controller;
    private int controllerShowTimeoutMs = 5000;
    @Nullable
    private ClickAction fullScreenListener;
    private final Runnable hideAction = this::hideController;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusable(true);
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(@Nullable Player player) {
        // Same player: no surface is cleared or set again.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            // The old player stops rendering into this surface before the new one takes it.
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
        findController();
        if (controller != null) {
            // Any other player, or null, clears the control view's player, so its controls stop
            // acting on the old one.
            controller.player = player instanceof PlayerReference ? (PlayerReference) player : null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A parent exists now, so a sibling control view can be found.
        findController();
    }

    /**
     * The control view is laid over the player view, or is its sibling in the page layout.
     */
    private void findController() {
        // Once found, the control view stays cached even if it is later removed.
        if (controller == null) {
            controller = findViewById(R.id.exo_control);
        }
        // The parent's search also covers this view's own subtree.
        if (controller == null && getParent() instanceof View) {
            controller = ((View) getParent()).findViewById(R.id.exo_control);
        }
    }

    public int getControllerShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public void showController() {
        findController();
        if (controller == null) {
            return;
        }
        controller.setVisibility(VISIBLE);
        // Called after VISIBLE, since updateProgress does nothing while the controls are hidden.
        controller.updateProgress();
        removeCallbacks(hideAction);
        // A timeout of 0 or less keeps the controls up until hideController.
        if (controllerShowTimeoutMs > 0) {
            postDelayed(hideAction, controllerShowTimeoutMs);
        }
    }

    public void hideController() {
        removeCallbacks(hideAction);
        if (controller != null) {
            controller.setVisibility(GONE);
        }
    }

    /**
     * The full-screen button inside this view runs the listener.
     */
    public void setControllerOnFullScreenModeChangedListener(@Nullable ClickAction listener) {
        fullScreenListener = listener;
        // Only a button inside this view is wired; the lambda reads the field at click time.
        View button = findViewById(R.id.fullscreen_button);
        if (button != null) {
            button.setOnClickListener(listener == null ? null : v -> fullScreenListener.onClick());
        }
    }

    public boolean isControllerFullyVisible() {
        return controller != null && controller.getVisibility() == VISIBLE;
    }
}
