/*
 * Generic marker type with no members; D is not used here.
 */
package app.download;

public interface DownloadCallbackBase<D> {
}
