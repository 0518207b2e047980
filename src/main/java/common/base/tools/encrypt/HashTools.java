/*
 * Guava hashing helpers that return lowercase hex digests of UTF-8 text, with HMAC variants keyed
 * by their first argument.
 */
package common.base.tools.encrypt;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

public class HashTools {
    public static String HmacMD5(String HMAC, String s) {
        // The key string is turned into bytes with the platform default charset, while the message
        // uses UTF-8.
        return Hashing.hmacMd5(HMAC.getBytes()).hashString(s, Charsets.UTF_8).toString();
    }

    public static String HmacSHA1(String HMAC, String s) {
        return Hashing.hmacSha1(HMAC.getBytes()).hashString(s, Charsets.UTF_8).toString();
    }

    public static String MD5(String s) {
        return Hashing.md5().hashString(s, Charsets.UTF_8).toString();
    }

    public static String SHA1(String s) {
        return Hashing.sha1().hashString(s, Charsets.UTF_8).toString();
    }
}
