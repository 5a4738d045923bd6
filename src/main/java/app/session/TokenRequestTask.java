/*
 * Base for steps that depend on a signed token request. buildTokenUrl assembles the signed URL,
 * and requestToken sends it through the application's Volley queue with two listener objects that
 * each receive this task. Subclasses implement execute: in this package, WarningParamsTask
 * rebuilds the watchdog's warning parameters and RetryWarningTask re-queues a warning check.
 */
package app.session;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class TokenRequestTask {

    public static String buildTokenUrl(Context context, String platformSource) {
        String time = DateUtil.format(new Date());
        PackageInfo pi = PackageInfoUtil.getPackageInfo(context);
        String version = pi.versionName;
        String channel = AppInfoUtils.getChannel(context);
        String privateKey = ConfigManager.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY");
        // request signature over source, version, time, private key and channel
        String pkey = Md5Util.md5Utf8(platformSource + version + time + privateKey + channel);
        // Only pkey, source, version and time are sent; the private key and channel enter the
        // signature alone, so the time placed here must be the one that was hashed.
        Map<String, String> params = new HashMap<>();
        params.put("pkey", pkey);
        params.put("platformSource", platformSource);
        params.put("version", version);
        params.put("time", time);
        // The endpoint is the configured course API base followed by the configured token path.
        String url = ConfigManager.getInstance().getProperties().getProperty("courseapi") + ConfigManager.getInstance().getProperties().getProperty("GET_TOKEN_API");
        return StringUtils.buildUrl(url, params);
    }

    public void requestToken(Context mContext, String platformSource) {
        String url = buildTokenUrl(mContext, platformSource);
        StringRequest request = new StringRequest(url, new TokenRefreshListener(this), new TokenRefreshErrorListener(this));
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    public abstract void execute();
}
