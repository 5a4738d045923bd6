// Stand-in for android-async-http (AsyncHttpResponseHandler, renamed e.i.a.a in the code): not served.
package e.i.a.a;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

/**
 * Callbacks of one request made with {@link HttpSender}, delivered on the main thread.
 */
public abstract class ResponseHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void onStart() {
    }

    public void onProgress(int bytesWritten, int totalSize) {
    }

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] body);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error);

    public void onFinish() {
    }

    void post(Runnable r) {
        handler.post(r);
    }

    void sendStart() {
        post(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        });
    }

    void sendProgress(final int written, final int total) {
        post(new Runnable() {
            @Override
            public void run() {
                onProgress(written, total);
            }
        });
    }

    void sendResult(final boolean ok, final int statusCode, final Header[] headers, final byte[] body,
            final Throwable error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    onSuccess(statusCode, headers, body);
                } else {
                    onFailure(statusCode, headers, body, error);
                }
                onFinish();
            }
        });
    }
}
