/*
 * Holds mutable process-wide statics, with level starting at 3 and lastIndex at -1.
 */
package app.state;

import app.database.DiscountConfig;

public abstract class Config {
    public static String name = null;
    public static final DiscountConfig buffer = new DiscountConfig(16);
    public static int level = 3;
    public static int lastIndex = -1;
}
