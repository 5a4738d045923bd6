package com.obdera.accmobile.coursefree.request;

import com.obdera.accmobile.coursefree.FreeCourseParser;
import com.obdera.accmobile.coursefree.api.FreeCourseUrlBuilder;
import com.obdera.accmobile.coursefree.entity.gsonBean.MajorEduListBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

import java.util.List;

/**
 * Provider of the free-study majors request: a GET to the address FreeCourseUrlBuilder gives the
 * type, whose reply is read as one MajorEduListBean. No loader or cache.
 */
public class MajorEduProvider extends BaseProvider<MajorEduListBean> {

    public MajorEduProvider(RequestType baseType, ProviderCallback callback) {
        super(baseType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<MajorEduListBean> createCacheParser() {
        return new CacheParser<MajorEduListBean>() {
            @Override
            public List<MajorEduListBean> parse(BuildResponse<MajorEduListBean> result, String data) {
                return new FreeCourseParser<MajorEduListBean>().parseMajorEduSubjects(data);
            }
        };
    }

    @Override
    public CacheProvider<MajorEduListBean> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        return new JsonGetRequest(new FreeCourseUrlBuilder().getMobileUrl(baseType));
    }
}
