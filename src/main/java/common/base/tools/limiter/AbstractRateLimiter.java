/*
 * Base for fixed-window rate limiters that keep one value per key in a Guava cache built from the
 * limiter name and window length. Subclasses define how a caller key maps to a cache key, how a
 * cached value reads as a count and how it is incremented. isOutOfLimit compares that count with
 * maxPerTimeUnit.
 */
package common.base.tools.limiter;

import com.google.common.cache.Cache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractRateLimiter<K, V> {
    private static final Logger logger = LoggerFactory.getLogger(AbstractRateLimiter.class);
    protected Cache<K, V> limitCache = null;
    protected String limiterName = "";
    protected int timeUnitSeconds = 0;
    protected int maxPerTimeUnit = 0;

    public AbstractRateLimiter(String limiterName, int timeUnitSeconds, int maxPerTimeUnit) {
        this.limiterName = limiterName;
        this.timeUnitSeconds = timeUnitSeconds;
        this.maxPerTimeUnit = maxPerTimeUnit;
        limitCache = RateLimiterCacheTools.createCache(limiterName, timeUnitSeconds);
        logger.info("[{}]Create limiter TimeUnit:[{}] Limit:[{}]", limiterName, timeUnitSeconds, maxPerTimeUnit);
    }

    public abstract long incAndGetCount(K key, V current);

    public abstract K getKey(K key);

    /**
     * current is null when nothing is cached for the key, so implementations must accept null.
     */
    public abstract long getCount(V current);

    /**
     * When the key has no cached value, blockCount is used as the starting value before
     * incrementing.
     */
    public long addBlock(K key, V blockCount) {
        K limitKey = getKey(key);
        V current = limitCache.getIfPresent(limitKey);
        if (current == null) {
            current = blockCount;
        }
        long count = incAndGetCount(key, current);
        logger.info("[{}]Add key[{}] count[{}]", limiterName, key, count);
        return count;
    }

    public boolean isOutOfLimit(K key, boolean justCheck) {
        K limitKey = getKey(key);
        V current = limitCache.getIfPresent(limitKey);
        long currentCount = 0;
        if (justCheck) {
            currentCount = getCount(current);
        } else {
            currentCount = incAndGetCount(limitKey, current);
        }

        if (currentCount >= maxPerTimeUnit) {
            // Logged only when the count first equals the limit: with limit 3, counts 1 and 2
            // pass, 3 is refused and logged, 4 is refused silently.
            if (currentCount == maxPerTimeUnit) {
                logger.info("[{}]OOL.key[{}] Limit[{}]", limiterName, key, maxPerTimeUnit);
            }
            // Even a check-only call is counted once the key is at or over the limit.
            if (justCheck) {
                incAndGetCount(limitKey, current);
            }
            return true;
        }
        return false;
    }

    public boolean isOutOfLimit(K key) {
        return isOutOfLimit(key, false);
    }
}
