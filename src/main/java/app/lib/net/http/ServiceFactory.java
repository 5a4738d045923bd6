package app.lib.net.http;

import com.obdera.net.http.usual.RequestService;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Makes the Retrofit services of the plain HTTP requests. Every request names its full URL, so
 * the base URL only completes relative ones. Bodies are read and sent as text.
 */
public class ServiceFactory {

    private static final String BASE_URL = "http://localhost/";
    private static final Map<String, RequestService> SERVICES = new HashMap<>();

    /**
     * The service for this name (null names the default one), made once.
     */
    public static synchronized RequestService getService(String serviceName) {
        String key = serviceName == null ? "" : serviceName;
        RequestService service = SERVICES.get(key);
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
            service = retrofit.create(RequestService.class);
            SERVICES.put(key, service);
        }
        return service;
    }

    /** Reads response bodies as String and writes String bodies as text/plain. */
    static final class StringConverterFactory extends Converter.Factory {
        private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        value.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) {
                    return RequestBody.create(TEXT, value);
                }
            };
        }
    }
}
