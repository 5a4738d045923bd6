package app.callback2;

/**
 * Receives the result of a question or answer request: the parsed data, or an error message.
 */
public interface DataCallback<T> {

    void onData(T data);

    void onError(String msg);
}
