package lib.question.core.base.callback;

/**
 * Receives the result of a question-library request: the parsed data, or an error message.
 * The request providers deliver through {@link app.callback2.DataCallback#onData}, which this
 * hands on to {@link #onSuccess}.
 */
public interface DataCallback<T> extends app.callback2.DataCallback<T> {

    void onSuccess(T data);

    @Override
    void onError(String message);

    @Override
    default void onData(T data) {
        onSuccess(data);
    }
}
