package N1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.flags.ActivityFlag;

/**
 * The image options of the adapters; e sets the disk cache strategy.
 */
public final class f_2 extends ActivityFlag {

    public f_2 e(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }
}
