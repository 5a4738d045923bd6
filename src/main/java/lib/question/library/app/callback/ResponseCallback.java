package lib.question.library.app.callback;

import app.callback2.DataCallback;

/**
 * Callback of a submit request that hands back its reply as a plain object, or an error message.
 */
@SuppressWarnings("rawtypes")
public interface ResponseCallback extends DataCallback {
}
