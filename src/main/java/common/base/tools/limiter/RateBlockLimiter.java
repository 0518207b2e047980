/*
 * Reuses the count limiter with a limit of 1 and keys left as given, not split per period; the
 * tests show only addBlock, not plain hits, puts a key out of limit.
 */
package common.base.tools.limiter;

/**
 * Blocks a key for blockTimeSeconds after addBlock
 */
public class RateBlockLimiter extends RateCountLimiter {
    public RateBlockLimiter(String limiterName, int blockTimeSeconds) {
        super(limiterName, blockTimeSeconds, 1);
    }

    @Override
    public String getKey(String key) {
        return key;
    }

    @Override
    public boolean isOutOfLimit(String key) {
        return isOutOfLimit(key, true);
    }
}
