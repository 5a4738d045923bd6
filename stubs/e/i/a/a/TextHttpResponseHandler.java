// Stand-in for android-async-http (TextHttpResponseHandler, renamed e.i.a.a in the code): not served.
package e.i.a.a;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * Response handler that hands the body over as text (UTF-8).
 */
public abstract class TextHttpResponseHandler extends ResponseHandler {

    public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

    public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        onSuccess(statusCode, headers, toText(body));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        onFailure(statusCode, headers, toText(body), error);
    }

    static String toText(byte[] body) {
        if (body == null) {
            return null;
        }
        try {
            return new String(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(body);
        }
    }
}
