package com.obdera.framework.crypto;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The digests and codecs that request signing and URL parameters rest on.
 */
public class CryptoCodecTest {

    @Test
    public void md5GivesLowerCaseHexAndTheTruncatedFormTakesTheMiddle() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5Utf8("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        // UTF-8 bytes of the Chinese text, zero-padded hex digits kept
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", Md5Util.md5Utf8("中文"));
        assertEquals("3cd24fb0d6963f7d", Md5Util.md5Truncated("abc", 16));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5Truncated("abc", 1));
    }

    @Test
    public void base64PadsAndPutsASpaceAfterEverySixtyCharacters() {
        assertEquals("aGVsbG8=", Base64Encoder.encode("hello".getBytes(StandardCharsets.US_ASCII)));
        assertEquals("aGk=", Base64Encoder.encode("hi".getBytes(StandardCharsets.US_ASCII)));
        assertEquals("YQ==", Base64Encoder.encode(new byte[] {'a'}));
        byte[] data = new byte[48];
        String encoded = Base64Encoder.encode(data);
        assertEquals(60 + 1 + 4, encoded.length());
        assertEquals(' ', encoded.charAt(60));
    }

    @Test
    public void urlEscapeKeepsLettersAndDigitsAndRoundTrips() {
        String escaped = UrlCodec.escape("a b/1中");
        assertEquals("a%20b%2f1%u4e2d", escaped);
        assertEquals("a b/1中", UrlCodec.unescape(escaped));
        assertEquals("plain", UrlCodec.unescape("plain"));
    }

    @Test
    public void urlEscapeWritesFourDigitsForCharactersBelowU1000() {
        String escaped = UrlCodec.escape("฿1");
        assertEquals("%u0e3f1", escaped);
        assertEquals("฿1", UrlCodec.unescape(escaped));
    }
}
