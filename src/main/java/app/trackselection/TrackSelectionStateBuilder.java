package app.trackselection;

import app.collect.ImmutableList;

import java.util.Collection;

/**
 * Starts from the values of a selection state; build gives the parameters to hand to the player.
 */
public final class TrackSelectionStateBuilder {
    public TrackOverrideMap overrides;
    public ImmutableList<Integer> disabledTrackTypes;
    /** The state this builder starts from; what it doesn't change is taken from it. */
    final TrackSelectionState base;

    public TrackSelectionStateBuilder(TrackSelectionState state) {
        this.base = state;
        this.overrides = state.overrides;
        this.disabledTrackTypes = state.disabledTrackTypes;
    }

    public TrackSelectionStateBuilder setDisabledTrackTypes(Collection<Integer> trackTypes) {
        this.disabledTrackTypes = ImmutableList.construct(trackTypes.size(), trackTypes.toArray());
        return this;
    }

    public TrackSelectionParameters build() {
        return new TrackSelectionParameters(this);
    }
}
