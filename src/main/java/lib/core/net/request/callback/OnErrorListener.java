package lib.core.net.request.callback;

/**
 * Receives the status code and message of a request the server refused.
 */
public interface OnErrorListener {

    void onError(int errCode, String errMsg);
}
