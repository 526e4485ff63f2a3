/*
 * Mirrors player track selection parameters as a TrackOverrideMap plus a list of disabled track
 * types, and turns a builder's edits back into player parameters. of() wraps plain parameters by
 * copying each override's group formats and track indices. TrackSelectionStateBuilder starts from
 * such a state, and its build runs toPlayerBuilder to rebuild the player's overrides and disabled
 * types on top of the base state. Both constructors fill the two fields from the same source as
 * the superclass, so the fields and the player parameters describe the same choices.
 */
package app.trackselection;

import app.collect.ImmutableList;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.common.primitives.Ints;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The track overrides and disabled track types a player selects tracks by, as the player's
 * controls read and change them. It stands for the player's own parameters: everything else is
 * carried over from those unchanged.
 */
public class TrackSelectionState extends com.google.android.exoplayer2.trackselection.TrackSelectionParameters {
    public final TrackOverrideMap overrides;
    public final ImmutableList<Integer> disabledTrackTypes;

    /**
     * Default player parameters are converted by the private constructor, so the overrides map
     * starts with no entries.
     */
    public TrackSelectionState() {
        this(new com.google.android.exoplayer2.trackselection.TrackSelectionParameters.Builder().build());
    }

    protected TrackSelectionState(TrackSelectionStateBuilder builder) {
        // The superclass is built from the converted player builder first; the fields then take
        // the builder's values unchanged.
        super(toPlayerBuilder(builder));
        this.overrides = builder.overrides;
        this.disabledTrackTypes = builder.disabledTrackTypes;
    }

    private TrackSelectionState(com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters) {
        super(parameters.buildUpon());
        // The TrackGroup objects themselves are used as keys, so toPlayerBuilder can turn these
        // entries back into player overrides.
        Map<Object, TrackOverride> map = new HashMap<>();
        for (Map.Entry<TrackGroup, TrackSelectionOverride> entry : parameters.overrides.entrySet()) {
            TrackGroup group = entry.getKey();
            // Formats are copied by track index, so formats[i] is the format of track i and the
            // track indices still point at the right formats.
            com.google.android.exoplayer2.Format[] formats = new com.google.android.exoplayer2.Format[group.length];
            for (int i = 0; i < group.length; i++) {
                formats[i] = group.getFormat(i);
            }
            map.put(group, new TrackOverride(new TrackOverride.Group(formats), Ints.toArray(entry.getValue().trackIndices)));
        }
        this.overrides = new TrackOverrideMap(map);
        this.disabledTrackTypes = ImmutableList.construct(parameters.disabledTrackTypes.size(), parameters.disabledTrackTypes.toArray());
    }

    /** The player's parameters as the controls read them. */
    public static TrackSelectionState of(com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters) {
        // A state is returned as it is, not copied, so its overrides map and disabled list stay
        // the same objects.
        return parameters instanceof TrackSelectionState ? (TrackSelectionState) parameters : new TrackSelectionState(parameters);
    }

    /**
     * The player's parameters with the builder's overrides and disabled types in place of the
     * base state's.
     */
    private static com.google.android.exoplayer2.trackselection.TrackSelectionParameters.Builder toPlayerBuilder(TrackSelectionStateBuilder builder) {
        // Clearing the overrides first means an override dropped from the builder does not survive
        // from the base parameters.
        com.google.android.exoplayer2.trackselection.TrackSelectionParameters.Builder playerBuilder = builder.base.buildUpon().clearOverrides();
        for (Map.Entry<Object, TrackOverride> entry : builder.overrides.map.entrySet()) {
            // Only TrackGroup keys can become player overrides; entries under any other key stay
            // in the overrides field but never reach the player.
            if (entry.getKey() instanceof TrackGroup) {
                playerBuilder.addOverride(new TrackSelectionOverride((TrackGroup) entry.getKey(), Ints.asList(entry.getValue().trackIndices)));
            }
        }
        // The union covers types to re-enable: with base {1, 2} and builder {2, 3}, type 1 is set
        // enabled, and types 2 and 3 are set disabled.
        Set<Integer> types = new HashSet<>(builder.base.disabledTrackTypes);
        types.addAll(builder.disabledTrackTypes);
        for (Integer type : types) {
            playerBuilder.setTrackTypeDisabled(type, builder.disabledTrackTypes.contains(type));
        }
        return playerBuilder;
    }
}
