package app.paper.callback;

import app.paper.model.TimeNode;

import java.util.List;

/**
 * Receives download progress, the paper path or URL, messages, completion and the time list
 * outcome.
 */
public interface PaperListener {

    interface ProgressListener {
        void onProgress(int progress);
    }

    /** Told the playback position (milliseconds) a tap on the paper asks to seek to. */
    interface SeekListener {
        void onSeek(int msec);
    }

    void onDownloadProgress(long progress);

    void onGetPaperFail();

    void onGetPaperSuccess(String pdfPath);

    void onPaperUrl(String url);

    void onMessage(String message);

    void onFinish();

    void onTimeListFail();

    void onTimeListSuccess(List<TimeNode> timesList);

    /** The player moved to position (milliseconds); a paper that follows playback syncs to it. */
    default void updatePosition(int position) {
    }
}
