package Q1;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;

/**
 * A cache signature made from one object, as Glide's ObjectKey: thumbnails are keyed by path and
 * modification time, so a changed file loads anew.
 */
public final class d_2 implements Key {

    private final ObjectKey key;

    public d_2(@NonNull Object object) {
        this.key = new ObjectKey(object);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && key.equals(((d_2) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Signature{" + key + "}";
    }
}
