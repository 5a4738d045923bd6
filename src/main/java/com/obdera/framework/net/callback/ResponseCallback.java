package com.obdera.framework.net.callback;

import com.obdera.framework.builder.DataCallback;

/**
 * Callback of a request whose response data is read without a declared type; the implementer
 * casts the list from BuildResponse.getData() to what the request's parser makes.
 */
@SuppressWarnings("rawtypes")
public interface ResponseCallback extends DataCallback {
}
