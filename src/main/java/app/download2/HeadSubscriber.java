/*
 * Runs when the HEAD observable is subscribed. It builds a request with the tag's name as path,
 * its path as URL and its extras as query parameters, then sends it as HEAD with the task's
 * standard headers. HeadCallback delivers the result to the emitter.
 */
package app.download2;

import app.download.DownloadTag;

import com.obdera.dlnet.EncryptedRxRequest;
import com.obdera.dlnet.RxRequestBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Response;

class HeadSubscriber implements ObservableOnSubscribe<Response<Void>> {
    final DownloadTask task;
    final DownloadTag taskInfo;

    HeadSubscriber(DownloadTask downloadTask, DownloadTag downloadTag) {
        this.task = downloadTask;
        this.taskInfo = downloadTag;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter<Response<Void>> emitter) throws Exception {
        RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
        builder.setPath(this.taskInfo.getName());
        builder.setUrl(this.taskInfo.getPath());
        builder.addParams(this.taskInfo.getExtras());
        builder.build().head(this.task.buildRequestHeaders()).enqueue(new HeadCallback(this, emitter));
    }
}
