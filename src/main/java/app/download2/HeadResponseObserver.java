/*
 * Receives the HEAD query's single result for the task. It stores the subscription in the task so
 * handleHeadResponse can dispose it, hands the response to handleHeadResponse, and turns errors
 * into handleHeadFailure, which may fall back to the plain HTTP size query.
 */
package app.download2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

class HeadResponseObserver implements Observer<Response<Void>> {
    final DownloadTask.DownloadListener listener;
    final DownloadTask task;

    HeadResponseObserver(DownloadTask downloadTask, DownloadTask.DownloadListener downloadListener) {
        this.task = downloadTask;
        this.listener = downloadListener;
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
    }

    @Override // io.reactivex.Observer
    public void onSubscribe(Disposable disposable) {
        this.task.headDisposable = disposable;
    }

    @Override // io.reactivex.Observer
    public void onNext(Response<Void> response) {
        this.task.handleHeadResponse(response, this.listener);
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable throwable) {
        // Both branches call handleHeadFailure; the check only decides whether a live subscription
        // is disposed first.
        if (this.task.headDisposable == null || this.task.headDisposable.isDisposed()) {
            this.task.handleHeadFailure(throwable, this.listener);
            return;
        }
        this.task.headDisposable.dispose();
        this.task.handleHeadFailure(throwable, this.listener);
    }
}
