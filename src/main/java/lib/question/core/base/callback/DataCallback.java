package lib.question.core.base.callback;

/**
 * Receives the result of a question-library request: the parsed data, or an error message.
 */
public interface DataCallback<T> {

    void onSuccess(T data);

    void onError(String message);
}
