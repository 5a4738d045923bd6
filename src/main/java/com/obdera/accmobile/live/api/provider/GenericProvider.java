package com.obdera.accmobile.live.api.provider;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obdera.accmobile.live.api.request.LiveRequestConfig;
import com.obdera.accmobile.live.api.request.RequestType;
import com.obdera.accmobile.newliving.entity.MyLiveClassBean;
import com.obdera.accmobile.newliving.entity.NewLiveClassInfo;
import com.obdera.accmobile.newliving.entity.RePlayInfo;
import com.obdera.accmobile.newliving.entity.RePlayVideoCataLog;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.net.config.IRequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Provider of the live requests: a signed GET built by LiveRequestConfig, whose JSON answer is read
 * whole into the bean of its request type and handed on as a one-item list.
 */
public class GenericProvider<S> extends BaseProvider<S> {

    public GenericProvider(com.obdera.framework.config.RequestType requestType, ProviderCallback<S> callback) {
        super(requestType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new ResponseParser<S>();
    }

    @Override
    public BaseRequest2 createRequest() {
        return new JsonGetRequest(LiveRequestConfig.getInstance().buildUrl((IRequestType) baseType));
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    /**
     * Reads the answer into the bean of the request type; an empty or unreadable answer, or a
     * type without a bean, gives null.
     */
    static class ResponseParser<S> extends CacheParser<S> {

        @Override
        @SuppressWarnings("unchecked")
        public List<S> parse(BuildResponse<S> response, String json) {
            if (json == null || json.length() == 0 || !(getBaseType() instanceof RequestType)) {
                return null;
            }
            Class<?> beanClass;
            switch ((RequestType) getBaseType()) {
                case GET_LIVE_ROOM_LIST:
                    beanClass = MyLiveClassBean.class;
                    break;
                case GET_NEW_LIVE_INFO:
                    beanClass = NewLiveClassInfo.class;
                    break;
                case VIDEO_LIST:
                    beanClass = RePlayVideoCataLog.class;
                    break;
                case GET_REPLAY_INFO:
                    beanClass = RePlayInfo.class;
                    break;
                default:
                    return null;
            }
            try {
                Object bean = new Gson().fromJson(json, beanClass);
                if (bean == null) {
                    return null;
                }
                List<S> list = new ArrayList<S>();
                list.add((S) bean);
                return list;
            } catch (JsonParseException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
