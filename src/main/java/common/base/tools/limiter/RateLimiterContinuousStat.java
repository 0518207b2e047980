/*
 * Mutable record of the window start in which a key was last refused and how many consecutive
 * windows it has been refused, updated in place by getContinuousCount.
 */
package common.base.tools.limiter;

/**
 * For continuous limit detect
 */
public class RateLimiterContinuousStat {
    private long lastCycle;
    private int count;

    public RateLimiterContinuousStat(long lastCycle, int count){
        this.lastCycle = lastCycle;
        this.count = count;
    }

    public long getLastCycle() {
        return lastCycle;
    }

    public void setLastCycle(long lastCycle) {
        this.lastCycle = lastCycle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
