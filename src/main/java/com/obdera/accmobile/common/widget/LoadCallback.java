package com.obdera.accmobile.common.widget;

/**
 * Result callback for loads: onSuccess or onError reports the outcome, and onComplete marks the
 * end.
 */
public interface LoadCallback<T> {
	void onSuccess(T t);
	/*
	 * Callbacks name the other steps in several ways; a sender calls onStart, onError and
	 * onComplete, and each default passes the call on to the other name, so a callback implements
	 * whichever it uses.
	 */
	default void onError(String message) {
		onFailure(message);
	}

	default void onFailure(String message) {
		onRequestFailed(message);
	}

	default void onRequestFailed(String message) {
	}

	default void onStart() {
		onRequestStart();
	}

	default void onRequestStart() {
	}

	/** The load has ended, after onSuccess or onError; callbacks that need no end mark may leave it out. */
	default void onComplete() {
	}
}
