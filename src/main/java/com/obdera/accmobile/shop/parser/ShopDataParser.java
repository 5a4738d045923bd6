package com.obdera.accmobile.shop.parser;

/**
 * Field helpers for the member and shop JSON replies.
 */
public class ShopDataParser {

    /** A field's text for display: a missing value or the server's "null" becomes "". */
    public static String cleanField(String value) {
        if (value == null || "null".equalsIgnoreCase(value.trim())) {
            return "";
        }
        return value;
    }
}
