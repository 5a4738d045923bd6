/*
 * Provider for voucher lookups that sends a JSON GET built by CourseUrlFactory and chooses its
 * parser from the request type. Only SELECT_VOUCHER_NUM has a parser, LiveVoucherParser; for any
 * other CourseRequestType, createCacheParser returns null.
 */
package com.obdera.accmobile.course.factory;

import com.obdera.accmobile.course.parse.LiveVoucherParser;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.course.url.CourseUrlFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class VoucherFactory<S> extends BaseProvider<S> {
    public VoucherFactory(RequestType baseType, DataCallback<S> callback) {
        super(baseType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        // The cast fails with ClassCastException when baseType is not a CourseRequestType, and a
        // null type throws NullPointerException in the switch.
        CourseRequestType type = (CourseRequestType) baseType;

        LiveVoucherParser<S> parser = null;
        switch (type) {
            case SELECT_VOUCHER_NUM:
                parser = new LiveVoucherParser<S>();
                break;

            // Every other type ends up here and the method returns null; VIDEO_LIST, for instance,
            // gets no parser.
            default:
                break;

        }
        return parser;

    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        String url = CourseUrlFactory.getInstance().buildUrl(baseType);
        return new JsonGetRequest(url);

    }
}
