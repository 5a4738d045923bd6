/*
 * Drawable resource id constants; ic_launcher is DownloadNotifier's initial icon value.
 */
package app.resource2;

public final class ResourceIds {
    public static final int ic_launcher = 2131231663;
    public static final int notify_background = 2131232344;
    public static final int download_progress_shape = 2131231371;

}
