/*
 * Deprecated HMAC helpers that key MD5 or SHA-1 with one fixed constant and return lowercase hex
 * of UTF-8 input.
 */
package common.base.tools.encrypt;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

@Deprecated//Use HashTools
public class MD5Tools {
	public static final String HMAC = "MFC";
	
	public static String hmacMd5(String s) {
		return Hashing.hmacMd5(HMAC.getBytes()).hashString(s, Charsets.UTF_8).toString();
	}
	
	public static String hmacSha1(String s) {
		return Hashing.hmacSha1(HMAC.getBytes()).hashString(s, Charsets.UTF_8).toString();
	}
}
