package app.trackselection;

import com.google.android.exoplayer2.Format;

/**
 * Forces the selection of some tracks of one group: group holds the formats of that group and
 * trackIndices the chosen ones.
 */
public final class TrackOverride {
    public final Group group;
    public final int[] trackIndices;

    public TrackOverride(Group group, int[] trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }

    /**
     * The formats of one track group, in track order.
     */
    public static final class Group {
        public final Format[] formats;

        public Group(Format... formats) {
            this.formats = formats;
        }
    }
}
