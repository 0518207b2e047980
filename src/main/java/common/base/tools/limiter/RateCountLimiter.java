/*
 * Counts hits per key with one AtomicLong stored under each period key, so counts restart in each
 * period of timeUnitSeconds.
 */
package common.base.tools.limiter;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts each key's hits in the current period of timeUnitSeconds
 */
public class RateCountLimiter extends AbstractRateLimiter<String, AtomicLong> {
    public RateCountLimiter(String limiterName, int timeUnitSeconds, int countLimit) {
        super(limiterName, timeUnitSeconds, countLimit);
    }

    @Override
    public long incAndGetCount(String key, AtomicLong current) {
        // If the key already has a counter, that one is incremented and current is ignored; only
        // an absent key first stores current, or a new zero counter when current is null.
        return limitCache.asMap().computeIfAbsent(key, k -> current == null ? new AtomicLong(0) : current).incrementAndGet();
    }

    @Override
    public String getKey(String key) {
        return RateLimiterTools.getPeriodKey(key, timeUnitSeconds);
    }

    @Override
    public long getCount(AtomicLong current) {
        return current == null ? 0 : current.get();
    }
}
