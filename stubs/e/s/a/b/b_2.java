package e.s.a.b;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the Zhuge analytics SDK (ZhugeSDK), under the name the app's code uses; no registry
 * serves it, so tracking calls do nothing. One instance ({@link #a()}); b() turns the SDK's log
 * on, a(url, backupUrl) sets the upload address, a(context, appKey, channel) starts it,
 * a(context, uid, user) names the user, a(context, event) and b(context, event, properties) track
 * an event.
 */
public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    public void b() {
    }

    public void a(String uploadUrl, String backupUrl) {
    }

    public void a(Context context, String appKey, String channel) {
    }

    public void a(Context context, String uid, JSONObject user) {
    }

    public void a(Context context, String eventName) {
    }

    public void b(Context context, String eventName, JSONObject properties) {
    }
}
