/*
 * Checks a gzip round trip of non-ASCII text, and that empty or non-gzip input yields an empty
 * string rather than an exception.
 */
package common.base.tools.compress;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class GZipToolsTest {
    @Test
    public void compressThenDecompressGivesTextBack() {
        String text = "héllo wörld – 中文 ✓";
        assertEquals(text, GZipTools.decompress(GZipTools.compress(text)));
        assertEquals("", GZipTools.compress(""));
        assertEquals("", GZipTools.decompress("not gzip"));
    }
}
