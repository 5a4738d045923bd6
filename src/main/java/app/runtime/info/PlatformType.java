/*
 * Two platform kinds, each with a fixed integer code read back through getValues.
 */
package app.runtime.info;

public enum PlatformType {
    ANDROID_MOBILE(1),
    ANDROID_PAD(7);

    private int values;

    private PlatformType(int values) {
        this.values = values;
    }

    public int getValues() {
        return values;
    }
}
