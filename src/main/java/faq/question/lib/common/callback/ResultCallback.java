package faq.question.lib.common.callback;

import com.telnofen.questionlibray.base.callback.RequestCallback;

/**
 * Receives the result of a question-library request made for a screen: the data, or an error
 * message.
 */
public interface ResultCallback<T> extends RequestCallback<T> {
}
