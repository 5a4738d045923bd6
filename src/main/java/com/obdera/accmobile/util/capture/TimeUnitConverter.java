/*
 * Converts milliseconds to seconds and back as ints; division truncates, so 1999 ms gives 1.
 */
package com.obdera.accmobile.util.capture;

public class TimeUnitConverter {

    //传入毫秒输出秒
    public static int toSeconds(int time) {
        return time / 1000;
    }

    //传入秒输出毫秒
    public static int toMillis(int time) {
        return time * 1000;
    }
}
