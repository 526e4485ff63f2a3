package y1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide's disk cache strategy the adapters use, under its renamed name.
 */
public final class j_2 {

    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;

    private j_2() {
    }
}
