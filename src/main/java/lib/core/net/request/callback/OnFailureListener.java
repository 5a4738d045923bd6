package lib.core.net.request.callback;

/**
 * Told when a request could not reach the server.
 */
public interface OnFailureListener {

    void onFailure();
}
