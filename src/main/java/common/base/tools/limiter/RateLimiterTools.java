/*
 * Builds window-scoped keys by tagging a key with the UTC start of the current fixed window.
 */
package common.base.tools.limiter;

import com.google.common.base.Joiner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RateLimiterTools {
    public static long getPeriodStartTime(long timeUnit) {
        long nowTS = System.currentTimeMillis();
        // Floors the clock to a multiple of timeUnit seconds; as digits, 10:05:37 with 300-second
        // windows becomes a number ending in 100500.
        long startTS = nowTS - (nowTS % (timeUnit * 1000));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return Long.valueOf(sdf.format(new Date(startTS)));
    }

    public static String getPeriodKey(String key, long timeUnit) {
        return Joiner.on("@").join(key, getPeriodStartTime(timeUnit));
    }
}
