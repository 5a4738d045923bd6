package com.obdera.accmobile.common.widget;

/**
 * Result callback for loads: onSuccess or onError reports the outcome, and onComplete marks the
 * end.
 */
public interface LoadCallback<T> {
	void onSuccess(T t);
	void onError(String message);
	void onComplete();
}
