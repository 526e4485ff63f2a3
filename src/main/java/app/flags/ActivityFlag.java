package app.flags;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request options under the name the image screens use for them.
 */
public class ActivityFlag extends RequestOptions {
}
