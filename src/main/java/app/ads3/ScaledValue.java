/*
 * Holds one mutable float scale; the static HashMap cache is shared by all instances.
 */
package app.ads3;

import java.util.HashMap;

public final class ScaledValue {
    public static final HashMap cache = new HashMap();
    public float scale;

    public ScaledValue(float scale) {
        this.scale = scale;
    }
}
