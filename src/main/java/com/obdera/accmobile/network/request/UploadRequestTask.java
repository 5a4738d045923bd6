/*
 * Builds a JSON GET request to the URL that ApiRequestManager gives for baseType, and picks the
 * response parser from that same type. MY_DOUBLE_11 uses MyDoubleParser, DEPOSIT_REMAIN_ORDER uses
 * DepositRemainParser, and every other type falls back to MyHomeInfoParser. createLoader and
 * createDataProvider both return null.
 */
package com.obdera.accmobile.network.request;

import com.obdera.accmobile.parser2.DepositRemainParser;
import com.obdera.accmobile.parser2.MyDoubleParser;
import com.obdera.accmobile.parser2.MyHomeInfoParser;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class UploadRequestTask<S> extends BaseProvider<S> {

    public UploadRequestTask(RequestType type, DataCallback<S> baseListener) {
        super(type, baseListener);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        // The comparison is by reference (==), so only these exact ApiRequestType constants select
        // the special parsers.
        if (baseType == ApiRequestType.MY_DOUBLE_11) {
            return new MyDoubleParser<S>() ;

        } else if (baseType == ApiRequestType.DEPOSIT_REMAIN_ORDER) {
            return new DepositRemainParser<S>();
        }

        // This fallback covers every request type not matched above.
        return new MyHomeInfoParser<>() ;
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        return new JsonGetRequest(ApiRequestManager.getInstance().getUrl(baseType));
    }
}
