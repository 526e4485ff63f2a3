package app.trackselection;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The track overrides of a selection, keyed by track group; copied, so later changes to the
 * given map are not seen.
 */
public final class TrackOverrideMap {
    public final ImmutableMap<Object, TrackOverride> map;

    public TrackOverrideMap(Map<?, TrackOverride> map) {
        this.map = ImmutableMap.copyOf(map);
    }
}
