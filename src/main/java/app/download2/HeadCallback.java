/*
 * Bridges one asynchronous Retrofit call into an RxJava emitter, so the HEAD response or its
 * failure reaches the subscribed observer.
 */
package app.download2;

import io.reactivex.ObservableEmitter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HeadCallback implements Callback<Void> {
    final HeadSubscriber headTask;
    final ObservableEmitter<Response<Void>> observer;

    HeadCallback(HeadSubscriber headSubscriber, ObservableEmitter<Response<Void>> emitter) {
        this.headTask = headSubscriber;
        this.observer = emitter;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Skipped once the subscriber has disposed. A response is emitted once and then completes
        // the stream.
        if (!this.observer.isDisposed()) {
            this.observer.onNext(response);
            this.observer.onComplete();
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<Void> call, Throwable throwable) {
        if (!this.observer.isDisposed()) {
            this.observer.onError(throwable);
        }
    }
}
