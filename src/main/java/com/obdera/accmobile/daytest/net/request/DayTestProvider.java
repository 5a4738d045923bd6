package com.obdera.accmobile.daytest.net.request;

import android.net.Uri;

import com.obdera.accmobile.daytest.net.api.RequestFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.util.ConfigManager;

import java.util.Map;
import java.util.Properties;

/**
 * Fetches a daily practice request from the courseapi server: the path is the settings key named
 * after the request ("/NAME" when the key is missing), the query the signed parameters of
 * RequestFactory. Nothing is cached.
 */
public class DayTestProvider<S> extends BaseProvider<S> {

    public DayTestProvider(RequestType request, ProviderCallback<S> callback) {
        super(request, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new DayTestParser<>();
    }

    @Override
    public BaseRequest2 createRequest() {
        Properties config = ConfigManager.getInstance().getConfig();
        String path = config.getProperty(baseType.name());
        if (path == null) {
            path = "/" + baseType.name();
        }
        Uri.Builder builder = Uri.parse(config.getProperty("courseapi") + path).buildUpon();
        for (Map.Entry<String, String> entry : RequestFactory.getInstance().build(baseType).entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return new JsonGetRequest(builder.toString());
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }
}
