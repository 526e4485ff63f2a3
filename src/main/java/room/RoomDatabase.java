package room;

import androidx.room.InvalidationTracker;

import y0.z_2;

/**
 * The name most of the program's databases extend. Their _Impls give the invalidation tracker
 * under Room's own method name; the rest of the work is in z_2.
 */
public abstract class RoomDatabase extends z_2 {
    @Override
    protected abstract InvalidationTracker createInvalidationTracker();

    @Override
    public final InvalidationTracker d() {
        return createInvalidationTracker();
    }
}
