/*
 * Background loop that runs while FileDownloader's static state equals runningState and posts a
 * message to the host's handler on each pass. It sends what 100 when elapsed has reached a nonzero
 * limit, or what 200 after each one-second sleep.
 */
package photo.picker;

import android.os.Message;

class CountdownThread extends Thread {

    final FileDownloader host;

    CountdownThread(FileDownloader downloader) {
        host = downloader;
    }

    @Override
    public void run() {
        // elapsed is reset to zero when the thread starts; the body never changes state, so the
        // loop ends only when something else does.
        for (FileDownloader.elapsed = 0; FileDownloader.state == FileDownloader.runningState; ) {
            Message message = new Message();
            // a limit of 0 means no limit
            if (FileDownloader.elapsed >= FileDownloader.limit && FileDownloader.limit != 0) {
                message.what = 100;
                host.handler.sendMessage(message);
            } else {
                try {
                    Thread.sleep(1000L);
                    FileDownloader.elapsed++;
                    // state is rechecked after the sleep, so expanded is not updated once the run
                    // has stopped; e.g. with limit 3, the first three passes send 200 and the
                    // fourth sends 100.
                    if (FileDownloader.state == FileDownloader.runningState)
                        FileDownloader.expanded = host.clock.now();

                    message.what = 200;
                    host.handler.sendMessage(message);
                } catch (InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
            }
        }
    }
}
