package com.telnofen.questionlibray.base.callback;

import app.callback2.DataCallback;

/**
 * Receives the result of a question-library request: the data, or an error message.
 */
public interface RequestCallback<T> extends DataCallback<T> {
}
