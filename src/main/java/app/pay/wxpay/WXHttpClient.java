/*
 * Fetches a prepay order over HTTPS. buildSignedUrl adds a time, two ids and an MD5 pkey to a base
 * URL. httpGet sends that URL with an authorization header and returns the body text, or null on
 * any failure. Each httpGet builds its own client through createHttpClient, which registers plain
 * HTTP and TlsSocketFactory-backed HTTPS, and shuts that client down before returning.
 */
package app.pay.wxpay;

import android.text.TextUtils;
import android.util.Log;

import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Date;
import java.util.HashMap;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 从APP服务端获取预订单的https请求
 **/
public class WXHttpClient {

	/**
	 * @param urlString url链接
	 * @return 返回下载的内容，
	 */
    public static String httpGet(String urlString) {
    	// Stays null, so an empty body returns null just like a failed request.
    	String result = null;
        if (urlString == null || urlString.length() == 0) {
            Log.e("WXPayer", "httpGet, url is null");
            return null;
        }

        // A new client is made for every call and shut down in the finally block, so no connection
        // is reused between calls.
        HttpClient httpClient = createHttpClient();
        HttpGet get = new HttpGet(urlString);
        get.setHeader("authorization", AppInfoUtils.getAuthorization());
        try {
            HttpResponse resp = httpClient.execute(get);
            // Only status 200 counts as success; any other code is logged and gives null.
            if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                byte[] buffer = EntityUtils.toByteArray(resp.getEntity());
                if(buffer == null || buffer.length == 0){
                	return result;
                }
                // Decodes with the platform default charset, not a charset the response declares.
                return new String(buffer);
            } else {
                Log.e("WXPayer",
                        "httpGet fail, status code = " + resp.getStatusLine().getStatusCode());
                return null;
            }

        } catch (Exception e) {
            // Any exception, including I/O and protocol errors, ends as null instead of being
            // thrown.
            Log.e("WXPayer", "httpGet exception, e = " + e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * @return HttpsClient
     * @Comment 创建支持https的HttpClient
     */
    private static HttpClient createHttpClient() {
        try {
            // An empty keystore of the default type, loaded from a null stream; it only satisfies
            // the parent constructor, since TlsSocketFactory makes its sockets from its own
            // SSLContext.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactory sf = new TlsSocketFactory(trustStore);
            // The library's browser-compatible rule checks the hostname after the handshake.
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme(
                    "http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            // Thread-safe manager over both schemes, built from the same HTTP/1.1, UTF-8 params as
            // the client.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // If any step of the setup throws, a plain DefaultHttpClient with the library's
            // default schemes is used instead.
            return new DefaultHttpClient();
        }
    }
    
    /**
     * 根据bankId、totalFee和当前时间生成一个带有pkey签名的url
     * */
    public static String buildSignedUrl(String url, String key, String appId, String orderId, String productCost){
    	
    	 // Only appId and orderId are required; if either is null or empty, no URL is built and
    	 // httpGet later rejects the null.
    	 if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(orderId) ) {
             Log.e("WXPay", String.format("param has null.appid=%s,sid=%s,totalFee=%s", appId, orderId, productCost));
             return null;
         }
    	 HashMap map = new HashMap<String, String>();
         // The same dateTime string goes into both the time parameter and the signature input, so
         // the two always match.
         String dateTime = DateUtil.format(new Date());

         map.put("time", dateTime);
         // The query key totalFee carries orderId and bankId carries appId, as the code writes
         // them.
         map.put("totalFee", orderId);
         map.put("bankId", appId );
         // The sign is the MD5 of the plain concatenation appId + orderId + dateTime + key, for
         // example appId "a1", orderId "o9", time T and key K hash "a1o9TK". The key itself never
         // goes into the map, so it is not in the URL.
         String sign = com.obdera.framework.crypto.Md5Util.md5Utf8(appId + orderId + dateTime + key);
         map.put("pkey", sign);
         return StringUtils.buildUrl(url, map);
    }
    

    /**
     * 使用系统默认证书校验的TLS SocketFactory
     */
    static class TlsSocketFactory extends SSLSocketFactory {

        /**
         * Field initializers run after super(truststore) returns, so this context exists before
         * the constructor calls init; getInstance can throw the NoSuchAlgorithmException the
         * constructor declares.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
                KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);
            // Null key managers, trust managers and random source select the platform defaults,
            // and no client certificate is sent.
            sslContext.init(null, null, null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                throws IOException, UnknownHostException {
            // Layers TLS over an existing connected socket using this context instead of the
            // parent's.
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            // Unconnected sockets also come from this context, so both socket paths use the same
            // TLS setup.
            return sslContext.getSocketFactory().createSocket();
        }

    }
}
