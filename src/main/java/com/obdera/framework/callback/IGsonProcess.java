package com.obdera.framework.callback;

/**
 * Result of a request whose reply is parsed with Gson: the parsed bean, or the failure text.
 */
public interface IGsonProcess<T> {
    void process(T result);

    void processFailure(String error);
}
