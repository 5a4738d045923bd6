/*
 * Data provider whose loadData ignores whatever response it receives; the constructor only passes
 * the request type on to CacheProvider.
 */
package com.obdera.accmobile.request.callback;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.cache.CacheProvider;

public class NoOpResultCallback<S> extends CacheProvider<S> {

    public NoOpResultCallback(RequestType baseType) {
        super(baseType);
    }

    @Override
    public void loadData(BuildResponse<S> data) {
        // do nothing
    }

}
