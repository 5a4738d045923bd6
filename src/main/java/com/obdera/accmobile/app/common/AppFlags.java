/*
 * Holds process-wide mutable flags with no synchronization; AppConfigLoader.initConfig sets them,
 * and before that the booleans are false, versionCode is 0 and the strings are empty.
 */
package com.obdera.accmobile.app.common;

public class AppFlags {

    public static boolean testMode;
    public static boolean debugMode;
    public static String packageName = "";

    public static String buildType = "";
    public static int versionCode;
    public static String versionName = "";

    public static boolean offlineMode;
    public static boolean analyticsEnabled;
    public static boolean deviceCheck;
}
