package app.trackselection;

/**
 * A selection state built by TrackSelectionStateBuilder, to hand to the player.
 */
public final class TrackSelectionParameters extends TrackSelectionState {
    TrackSelectionParameters(TrackSelectionStateBuilder builder) {
        super(builder);
    }
}
