package com.obdera.framework.provider;

import com.obdera.framework.provider.request.ResponseListener;

/**
 * The request listener of a {@link NetProvider}: the body (onResponse) goes to the provider's onSuccess,
 * the error text (onErrorResponse) to its onFailure.
 */
class NetProviderListener implements ResponseListener {

    final NetProvider provider;

    NetProviderListener(NetProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onResponse(String body) {
        provider.onSuccess(body);
    }

    @Override
    public void onErrorResponse(String error) {
        provider.onFailure(error);
    }
}
