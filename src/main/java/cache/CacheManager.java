package cache;

/**
 * The flag group that AppConfig's callback loads before it runs. No flags are fetched, so get()
 * has nothing to load and hands back the group itself.
 */
public final class CacheManager {

    public static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public CacheManager get() {
        return this;
    }
}
