package app.holders;

import com.brisafen.gallery.playcontrol.StyledPlayerControlView;

/**
 * Ties a track list of the player's settings to its control view, whose player the "auto" and
 * "off" rows change (modes 5 and 7 of ScreenClickListener).
 */
public final class PlayerViewHolder {
    public final StyledPlayerControlView controlView;

    public PlayerViewHolder(StyledPlayerControlView controlView) {
        this.controlView = controlView;
    }
}
