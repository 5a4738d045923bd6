/*
 * Observes a log upload and only echoes each emitted string, or the error's text, to Android's
 * debug log under LogUtil; subscription and completion do nothing.
 */
package briderix.support;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class LogSubscriber implements Observer<String> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String s) {
        Log.d("LogUtil", "logTest: " + s);
    }

    @Override
    public void onError(Throwable e) {
        Log.d("LogUtil", "logTest: " + e.toString());
    }

    @Override
    public void onComplete() {
    }
}
