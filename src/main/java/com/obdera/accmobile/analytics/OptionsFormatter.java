/*
 * String helpers: one sorts a list and joins the items with no separator, and the others turn the
 * second element of a split array into a key-value map.
 */
package com.obdera.accmobile.analytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OptionsFormatter {

    public static String joinSorted(List<String> options) {
        if (options == null) {
            return "";
        }
        String[] arr = new String[options.size()];
        options.toArray(arr);
        // Sorting makes the result independent of input order; [C, A, B] gives "ABC", and a null
        // list gives "".
        Arrays.sort(arr);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            builder.append(arr[i]);
        }
        return builder.toString();
    }

    static HashMap<String, String> parseParams(
            HashMap<String, String> paramsMap, String[] subArr) {
        if (subArr != null) {
            for (int i = 0; i < subArr.length; i++) {
                // A pair without "=" is skipped; "a=1=2" stores only "1" for key "a", and a
                // repeated key keeps its last value.
                String[] arr = subArr[i].split("=");
                if (arr.length > 1) {
                    paramsMap.put(arr[0], arr[1]);
                }
            }
        }
        return paramsMap;
    }

    public static HashMap<String, String> parseQuery(String[] arr) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Only element 1 is parsed as the ampersand-separated pairs; with fewer than two elements
        // the map stays empty.
        if (arr.length > 1) {
            String[] subArr = arr[1].split("&");
            if (subArr.length > 0) {
                parseParams(paramsMap, subArr);
            }
        }
        return paramsMap;
    }
}
