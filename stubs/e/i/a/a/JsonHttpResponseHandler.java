// Stand-in for android-async-http (JsonHttpResponseHandler, renamed e.i.a.a in the code): not served.
package e.i.a.a;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler that hands a JSON object body over parsed; a body that is no JSON object is a
 * failure.
 */
public class JsonHttpResponseHandler extends TextHttpResponseHandler {

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        JSONObject json;
        try {
            json = new JSONObject(responseString == null ? "" : responseString.trim());
        } catch (JSONException e) {
            onFailure(statusCode, headers, responseString, e);
            return;
        }
        onSuccess(statusCode, headers, json);
    }
}
