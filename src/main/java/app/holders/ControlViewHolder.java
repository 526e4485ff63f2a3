package app.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisafen.gallery.playcontrol.StyledPlayerControlView;

import app.screen.ScreenClickListener;

/**
 * One row of the player's settings list; a click opens the list of that row (mode 6 of
 * ScreenClickListener).
 */
public final class ControlViewHolder extends RecyclerView.ViewHolder {
    public final StyledPlayerControlView controlView;

    public ControlViewHolder(StyledPlayerControlView controlView, View itemView) {
        super(itemView);
        this.controlView = controlView;
        itemView.setOnClickListener(new ScreenClickListener(this, 6));
    }
}
