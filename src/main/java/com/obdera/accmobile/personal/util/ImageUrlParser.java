package com.obdera.accmobile.personal.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the image addresses out of an upload answer: the src of each {@code <img src="…"/>} tag
 * the image uploader wraps an address in, or the whole text when it is a bare address.
 */
public class ImageUrlParser {

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src=[\"']([^\"']+)[\"']",
            Pattern.CASE_INSENSITIVE);

    /**
     * The image addresses in order; empty for an empty text.
     */
    public static List<String> parse(String text) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return urls;
        }
        Matcher matcher = IMG_SRC.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        if (urls.isEmpty()) {
            urls.add(text.trim());
        }
        return urls;
    }
}
