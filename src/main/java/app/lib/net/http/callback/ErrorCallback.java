package app.lib.net.http.callback;

/**
 * Told when the server answers with an HTTP error: the status code and its message.
 */
public interface ErrorCallback {

    void onError(int code, String message);
}
