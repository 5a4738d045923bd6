package com.obdera.accmobile.playdata.timing;

/**
 * Converts play positions between whole seconds and milliseconds.
 */
public final class TimeConverter {

    private TimeConverter() {
    }

    /** Seconds to milliseconds, e.g. 125 becomes 125000. */
    public static int toMillis(int seconds) {
        return seconds * 1000;
    }

    /** Milliseconds to whole seconds, dropping the rest, e.g. 125400 becomes 125. */
    public static int toSeconds(int millis) {
        return millis / 1000;
    }
}
