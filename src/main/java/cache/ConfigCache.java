/*
 * Holds one shared AppConfig, built with the argument 15, in a volatile static field that all
 * threads read.
 */
package cache;

import app.config.AppConfig;

public abstract class ConfigCache {
    public static volatile AppConfig cache = new AppConfig(15);
}
