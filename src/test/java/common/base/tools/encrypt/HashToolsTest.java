/*
 * Compares the hash helpers with fixed hex digests of short inputs, and checks that the MD5Tools
 * HMAC helpers match HashTools HMAC calls keyed with MD5Tools.HMAC.
 */
package common.base.tools.encrypt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class HashToolsTest {
    private static final String FOX = "The quick brown fox jumps over the lazy dog";

    @Test
    public void givesKnownDigests() {
        // Expected values are lowercase hex: 32 characters for MD5-based results, 40 for
        // SHA-1-based ones.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashTools.MD5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashTools.SHA1("abc"));
        assertEquals("80070713463e7749b90c2dc24911e275", HashTools.HmacMD5("key", FOX));
        assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9", HashTools.HmacSHA1("key", FOX));
    }

    @Test
    public void md5ToolsUsesItsFixedKey() {
        assertEquals(HashTools.HmacMD5(MD5Tools.HMAC, FOX), MD5Tools.hmacMd5(FOX));
        assertEquals(HashTools.HmacSHA1(MD5Tools.HMAC, FOX), MD5Tools.hmacSha1(FOX));
    }
}
