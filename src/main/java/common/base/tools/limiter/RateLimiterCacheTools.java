/*
 * Builds Guava caches with a fixed write expiry, logging the name and expiry.
 */
package common.base.tools.limiter;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RateLimiterCacheTools {
    private static final Logger logger = LoggerFactory.getLogger(RateLimiterCacheTools.class);

    public static <K, V> Cache<K, V> createCache(String name, int expireSeconds) {
        logger.info("[{}]Create cache Expire:[{}]", name, expireSeconds);
        // Expiry counts from the last write, so reading a stored value or changing it in place
        // does not extend it.
        return CacheBuilder.newBuilder().expireAfterWrite(expireSeconds, TimeUnit.SECONDS).build();
    }
}
