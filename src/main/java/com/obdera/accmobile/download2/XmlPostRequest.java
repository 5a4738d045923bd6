/*
 * Volley request that POSTs a string body as UTF-8 XML and turns the reply into a string map.
 * setParams must be called before the request is sent, since getBody reads params[0] as a String.
 * The reply bytes are parsed by ChapterParser.parseMap and handed to the listener given to the
 * constructor.
 */
package com.obdera.accmobile.download2;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.edu.request.ChapterParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * XML数据提交
 */
public class XmlPostRequest extends Request<Map<String, String>> {
    /**
     * This is a raw listener type, so deliverResponse passes the parsed map through without a
     * compile-time type check.
     */
    private Response.Listener listener;
    private Object[] params;

    public XmlPostRequest(String url, Response.Listener listener,
                             Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public static Map<String, String> parseResponseMap(Object response) {

        return ChapterParser.parseMap(response);
    }

    public InputStream toInputStream(NetworkResponse response)
            throws UnsupportedEncodingException {
        return response != null ? new ByteArrayInputStream(response.data) : null;
    }

    @Override
    protected void deliverResponse(Map<String, String> response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public void setParams(Object[] params) {
        this.params = params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // String.getBytes uses the platform default charset, which is UTF-8 on Android and matches
        // the declared content type.
        return ((String) params[0]).getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "text/xml; charset=UTF-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("Charset", "UTF-8");
        header.put("Content-Type", "text/xml; charset=UTF-8");
        return header;
    }

    /**
     * Any exception from parsing becomes a ParseError, which Volley delivers to the error listener
     * instead. On success the cache headers are taken from the reply.
     */
    @Override
    protected Response<Map<String, String>> parseNetworkResponse(
            NetworkResponse response) {
        Map<String, String> map;
        try {
            map = parseResponseMap(toInputStream(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ParseError());
        }
        return Response.success(map, HttpHeaderParser.parseCacheHeaders(response));
    }
}
