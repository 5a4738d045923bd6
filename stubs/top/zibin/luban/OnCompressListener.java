/* Stand-in for Luban (top.zibin.luban): progress of an image compression. */
package top.zibin.luban;

import java.io.File;

/**
 * Called on the main thread: once when an image's compression starts, then with its file or
 * its error.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
