package com.obdera.accmobile.bookstore.net;

import com.google.gson.Gson;
import com.obdera.accmobile.ebook.entity.CityClassifyScreenBean;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.entity.bookshelfbean.TutorShipClassifyBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Network provider of the book store's requests: a GET to the member server, at the path the
 * settings give under the request's name, with the request's parameters; the JSON answer is read
 * into the bean of that request (one bean in the list).
 */
public class BookStoreProvider<S> extends BaseProvider<S> {

    private static final String TAG = "BookStoreProvider";

    public BookStoreProvider(RequestType type, DataCallback<S> callback) {
        super(type, callback);
    }

    /**
     * The bean a request's answer is read into, by the request's name.
     */
    static Class<?> beanClass(RequestType type) {
        String name = type == null ? "" : type.name();
        if ("GETCITYCLASSIFYSCREEN".equals(name)) {
            return CityClassifyScreenBean.class;
        } else if ("GETTUTORSHIPSUBJECT".equals(name)) {
            return TutorShipClassifyBean.class;
        } else if ("GETSUBJECTBOOKS".equals(name) || "GETSCREENSUBJECTBOOKS".equals(name)) {
            return SubjectBooks.class;
        }
        return null;
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new CacheParser<S>() {
            @Override
            @SuppressWarnings("unchecked")
            public List<S> parse(BuildResponse<S> response, String json) {
                List<S> list = new ArrayList<>();
                Class<?> bean = beanClass(getBaseType());
                if (bean == null || StringUtils.isEmpty(json)) {
                    return list;
                }
                try {
                    Object value = new Gson().fromJson(json, bean);
                    if (value != null) {
                        list.add((S) value);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "answer not read: " + e);
                }
                return list;
            }
        };
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        ConfigManager config = ConfigManager.getInstance();
        String path = config.getProperty(baseType.name());
        if (StringUtils.isEmpty(path)) {
            path = "/" + baseType.name();
        }
        String url = StringUtils.appendParams(config.getProperty("memberapi") + path, baseType.getMap());
        return new JsonGetRequest(url);
    }
}
