/*
 * Worker thread that shows a short crash-notice toast using the owning CrashHandler's context.
 */
package app.support;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
    final  CrashHandler owner;

    CrashToastThread(CrashHandler crashHandler) {
        owner = crashHandler;
    }

    @Override
    public void run() {
        // A Toast needs a Looper on its thread; loop then blocks to keep this thread running.
        Looper.prepare();
        Toast.makeText(owner.context, "捕获全局异常，程序即将关闭！", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
