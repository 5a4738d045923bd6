/*
 * Cleanup hook. Implementations here stop a proxy, reset or encode a local file, or do nothing.
 */
package media.playurl;

public interface Releasable {
    void release();
}
