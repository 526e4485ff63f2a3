/*
 * A frame layout that wraps the inflated control views, hides itself by posting a runnable that
 * sets it GONE, and, while visible and attached, polls a PlayerHandle once a second to move the
 * time bar. The player field is set from outside, and only a PlayerHandle can be seeked or polled.
 * One focusable popup window holds a single RecyclerView whose adapter displaySettingsWindow swaps
 * between the settings rows, the speed list and the audio list.
 */
package com.brisafen.gallery.playcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.TimeBar;

import album.adapter.ItemClickListener;
import album.adapter.SpeedPicker;
import app.holders.ControlViewHolder;
import app.holders.PlayerViewHolder;
import app.player.PlayerHandle;
import app.player.PlayerReference;
import app.screen.ScreenClickListener;
import app.task3.DeferredTask;

/**
 * Control view of the exo playback path: the bar of buttons and the time bar laid over a video
 * page. It hides itself after the show timeout once shown. Its settings window lists the playback
 * speed and the audio track; each row opens its own list in the same window.
 */
public class StyledPlayerControlView extends FrameLayout {

    /**
     * Rendered as "0.5x", "1.0x", "1.5x" and "2.0x" by Java float formatting; index 1 gives the
     * "1.0x" shown as the speed row's initial choice.
     */
    private static final float[] SPEEDS = {0.5f, 1f, 1.5f, 2f};

    /**
     * Zero or less turns off the delayed hide in onScrubStop and setShowTimeoutMs.
     */
    private int showTimeoutMs = 5000;
    /**
     * GONE also ends the progress loop, since updateProgress returns early once the view is not
     * VISIBLE.
     */
    private final Runnable hideAction = () -> setVisibility(GONE);

    /** The player the controls drive; null until a page hands one in. */
    @Nullable
    public PlayerReference player;
    public final SettingsAdapter settingsAdapter;
    public final RecyclerView.Adapter<?> playbackSpeedAdapter;
    public final RecyclerView.Adapter<?> audioTrackAdapter;
    public final PopupWindow settingsWindow;
    private final RecyclerView settingsView;
    /**
     * updateProgress removes it before posting again, so at most one poll is pending.
     */
    private final DeferredTask updateProgressAction = new DeferredTask(this, 12);

    public StyledPlayerControlView(Context context) {
        this(context, null);
    }

    public StyledPlayerControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledPlayerControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Row 0 is playback speed and row 1 audio; the audio row's sub text and the audio list's
        // only row use the same string resource.
        settingsAdapter = new SettingsAdapter(
                new String[] {context.getString(R.string.exo_controls_playback_speed), context.getString(R.string.exo_track_selection_title_audio)},
                new String[] {"1.0x", context.getString(2131951948)});
        playbackSpeedAdapter = new SpeedAdapter();
        audioTrackAdapter = new AudioTrackAdapter(context.getString(2131951948));
        settingsView = new RecyclerView(context);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        settingsWindow = new PopupWindow(settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /** A scrub of the time bar inside the controls seeks the player where it stops. */
    @Override
    protected void onFinishInflate() {
        // The time bar exists only after inflation, so the listener is attached here; a view at
        // exo_progress that is not a TimeBar gets no listener.
        super.onFinishInflate();
        View bar = findViewById(R.id.exo_progress);
        if (bar instanceof TimeBar) {
            ((TimeBar) bar).addListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStart(TimeBar timeBar, long position) {
                    // Keeps the controls up while the finger drags.
                    removeCallbacks(hideAction);
                }

                @Override
                public void onScrubMove(TimeBar timeBar, long position) {
                }

                @Override
                public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                    // A canceled scrub, or a player that is not a PlayerHandle, leaves the play
                    // position unchanged.
                    if (!canceled && player instanceof PlayerHandle) {
                        ((PlayerHandle) player).seekTo(position);
                    }
                    // Redraws at the new position and restarts the one-second poll.
                    updateProgress();
                    removeCallbacks(hideAction);
                    // The hide timer restarts from release, so with 5000 ms the controls go 5 s
                    // after the finger lifts, unless they are already hidden.
                    if (showTimeoutMs > 0 && getVisibility() == VISIBLE) {
                        postDelayed(hideAction, showTimeoutMs);
                    }
                }
            });
        }
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        // A new timeout restarts the countdown from now; 0 or less cancels any pending hide.
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0 && getVisibility() == VISIBLE) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    public boolean isFullyVisible() {
        // Checks visibility only, not alpha or size.
        return getVisibility() == VISIBLE;
    }

    /** The settings button: opens the settings list. */
    public static void onSettingsClick(StyledPlayerControlView view) {
        view.displaySettingsWindow(view.settingsAdapter);
    }

    /**
     * Swapping the adapter on the one RecyclerView is what lets each list open in the same window;
     * the window opens below this view only when it is not already showing.
     */
    public void displaySettingsWindow(RecyclerView.Adapter<?> adapter) {
        settingsView.setAdapter(adapter);
        if (!settingsWindow.isShowing()) {
            settingsWindow.showAsDropDown(this);
        }
    }

    /**
     * Moves the time bar to the player's position and, while the controls show, comes back a
     * second later.
     */
    public void updateProgress() {
        removeCallbacks(updateProgressAction);
        // The loop stops when no PlayerHandle is set, the view is detached or the controls are
        // hidden; the removal above means no stale poll remains.
        if (!(player instanceof PlayerHandle) || !isAttachedToWindow() || !isFullyVisible()) {
            return;
        }
        PlayerHandle handle = (PlayerHandle) player;
        View bar = findViewById(R.id.exo_progress);
        // A negative duration from the player is shown as 0.
        if (bar instanceof TimeBar) {
            ((TimeBar) bar).setDuration(Math.max(handle.getDuration(), 0L));
            ((TimeBar) bar).setPosition(handle.getCurrentPosition());
        }
        postDelayed(updateProgressAction, 1000L);
    }

    private static TextView newRow(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        // 12 dp in pixels, truncated: a density of 2.625 gives 31.5, so 31 px.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    /** Rows of the settings list: a title and the current choice under it. */
    public final class SettingsAdapter extends RecyclerView.Adapter<ControlViewHolder> {
        private final String[] mainTexts;
        /**
         * Public so the current choice under each title can be changed from outside; it must be at
         * least as long as mainTexts, which sets the row count.
         */
        public final String[] subTexts;

        SettingsAdapter(String[] mainTexts, String[] subTexts) {
            this.mainTexts = mainTexts;
            this.subTexts = subTexts;
        }

        @Override
        public ControlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ControlViewHolder(StyledPlayerControlView.this, newRow(parent));
        }

        /**
         * Title and choice share one TextView, split by a line break.
         */
        @Override
        public void onBindViewHolder(ControlViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mainTexts[position] + "\n" + subTexts[position]);
        }

        @Override
        public int getItemCount() {
            return mainTexts.length;
        }
    }

    /** The playback speeds; a choice sets the player's speed and closes the window. */
    private final class SpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final SpeedPicker picker = new SpeedPicker(StyledPlayerControlView.this, SPEEDS, 1);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(newRow(parent)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(SPEEDS[position] + "x");
            // Only the row at the picker's selected index is marked selected.
            holder.itemView.setSelected(position == picker.getSelectedIndex());
            holder.itemView.setOnClickListener(new ItemClickListener(picker, position, 1));
        }

        @Override
        public int getItemCount() {
            return SPEEDS.length;
        }
    }

    /** The audio track list: its auto row lets the player choose the track again. */
    private final class AudioTrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String autoText;

        AudioTrackAdapter(String autoText) {
            this.autoText = autoText;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(newRow(parent)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(autoText);
            holder.itemView.setOnClickListener(new ScreenClickListener(new PlayerViewHolder(StyledPlayerControlView.this), 5));
        }

        @Override
        public int getItemCount() {
            // Only the automatic choice is listed; no per-track rows are built.
            return 1;
        }
    }
}
