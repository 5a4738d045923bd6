package com.obdera.framework.builder;

/**
 * The other spelling of {@link DataCallback}, used by some screens for their anonymous callbacks.
 */
public interface DataCallBack<S> extends DataCallback<S> {
}
