/*
 * Runs a network diagnosis page in a JavaScript-enabled WebView. updateUI starts
 * HostResolveThread, then sets the WebView's clients. buildSpeedTestUrl signs a speed-test request
 * from portalName and memberName, package-visible fields that helper classes given this activity
 * can set. showLoading and hideLoading toggle an animated loading image.
 */
package com.obdera.accmobile.personal.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络诊断
 */
public class NetWorkActivity extends BaseModelActivity {

    /**
     * Both start empty and are joined into the signed data string; unset values still produce the
     * labels with nothing after them.
     */
    String portalName = "";
    String memberName = "";
    WebView webView;
    private ImageView loadingImage;
    Handler handler = new NetWorkLoadHandler(this);

    private WebViewClient webViewClient = new NetWorkWebViewClient(this);
    private WebChromeClient webChromeClient = new NetWorkWebChromeClient(this);

    @Override
    protected void updateUI() {
        // The resolve thread starts before the WebView gets its settings and clients, so its work
        // runs alongside that setup.
        runSpeedTest();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    protected void findViews() {
        webView = (WebView) findViewById(R.id.network_webView);
        loadingImage = (ImageView) findViewById(R.id.netwearloading);
        titleBar.getTitle_text().setText(getString(R.string.diagnosis_my_network));
        titleBar.getRight_button().setVisibility(View.GONE);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_network_laout);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new NetWorkFinishListener(this));
    }

    @Override
    protected void release() {

    }

    private void runSpeedTest() {
        HostResolveThread thread = new HostResolveThread(NetWorkActivity.this);
        thread.start();
    }

    String buildSpeedTestUrl() {
        // The fixed source value 1 goes both into the signature input and out as the
        // platformSource parameter.
        int platformSource = 1;
        Map<String, String> params = new HashMap<>();
        String time = DateUtil.formatDate(new Date());
        // Read from the configured properties; if the key is absent, getProperty returns null and
        // string concatenation puts "null" into the signature input.
        String kPersonWeb = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY");
        String data = "portal：" + portalName + " member：" + memberName;
        // The signature input is source, time, data and the configured key joined in that order,
        // and only its UTF-8 MD5 is sent as pkey. For time T and data D it is "1" + T + D + key.
        String pkey = "" + platformSource + time + data + kPersonWeb;
        params.put("pkey", Md5Util.md5Utf8(pkey));
        params.put("time", time);
        params.put("platformSource", "" + platformSource);
        params.put("data", data);
        // The four parameters are appended to a base URL that already carries a query.
        return StringUtils.appendParams("http://member.learning-site.example/mobilewap/wap/school/networkInfo/speedTest.shtm?siteID=1", params);
    }

    public void hideLoading() {
        loadingImage.setVisibility(View.GONE);
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.stop();
    }

    public void showLoading() {
        loadingImage.setVisibility(View.VISIBLE);
        final AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        // Starting is posted to the view's queue so it runs after the current UI pass;
        // AnimationStartRunnable receives the drawable.
        loadingImage.post(new AnimationStartRunnable(this, animationDrawable));
    }
}
