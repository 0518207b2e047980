/*
 * Runs a gzip round trip, an MD5 digest and four hits on one key of a count limiter, printing each
 * result.
 */
import common.base.tools.compress.GZipTools;
import common.base.tools.encrypt.HashTools;
import common.base.tools.limiter.RateCountLimiter;

public class Example {
    public static void main(String[] args) {
        String zipped = GZipTools.compress("hello, hello, hello");
        System.out.println("gzip: " + zipped.length() + " chars -> " + GZipTools.decompress(zipped));
        System.out.println("MD5(abc): " + HashTools.MD5("abc"));

        // As the tests show for a limit of 3, the third and fourth hits report out of limit.
        RateCountLimiter limiter = new RateCountLimiter("example", 60, 3);
        for (int i = 1; i <= 4; i++) {
            System.out.println("hit " + i + " of alice out of limit: " + limiter.isOutOfLimit("alice"));
        }
    }
}
