package app.trackselection;

import app.collect.EmptyImmutableList;
import app.collect.ImmutableList;

import java.util.Collections;

/**
 * The track overrides and disabled track types a player selects tracks by. Made by
 * TrackSelectionStateBuilder, or empty.
 */
public class TrackSelectionState {
    public final TrackOverrideMap overrides;
    public final ImmutableList<Integer> disabledTrackTypes;

    public TrackSelectionState() {
        this.overrides = new TrackOverrideMap(Collections.emptyMap());
        this.disabledTrackTypes = (ImmutableList<Integer>) (ImmutableList) EmptyImmutableList.EMPTY;
    }

    protected TrackSelectionState(TrackSelectionStateBuilder builder) {
        this.overrides = builder.overrides;
        this.disabledTrackTypes = builder.disabledTrackTypes;
    }
}
