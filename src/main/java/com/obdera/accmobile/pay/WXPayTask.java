/*
 * Runs one WeChat payment in three AsyncTask stages. onPreExecute, on the UI thread, creates and
 * registers the WeChat API, and it cancels the task when WeChat is missing or too old.
 * doInBackground builds a signed order URL from its string arguments, fetches it with an Apache
 * HttpClient and parses the body into a PayReq. onPostExecute sends that request to WeChat or
 * toasts errorMessage, then tells the listener; wxApi and errorMessage carry state between the
 * stages.
 */
package com.obdera.accmobile.pay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.log.Logger;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpResponse;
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
import org.json.JSONException;
import org.json.JSONObject;

import app.pay.wxpay.WXPayCallback;
import app.pay.wxpay.WXPayParser;

/**
 * 微信支付
 *
 */
public class WXPayTask extends AsyncTask<String, Void, PayReq>
{

    private String    appId;
    /**
     * Set in onPreExecute and read in onPostExecute. It stays null when onPreExecute returns at
     * its first check.
     */
    private IWXAPI    wxApi;
    Context           context;
    WXPayCallback     listener;
    /**
     * Written in doInBackground and shown in onPostExecute, and AsyncTask makes that write visible
     * to the UI thread. It ends up holding the server's "msg", the "error-code:" text from
     * httpGet, null when no content came back, or "" otherwise.
     */
    String            errorMessage = "";

    /**
     * @param ct      开始支付的Context
     * @param  appID   微信开放平台申请的APP_ID
     * @param payListener Listener 如果不需要监听支付结果通知提供null.
     */

    public WXPayTask( Context ct, String appID,
                     WXPayCallback payListener) {
        context = ct;
        appId = appID;
        listener = payListener;
    }


    /**
     * 发送GET请求, 返回响应内容; 状态码不是200时返回"error-code:"加状态码.
     */
    public static String httpGet( String url)
    {
        // A null or empty url returns null without any network call, and doInBackground treats
        // that as no content.
        if ( url == null || url.length() == 0 ) {
            Logger.debug( "WXPayer", "httpGet, url is null" );
            return null;
        }

        String result = null;
        HttpClient httpClient = createHttpClient();
        HttpGet httpGet = new HttpGet( url );
        httpGet.setHeader( "authorization", AppInfoUtils.getAuthorization() );


        try {
            HttpResponse response = httpClient.execute( httpGet );
            // Only status 200 returns the body, and an empty body gives null. Any other status
            // returns text such as "error-code:404", the marker that doInBackground checks for.
            if ( response.getStatusLine().getStatusCode() == 200 ) {
                final byte[] bytes = EntityUtils.toByteArray( response.getEntity() );
                if ( bytes != null && bytes.length != 0 ) {
                    result = new String( bytes );
                }
                return result;
            }
            else {
                Logger.debug( "WXPayer", "httpGet fail, status code = "
                        + response.getStatusLine().getStatusCode() );
                result = "error-code:" + response.getStatusLine().getStatusCode();
                return result;
            }

        }catch ( Exception e ) {
            // Any exception from execute or from reading the body falls through to return null.
            Logger.debug( "WXPayer", "httpGet exception, e = " + e.getMessage() );
            e.printStackTrace();
        }finally {
            // Runs after every call, including the returns above, because each call creates its
            // own client and connection manager.
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    private static HttpClient createHttpClient()
    {
        try {
            // An empty key store, loaded from nothing, is handed to the SSLSocketFactory
            // constructor. The sockets themselves come from TlsSocketFactory's own SSLContext.
            KeyStore trustStore = KeyStore.getInstance( KeyStore.getDefaultType() );
            trustStore.load( null, null );
            SSLSocketFactory sf = new TlsSocketFactory( trustStore );
            sf.setHostnameVerifier( SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER );

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion( params, HttpVersion.HTTP_1_1 );
            HttpProtocolParams.setContentCharset( params, HTTP.UTF_8 );

            SchemeRegistry registry = new SchemeRegistry();
            registry.register( new Scheme( "http", PlainSocketFactory.getSocketFactory(), 80 ) );
            registry.register( new Scheme( "https", sf, 443 ) );

            ClientConnectionManager ccm = new ThreadSafeClientConnManager( params, registry );

            return new DefaultHttpClient( ccm, params );
        }catch ( Exception e ) {

            // If any setup step throws, a DefaultHttpClient with default settings is returned, so
            // httpGet always gets a client.
            return new DefaultHttpClient();
        }

    }


    // 错误显示
    private void showToast( String err )
    {
        // Toasts only when context is an Activity; other contexts show nothing. When called from
        // onPreExecute, runOnUiThread runs the toast at once because that is already the UI
        // thread.
        if ( context != null && context instanceof Activity ) {
            ( (Activity) context ).runOnUiThread( new WXPayToastRunnable( this, err ) );
        }
    }


    static class TlsSocketFactory extends SSLSocketFactory
    {
        SSLContext sslContext = SSLContext.getInstance( "TLS" );


        public TlsSocketFactory( KeyStore truststore ) throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException
        {
            super( truststore );

            // 使用系统默认的证书校验
            sslContext.init( null, null, null );
        }


        @Override
        public Socket createSocket() throws IOException
        {
            return sslContext.getSocketFactory().createSocket();
        }


        @Override
        public Socket createSocket( Socket socket, String host, int port, boolean autoClose ) throws IOException
        {
            final Socket sslSocket = sslContext.getSocketFactory().createSocket( socket, host, port, autoClose );
            // The layered socket is checked against the host name, using the verifier set in
            // createHttpClient, before it is returned.
            getHostnameVerifier().verify( host, (SSLSocket) sslSocket );
            return sslSocket;
        }

    }


    @Override
    protected PayReq doInBackground( String... params )
    {
        // params needs at least twelve entries: 0 domain, 1 productFlag, 3 sId, 4 totalFee, 5
        // pClient, 6 wxPlatform, 7 platformSource, 8 version, 9 randomPSK, 10 isFront_Money and 11
        // courseids. Indexes 0 to 3 must be non-empty. Index 2 is checked here, but the URL takes
        // appId from the field.
        if ( TextUtils.isEmpty( params[0] ) || TextUtils.isEmpty( params[1] ) || TextUtils.isEmpty( params[2] ) ||
                TextUtils.isEmpty( params[3] ) ) {
            return null;
        }

        final String requestUrl = buildRequestUrl( params[0], params[1],  appId,
                params[3], params[4], params[5], params[6], params[7], params[8], params[9], params[10], params[11]);

        final String content = httpGet( requestUrl );
        // The body counts as a reply only if it is non-empty and free of the "error-code:" marker.
        // A null body or a status error is copied into errorMessage instead.
        if ( !TextUtils.isEmpty( content ) && !content.contains( "error-code:" ) ) {
            Logger.debug( "WXPay", content );
            final PayReq payReq = WXPayParser.parseJsonBodyPayReq( content );
            // When the parser returns no PayReq, the server's "msg" becomes the toast text. A body
            // that is not JSON leaves errorMessage unchanged.
            if ( payReq == null ) {
                try {
                    JSONObject jsonObject = new JSONObject( content );
                    errorMessage = jsonObject.optString( "msg" );
                }catch ( JSONException e ) {
                    e.printStackTrace();
                }
            }
            return payReq;
        }
        else {
            errorMessage = content;
        }
        Logger.debug( "WXPay", "doInBackground:payReq = null!" );
        return null;
    }


    public String buildRequestUrl( String domain, String productFlag, String appId, String sId,
                                     String totalFee, String pClient, String wxPlatform, String platformSource,
                                     String version, String randomPSK, String isFront_Money, String courseids)
    {
        // appId, sId and totalFee must be non-empty. Otherwise null is returned, httpGet returns
        // null, and the task ends with no PayReq.
        if ( !TextUtils.isEmpty( appId ) && !TextUtils.isEmpty( sId ) && !TextUtils.isEmpty( totalFee ) ) {
            final Map<String, String> args = new HashMap<String, String>();
            // The same time string is sent as "time" and hashed into pkey, so the two always
            // match.
            final String time = DateUtil.formatDate( new Date() );

            args.put( "appFlag", pClient );
            args.put( "ltime", wxPlatform );
            args.put( "version", version );
            args.put( "platformSource", platformSource );
            args.put( "time", time );
            args.put( "appid", appId );
            args.put( "sid", sId );
            args.put( "totalFee", totalFee );
            args.put( "isfrontMoney", isFront_Money );
            args.put( "courseids", courseids );

            // pkey is the UTF-8 MD5 of appId, sId, totalFee, time, randomPSK, version,
            // platformSource and productFlag joined with no separator, so the order of these
            // appends fixes the digest. randomPSK and productFlag are hashed but not sent as
            // parameters.
            final StringBuilder pKeyBuilder = new StringBuilder();
            pKeyBuilder.append( appId );
            pKeyBuilder.append( sId );
            pKeyBuilder.append( totalFee );
            pKeyBuilder.append( time );
            pKeyBuilder.append( randomPSK );
            pKeyBuilder.append( version );
            pKeyBuilder.append( platformSource );
            pKeyBuilder.append( productFlag );

            final String pKey = Md5Util.md5Utf8( pKeyBuilder.toString() );
            args.put( "pkey", pKey );
            return StringUtils.buildUrl( domain, args );
        }
        else {
            Log.e( "WXPay", String.format(
                    "param has null.appid=%s,sid=%s,totalFee=%s", appId,
                    sId, totalFee ) );
            return null;
        }
    }


    @Override
    protected void onPostExecute( PayReq payReq )
    {
        // 执行支付
        if ( payReq != null ) {
            wxApi.sendReq( payReq );
        }
        else {
            ToastUtils.show( context, errorMessage, Toast.LENGTH_SHORT );
            Logger.debug( "WXPay", "onPostExecute:payReq = null!" );
        }
        // The listener gets onPayFinished whether the PayReq was sent or the error was toasted. It
        // is not called when onPreExecute cancelled the task.
        if ( listener != null ) {
            listener.onPayFinished();
        }
    }

    @Override
    protected void onPreExecute()
    {
        // This return does not cancel the task, so doInBackground and onPostExecute still run.
        // The WeChat checks below cancel it, so neither runs after them.
        if ( context == null || TextUtils.isEmpty( appId ) ) {
            Logger.debug( "WXPay", "[WXTask]context==null||TextUtils.isEmpty(mAppId)" );
            return;
        }

        // 检查微信API版本，如果失败，退出
        wxApi = WXAPIFactory.createWXAPI( context, appId );
        // A missing WeChat app is checked before the API level, so getWXAppSupportAPI runs only
        // when the app is installed. Each failure toasts a string from the app's resources.
        if ( wxApi == null || !wxApi.isWXAppInstalled() ) {
            showToast( context.getResources().getString( R.string.err_wx_no_install ) );
            cancel( false );
            return;
        }
        else if ( wxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT ) {
            showToast( context.getResources().getString( R.string.err_wx_version_no_support ) );
            cancel( false );
            return;
        }
        else {
            // 注册
            wxApi.registerApp( appId );
        }

        // onAppRegistered is reached only after registerApp. The early return and both cancels
        // skip it.
        if ( listener != null ) {
            listener.onAppRegistered();
        }

    }

}
