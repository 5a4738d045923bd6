package com.obdera.accmobile.util2;

/**
 * Tells what a search box holds: text to match against names, or an account or number (ASCII
 * letters and digits only) to match against user names.
 */
public class SearchInputUtils {

    /**
     * True when the input holds any character other than an ASCII letter or digit, such as a
     * Chinese name; false for an empty input or an account like "zs2021".
     */
    public static boolean isTextInput(String input) {
        if (input == null) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            boolean asciiAlnum = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            if (!asciiAlnum) {
                return true;
            }
        }
        return false;
    }
}
