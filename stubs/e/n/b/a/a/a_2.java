package e.n.b.a.a;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's sign-in settings (AuthInfo, under the name the app's share code
 * uses): app key, redirect address and scope.
 */
public class a_2 {

    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
