/*
 * Both methods print key and value as "key:value" to standard output and behave the same.
 */
package com.obdera.accmobile.report.util;

public class ConsoleLog {

    public static void logKeyValue(String key, String value) {
        System.out.println(String.format("%s:%s", key, value));
    }

    public static void logPair(String key, String value) {
        System.out.println(String.format("%s:%s", key, value));
    }
}
