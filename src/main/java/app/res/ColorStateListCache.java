package app.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Inflated color state lists per resources and theme, each kept with the configuration and theme
 * it was built for. cache is read and written only while holding lock; typedValue gives each
 * thread its own TypedValue.
 */
public final class ColorStateListCache {
    public static final Object lock = new Object();
    public static final WeakHashMap<ResourcesKey, SparseArray<CacheEntry>> cache = new WeakHashMap<>(0);
    public static final ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();

    private ColorStateListCache() {
    }

    public static void addToCache(ResourcesKey key, int id, ColorStateList value, Resources.Theme theme) {
        synchronized (lock) {
            SparseArray<CacheEntry> entries = cache.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                cache.put(key, entries);
            }
            entries.append(id, new CacheEntry(value, key.resources.getConfiguration(), theme != null ? theme.hashCode() : 0));
        }
    }
}
