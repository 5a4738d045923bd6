package com.obdera.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The text rules the screens rest on: server values of "null", the feedback contact, and the URLs
 * of web pages and HLS streams.
 */
public class StringUtilsTest {

    @Test
    public void serverNullTextCountsAsMissing() {
        assertTrue(StringUtils.isNull(" NULL "));
        assertTrue(StringUtils.isNull(""));
        assertFalse(StringUtils.isNull("0"));
        assertFalse(StringUtils.isValid("   "));
        assertFalse(StringUtils.isValid("null"));
        assertTrue(StringUtils.isValid("0"));
        assertTrue(StringUtils.isValidPath(" /sdcard/accmobile"));
        assertFalse(StringUtils.isValidPath("sdcard/accmobile"));
    }

    @Test
    public void feedbackContactMustBeAnEmailAMobileOrAQqNumber() {
        assertFalse(StringUtils.isInvalidContact("a.b@chinaacc.com"));
        assertFalse(StringUtils.isInvalidContact(" 13800138000 "));
        assertFalse(StringUtils.isInvalidContact("12345"));
        assertTrue(StringUtils.isInvalidContact("1234"));
        assertTrue(StringUtils.isInvalidContact("01234567"));
        assertTrue(StringUtils.isInvalidContact("a@b"));
        assertTrue(StringUtils.isInvalidContact(" "));
    }

    @Test
    public void pathsJoinWithOneSlashAndAbsolutePathsWin() {
        assertEquals("http://h.example/p", StringUtils.combine("http://h.example/", "/p"));
        assertEquals("http://h.example/p", StringUtils.combine("http://h.example", "p"));
        assertEquals("http://h.example/p", StringUtils.combine("http://h.example/", "p"));
        assertEquals("https://o.example/x", StringUtils.combine("http://h.example", "https://o.example/x"));
        assertEquals("p", StringUtils.combine(null, "p"));
        assertEquals("http://h.example", StringUtils.combine("http://h.example", ""));
    }

    @Test
    public void parametersFollowTheQueryTheUrlAlreadyHas() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("a", 1);
        params.put("b", null);
        assertEquals("http://h.example/p?a=1&b=", StringUtils.buildUrl("http://h.example/p", params));
        Map<String, Object> one = Collections.<String, Object>singletonMap("a", 1);
        assertEquals("http://h.example/p?x=1&a=1", StringUtils.buildUrl("http://h.example/p?x=1", one));
        assertEquals("http://h.example/p?a=1", StringUtils.buildUrl("http://h.example/p?", one));
        assertEquals("http://h.example/p", StringUtils.buildUrl("http://h.example/p", null));
        // A signed time holds a space and a path holds '&': each value stays one parameter.
        Map<String, Object> signed = new LinkedHashMap<String, Object>();
        signed.put("time", "2026-12-14 10:00:00");
        signed.put("path", "a&b=c");
        assertEquals("http://h.example/p?time=2026-12-14+10%3A00%3A00&path=a%26b%3Dc",
                StringUtils.buildUrl("http://h.example/p", signed));
    }

    @Test
    public void streamKeyLiesBesideThePlaylistAndTheProxyTakesTheHost() {
        assertEquals("http://v.example/v/1/k.key",
                StringUtils.buildKeyUrl("http://v.example/v/1/index.m3u8?t=9", "k.key"));
        assertEquals("https://k.example/k.key",
                StringUtils.buildKeyUrl("http://v.example/v/1/index.m3u8", "https://k.example/k.key"));
        assertEquals("http://v.example/index.m3u8", StringUtils.buildKeyUrl("http://v.example/index.m3u8", ""));
        assertEquals("http://127.0.0.1:11212/a/b.m3u8?x=1",
                StringUtils.toProxyUrl("http://cdn.example:8080/a/b.m3u8?x=1"));
        assertEquals("/relative/b.m3u8", StringUtils.toProxyUrl("/relative/b.m3u8"));
    }
}
