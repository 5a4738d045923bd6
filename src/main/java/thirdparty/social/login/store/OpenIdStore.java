package thirdparty.social.login.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;

/**
 * Keeps the WeChat openid of the signed-in user for the social login: the last one saved wins.
 */
public class OpenIdStore {
    private static final String PREFS_NAME = "social_login";
    private static final String KEY_OPEN_ID = "wechat_open_id";

    private static OpenIdStore instance;

    private OpenIdStore() {
    }

    public static synchronized OpenIdStore getInstance() {
        if (instance == null) {
            instance = new OpenIdStore();
        }
        return instance;
    }

    /** Stores the openid; before the application exists it is not kept. */
    public void saveOpenId(String openId) {
        Context context = BaseVolleyApplication.context;
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_OPEN_ID, openId).apply();
    }
}
