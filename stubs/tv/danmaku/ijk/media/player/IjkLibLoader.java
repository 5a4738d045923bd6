// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): the native library loader type.
package tv.danmaku.ijk.media.player;

/**
 * Loads a native library by name; the stand-in needs none, so it is never called.
 */
public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
