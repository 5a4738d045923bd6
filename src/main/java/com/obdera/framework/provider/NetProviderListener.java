package com.obdera.framework.provider;

import com.obdera.framework.provider.request.ResponseListener;

/**
 * The request listener of a {@link NetProvider}: the body (onFailure, the body channel of
 * ResponseListener) goes to the provider's onSuccess, the error text (onSuccess2) to its onFailure.
 */
class NetProviderListener implements ResponseListener {

    final NetProvider provider;

    NetProviderListener(NetProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onFailure(String body) {
        provider.onSuccess(body);
    }

    @Override
    public void onSuccess2(String error) {
        provider.onFailure(error);
    }
}
