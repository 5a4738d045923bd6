package media.playurl;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import media.PlayLog;

/**
 * Asks the HLS "ssec" address of an item for the stream to play: the answer is JSON with a code,
 * the stream's address ("url") and its key ("key"). sourceType chooses the stream: "0" video,
 * "1" audio.
 */
public class HlsResponseRequester {

    /** The stream asked for: "0" video, "1" audio. Shared by all players. */
    public static String sourceType = "0";

    private static final class Holder {
        private static final HlsResponseRequester INSTANCE = new HlsResponseRequester();
    }

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static HlsResponseRequester getInstance() {
        return Holder.INSTANCE;
    }

    private HlsResponseRequester() {
    }

    public Observable<HlsResponseBean> requestHlsResponse(final PlayUrlBean bean) {
        return Observable.fromCallable(new java.util.concurrent.Callable<HlsResponseBean>() {
            @Override
            public HlsResponseBean call() throws Exception {
                return request(bean);
            }
        }).subscribeOn(Schedulers.io());
    }

    private HlsResponseBean request(PlayUrlBean bean) throws Exception {
        if (bean == null || TextUtils.isEmpty(bean.getHlsIpSsecPlayUrl())) {
            throw new PlayUrlException(1001, "HlsResponseRequester: no ssec address");
        }
        HttpUrl url = HttpUrl.parse(bean.getHlsIpSsecPlayUrl());
        if (url == null) {
            throw new PlayUrlException(1001, "HlsResponseRequester: bad ssec address " + bean.getHlsIpSsecPlayUrl());
        }
        url = url.newBuilder().setQueryParameter("sourceType", sourceType).build();
        Response response = client.newCall(new Request.Builder().url(url).get().build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new PlayUrlException(2, "HlsResponseRequester: http " + response.code());
            }
            String body = response.body().string();
            PlayLog.debug("HlsResponseRequester", "response: " + body);
            JSONObject json = new JSONObject(body);
            HlsResponseBean result = new HlsResponseBean();
            result.setCode(json.optInt("code"));
            result.setUrl(json.optString("url", null));
            result.setKey(json.optString("key", null));
            if (TextUtils.isEmpty(result.getUrl())) {
                throw new PlayUrlException(3, "HlsResponseRequester: no url in answer");
            }
            return result;
        } finally {
            response.close();
        }
    }
}
