/*
 * Dispatches CountdownThread's messages, calling onTimeout on the host for what 100 and onTick for
 * what 200; any other code is ignored.
 */
package photo.picker;

import android.os.Handler;
import android.os.Message;

class TickHandler extends Handler {

    final FileDownloader host;

    TickHandler(FileDownloader downloader) {
        host = downloader;
    }

    @Override
    public void handleMessage(Message message) {
        // 100: time limit reached, 200: one-second tick
        switch (message.what) {
            case 100:
                host.onTimeout();
                return;

            case 200:
                host.onTick();
                break;
        }
    }
}
