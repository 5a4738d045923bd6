package app.lib.net.http.callback;

/**
 * Receives the body of a request the server answered successfully.
 */
public interface SuccessCallback {

    void onSuccess(String response);
}
