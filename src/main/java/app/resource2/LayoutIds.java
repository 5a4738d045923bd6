/*
 * Layout resource id constant for the download notification's content view.
 */
package app.resource2;

public final class LayoutIds {
    public static final int download_notifi_layout = 2131427848;

}
