/*
 * Supplies the framework with what it needs to fetch and parse one subject-related API call. The
 * request type passed to the constructor is kept by the base provider as baseType. Both
 * createCacheParser and createRequest read that type, so one instance serves a single action. No
 * loader or data provider is supplied; both of those methods return null.
 */
package com.obdera.accmobile.course.request.dispatch;

import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.accmobile.course.api.ApiClient;
import com.obdera.accmobile.course.request.subject.AgreementInfoParser;
import com.obdera.accmobile.course.request.subject.CwareFreeParser;
import com.obdera.accmobile.course.request.subject.CwareParser;
import com.obdera.accmobile.course.request.subject.FreeVideoListParser;
import com.obdera.accmobile.course.request.subject.MySubjectListParser;
import com.obdera.accmobile.course.request.subject.NextBeginTimeParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class SubjectRequestFactory extends BaseProvider {
    public SubjectRequestFactory(RequestType baseType, ProviderCallback dataCallback) {
        super(baseType, dataCallback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser createCacheParser() {
        CacheParser parser = null;
        // baseType must be an ApiAction; any other RequestType makes this cast throw
        // ClassCastException.
        ApiAction action = (ApiAction) baseType;
        // Actions without a case here fall through and leave parser null, so the caller gets no
        // parser for them.
        switch (action) {
            case MYSUBJECT_LIST:
                // 学科列表
                parser = new MySubjectListParser();
                break;
            case CWARE:
                parser = new CwareParser<>();
                break;
            case FREE_VIDEO_LIST:
                // 看免费学科下的课程
                parser = new FreeVideoListParser();
                break;
            case GET_NEXT_BEGIN_TIME:
                parser = new NextBeginTimeParser();
                break;
            case CWARE_FREE:
                parser = new CwareFreeParser();
                break;
            case GET_AGREEMENT_INFO:
                parser = new AgreementInfoParser<>();
                break;
        }
        return parser;
    }

    @Override
    public CacheProvider createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // A new ApiClient resolves the GET URL from the same baseType that chose the parser, so
        // the request and the parser refer to the same action.
        return new JsonGetRequest(new ApiClient().getUrl(baseType));
    }
}
