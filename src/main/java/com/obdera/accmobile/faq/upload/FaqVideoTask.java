package com.obdera.accmobile.faq.upload;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.faq.entity.FaqChapterInfo;
import com.obdera.accmobile.faq.entity.FaqChapterMsg;
import com.obdera.accmobile.faq.entity.FaqInfo;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads what a chapter question needs (FAQ_CAPTER) with a JSON GET request: the inputs to fill
 * ("faqInfoList") and the chapters to pick from ("chapterList"), as one FaqChapterInfo whose code
 * is the reply's. No loader and no data provider are supplied.
 */
public class FaqVideoTask<S> extends BaseProvider<S> {
    public FaqVideoTask(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new ChapterParser<>();
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        return new JsonGetRequest(new FaqParamBuilder().getRequestUrl(baseType));
    }

    /**
     * Reads the reply into one FaqChapterInfo; text that is not JSON gives null.
     */
    private static class ChapterParser<S> extends CacheParser<S> {
        private final Gson gson = new Gson();

        @SuppressWarnings("unchecked")
        @Override
        public List<S> parse(BuildResponse<S> response, String result) {
            try {
                JSONObject json = new JSONObject(result);
                FaqChapterInfo info = new FaqChapterInfo();
                info.setCode(json.optString("code"));
                info.setFaqInfos(this.<FaqInfo>readList(json.optJSONArray("faqInfoList"),
                        new TypeToken<List<FaqInfo>>() { }));
                info.setFaqChapterMsgs(this.<FaqChapterMsg>readList(json.optJSONArray("chapterList"),
                        new TypeToken<List<FaqChapterMsg>>() { }));
                List<S> items = new ArrayList<>();
                items.add((S) info);
                return items;
            } catch (JSONException | NullPointerException e) {
                return null;
            }
        }

        private <T> List<T> readList(JSONArray array, TypeToken<List<T>> type) {
            if (array == null) {
                return new ArrayList<>();
            }
            List<T> list = gson.fromJson(array.toString(), type.getType());
            return list == null ? new ArrayList<T>() : list;
        }
    }
}
