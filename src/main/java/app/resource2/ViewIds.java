/*
 * View id constants for the notification layout's icon, progress bar, percent text and message
 * text, which DownloadNotifier sets.
 */
package app.resource2;

public final class ViewIds {
    public static final int notify_imageView = 2131298935;
    public static final int notify_textView = 2131298937;
    public static final int notify_progressBar = 2131298936;
    public static final int msg_textView = 2131298787;

}
