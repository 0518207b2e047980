/*
 * Exercises the three limiters with one-second periods and real sleeps; each test builds its own
 * limiter, so no counts carry over between tests.
 */
package common.base.tools.limiter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;

public class RateLimiterTest {
    /**
     * Sleeps until 20 ms past the next whole second, e.g. at 12.700 s it sleeps 320 ms to reach
     * 13.020 s, so the checks that follow run early in a fresh second.
     */
    private static void waitNextSecond() throws InterruptedException {
        Thread.sleep(1020 - System.currentTimeMillis() % 1000);
    }

    @Test
    public void countLimiterCountsEachKeyPerPeriod() throws InterruptedException {
        RateCountLimiter limiter = new RateCountLimiter("count", 1, 3);
        waitNextSecond();
        assertFalse(limiter.isOutOfLimit("a"));
        assertFalse(limiter.isOutOfLimit("a"));
        // The third hit in a period is already out of limit for a limit of 3, while key b is
        // counted on its own.
        assertTrue(limiter.isOutOfLimit("a"));
        assertTrue(limiter.isOutOfLimit("a"));
        assertFalse(limiter.isOutOfLimit("b"));
        waitNextSecond();
        assertFalse(limiter.isOutOfLimit("a"));
    }

    @Test
    public void blockLimiterBlocksKeyForBlockTime() throws InterruptedException {
        RateBlockLimiter limiter = new RateBlockLimiter("block", 1);
        assertFalse(limiter.isOutOfLimit("a"));
        assertFalse(limiter.isOutOfLimit("a"));
        limiter.addBlock("a", new AtomicLong(0));
        assertTrue(limiter.isOutOfLimit("a"));
        assertFalse(limiter.isOutOfLimit("b"));
        Thread.sleep(1100);
        assertFalse(limiter.isOutOfLimit("a"));
    }

    @Test
    public void countAndBlockLimiterBlocksKeyOutOfLimitInConsecutivePeriods() throws InterruptedException {
        RateCountAndBlockLimiter limiter = new RateCountAndBlockLimiter("login", 1, 2, 2, 2);
        waitNextSecond();
        assertFalse(limiter.isOutOfLimit("eve"));
        assertTrue(limiter.isOutOfLimit("eve"));
        waitNextSecond();
        assertFalse(limiter.isOutOfLimit("eve"));
        assertTrue(limiter.isOutOfLimit("eve"));
        waitNextSecond();
        // Out of limit on the first hit, because both earlier periods went over; the key stays
        // blocked for about two seconds.
        assertTrue(limiter.isOutOfLimit("eve"));
        assertFalse(limiter.isOutOfLimit("bob"));
        Thread.sleep(2000);
        assertFalse(limiter.isOutOfLimit("eve"));
    }
}
