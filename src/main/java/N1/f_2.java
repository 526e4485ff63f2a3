package N1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request options under the name the adapters use; e sets the disk cache strategy.
 */
public final class f_2 extends RequestOptions {

    public f_2 e(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }
}
