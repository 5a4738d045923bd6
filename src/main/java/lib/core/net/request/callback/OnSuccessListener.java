package lib.core.net.request.callback;

/**
 * Receives the body of a request the server answered.
 */
public interface OnSuccessListener {

    void onSuccess(String response);
}
