package framework.kit.rxhttp.service;

import android.text.TextUtils;

import com.obdera.net.http.rx.RxRequestService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Makes the Retrofit services of the Rx requests, one for each base address. A service method
 * answers with an Observable that sends the call when subscribed and emits the body of a 2xx
 * answer (as text, or as the ResponseBody itself); other answers end it with an HttpException.
 */
public class RxServiceFactory {

    private static final String DEFAULT_BASE_URL = "http://localhost/";
    private static final Map<String, RxRequestService> SERVICES = new HashMap<>();
    private static OkHttpClient client;

    public static synchronized RxRequestService create(String baseUrl) {
        String base = TextUtils.isEmpty(baseUrl) ? DEFAULT_BASE_URL : baseUrl;
        if (!base.endsWith("/")) {
            base += "/";
        }
        RxRequestService service = SERVICES.get(base);
        if (service == null) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
            service = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RxRequestService.class);
            SERVICES.put(base, service);
        }
        return service;
    }
}
