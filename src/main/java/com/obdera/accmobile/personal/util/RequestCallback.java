package com.obdera.accmobile.personal.util;

/**
 * The answer to a task request: its result, or the error message. It is a {@link ResultHandler},
 * so the requests take it as one.
 */
public interface RequestCallback<T> extends ResultHandler<T> {
}
