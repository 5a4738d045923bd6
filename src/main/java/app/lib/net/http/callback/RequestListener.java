package app.lib.net.http.callback;

/**
 * Told when a request starts and when it has finished, whatever the outcome.
 */
public interface RequestListener {

    void onStart();

    void onFinish();
}
