package room;

import y0.z_2;

/**
 * The name most of the program's databases extend; the work is all in z_2.
 */
public abstract class RoomDatabase extends z_2 {
}
