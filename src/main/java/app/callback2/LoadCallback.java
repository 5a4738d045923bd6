package app.callback2;

/**
 * Receives each uploaded part of a question or answer (a picture or a recording, already turned
 * into its text form), or the error that stopped the upload.
 */
public interface LoadCallback<T> {

    /**
     * @param isImage true for a picture, false for a recording
     */
    void onLoaded(T data, boolean isImage);

    void onError(String msg);
}
