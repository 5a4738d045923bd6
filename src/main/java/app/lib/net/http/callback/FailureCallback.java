package app.lib.net.http.callback;

/**
 * Told when a request fails without an answer (no network, timeout …).
 */
public interface FailureCallback {

    void onFailure();
}
