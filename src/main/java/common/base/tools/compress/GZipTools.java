/*
 * Compresses text with GZIP and carries the compressed bytes as a String, and reverses that.
 * compress encodes the text as UTF-8, gzips it and maps each output byte to one ISO-8859-1 char.
 * decompress maps those chars back to the same bytes, gunzips them and decodes UTF-8. Null or
 * empty input yields an empty string, and so does a caught failure, after it is logged.
 */
package common.base.tools.compress;

import com.google.common.base.Strings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GZipTools {
    private static final Logger logger = LoggerFactory.getLogger(GZipTools.class);
    private static final int GZIP_READ_BLOCK_SIZE = 1024;
    public static final String GZIP_ENCODE_UTF_8 = "UTF-8";
    public static final String GZIP_ENCODE_ISO_8859_1 = "ISO-8859-1";

    public static final String GZIP_ENCODE = GZIP_ENCODE_ISO_8859_1;

    public static String compress(String str) {
        if (Strings.isNullOrEmpty(str)) {
            return "";
        }
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(str.getBytes(GZIP_ENCODE_UTF_8));
                // The stream is closed before reading the buffer because the GZIP trailer is only
                // written on close; ISO-8859-1 turns every byte 0-255 into exactly one char.
                gzip.close();
                return out.toString(GZIP_ENCODE);
            }
        } catch (Exception e) {
            logger.error("Gzip compress exception str[{}] err[{}] ", str, e);
        }
        return "";
    }


    public static String decompress(String str) {
        if (Strings.isNullOrEmpty(str)) {
            return "";
        }
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // Only strings whose chars are all within 0-255, such as those built by compress, map
            // back to the original bytes.
            try (ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes(GZIP_ENCODE))) {
                try (GZIPInputStream ungzip = new GZIPInputStream(in)) {
                    byte[] buffer = new byte[GZIP_READ_BLOCK_SIZE];
                    int n = -1;
                    // read returns -1 at end of data, which ends the loop; a 0-byte read just
                    // writes nothing.
                    while ((n = ungzip.read(buffer)) >= 0) {
                        out.write(buffer, 0, n);
                    }
                    ungzip.close();
                    return out.toString(GZIP_ENCODE_UTF_8);
                }
            }
        } catch (IOException e) {
            logger.error("Gzip decompress exception. str[{}] err[{}] ", str, e);
        }
        return "";
    }
}
