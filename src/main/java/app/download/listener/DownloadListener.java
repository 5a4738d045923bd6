/*
 * Declares an empty public interface; implementing it requires no methods.
 */
package app.download.listener;

public interface DownloadListener {
}
