/*
 * Escalates a counting limiter: when a key is refused in blockLimit consecutive windows, a
 * separate block limiter takes it and refuses it outright. lastOOLCache keeps, per key, the last
 * refused window and the run length; isOutOfLimit asks the block limiter before counting.
 */
package common.base.tools.limiter;

import com.google.common.cache.Cache;

import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Count rate limiter that also blocks a key once it has been out of limit
 * in blockLimit consecutive periods
 */
public class RateCountAndBlockLimiter extends RateCountLimiter {
    private static final Logger logger = LoggerFactory.getLogger(RateCountAndBlockLimiter.class);
    private Cache<String, RateLimiterContinuousStat> lastOOLCache = null;
    private RateBlockLimiter blockLimiter = null;
    private boolean isSupportBlock = false;
    private int blockLimit = 0;

    public RateCountAndBlockLimiter(String limiterName, int timeUnitSeconds, int countLimit, int blockTimeSeconds, int blockLimit) {
        super(limiterName + "-COUNT", timeUnitSeconds, countLimit);
        this.blockLimit = blockLimit;
        if (blockTimeSeconds > 0 && blockLimit > 0) {
            // Blocking is enabled only when blockTimeSeconds and blockLimit are both positive;
            // stats live (blockLimit + 1) windows, e.g. 240 seconds for 60-second windows and
            // blockLimit 3.
            lastOOLCache = RateLimiterCacheTools.createCache(limiterName + "-STAT", (blockLimit + 1) * timeUnitSeconds);//Cache more long for safe
            blockLimiter = new RateBlockLimiter(limiterName + "-BLOCK", blockTimeSeconds);
            isSupportBlock = true;
        }
    }

    @Override
    public boolean isOutOfLimit(String key) {
        // A blocked key is refused here without touching its count.
        if (blockLimiter != null) {
            boolean isOutOfLimit = blockLimiter.isOutOfLimit(key);
            if (isOutOfLimit) {
                return true;
            }
        }

        boolean isOutOfLimit = super.isOutOfLimit(key);
        if (isOutOfLimit) {
            if (isSupportBlock) {
                // Called on every refusal, but the run length changes at most once per window.
                int count = getContinuousCount(key);
                if (count >= blockLimit) {
                    blockLimiter.addBlock(key, new AtomicLong(0));
                }
            }
            return true;
        }
        return false;
    }

    public int getContinuousCount(String key) {
        if (!isSupportBlock) {
            return 0;
        }

        // Window start in epoch seconds, floored to a multiple of timeUnitSeconds: at 125 s with
        // 60-second windows this is 120.
        long currentPeriod = System.currentTimeMillis() / 1000 / timeUnitSeconds * timeUnitSeconds;
        RateLimiterContinuousStat stat = lastOOLCache.getIfPresent(key);
        if (stat != null && stat.getLastCycle() == currentPeriod) {
            return stat.getCount();
        }

        if (stat == null) {
            stat = new RateLimiterContinuousStat(currentPeriod, 1);
        }

        int count = 1;
        // Only a refusal exactly one window after the last extends the run: windows 120, 180, 240
        // give 1, 2, 3, while a gap resets to 1; a new stat also gives 1 because the difference is
        // 0.
        if (currentPeriod - stat.getLastCycle() == timeUnitSeconds)// Continuous
        {
            count = stat.getCount() + 1;
        }
        stat.setLastCycle(currentPeriod);
        stat.setCount(count);
        lastOOLCache.put(key, stat);
        return stat.getCount();
    }
}
