package app.download2;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 * Feeds one block's response body to its DownloadThread and flags the thread on error; the monitor
 * loop watches that thread's state.
 */
class ChunkBodyObserver implements Observer<ResponseBody> {
    final DownloadThread chunk;

    ChunkBodyObserver(DownloadThread blockThread) {
        this.chunk = blockThread;
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
    }

    @Override // io.reactivex.Observer
    public void onSubscribe(Disposable disposable) {
        // Kept on the thread so the request can be cancelled from there.
        this.chunk.disposable = disposable;
    }

    @Override // io.reactivex.Observer
    public void onNext(ResponseBody responseBody) {
        Logger.info("DownloadService", "线程id" + this.chunk.threadId + "，下载内容大小=" + responseBody.contentLength());
        this.chunk.writeBody(responseBody);
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable throwable) {
        // Only the flag is set here; the error is not rethrown.
        this.chunk.failed = true;
        Logger.error("DownloadService", "线程id" + this.chunk.threadId + "，异常" + throwable.toString());
    }
}
