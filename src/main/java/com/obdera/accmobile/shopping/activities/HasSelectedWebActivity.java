/*
 * Shows a signed shopping-cart web page for the current major. Its title bar has an edit button
 * that opens EditorHasSelectedWebActivity and is visible only when a user id is stored. Page
 * scripts call gotoOrderPay with a JSON string to open OrderWebActivity for the chosen courses.
 * The page is loaded again on every resume, including the first one right after the load in the
 * base onCreate. The back key always closes the screen instead of going back in the page history.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.ui.widget.AppTitleBar;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtil;
import com.obdera.web.js.JsBridge2;

import org.json.JSONException;
import org.json.JSONObject;

public class HasSelectedWebActivity extends BaseX5JSWebActivity {
    private AppTitleBar appTitleBar;
    String majorId = "";

    @Override
    public TitleBar createTitleBar() {
        appTitleBar = new AppTitleBar(this);
        appTitleBar.getTitleText().setText("购物车");
        return appTitleBar;
    }

    @Override
    protected void initJsInterface() {
        // Read here because the base onCreate calls initJsInterface before getUrl, so buildUrl
        // already sees the major id. createTitleBar has also run by now, so appTitleBar is set.
        majorId = AppConfig.getInstance().getMajorId();
        // An empty or missing user id hides the edit button, but the click listener is attached
        // either way.
        if (!StringUtil.isNotEmpty(AppConfig.getInstance().getUserId())) {
            appTitleBar.getRightButton().setVisibility(View.GONE);
        } else {
            appTitleBar.getRightButton().setVisibility(View.VISIBLE);
            appTitleBar.getRightButton().setText("编辑");
        }
        appTitleBar.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HasSelectedWebActivity.this, EditorHasSelectedWebActivity.class);
                startActivity(intent);
            }
        });
        jsInterface = new JsBridge2() {
            @JavascriptInterface
            public void gotoOrderPay(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String courseids = jsonObject.getString("courseids");
                    String courseEduID = jsonObject.getString("courseEduID");
                    Intent intent = new Intent(HasSelectedWebActivity.this, OrderWebActivity.class);
                    intent.putExtra("courseids", courseids);
                    intent.putExtra("courseEduID", courseEduID);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
    }

    @Override
    protected String getUrl() {
        return buildUrl();
    }

    private String buildUrl() {
        // Adds the major id as a parameter and has ShopUrlFactory sign the URL.
        RequestType params = OrderAction.HasSelected;
        params.addParam("majorId", majorId);
        return ShopUrlFactory.getInstance().getSignedUrl(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appTitleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Rebuilds the URL, so a changed major id takes effect whenever the screen comes back to
        // the front.
        webView.loadUrl(buildUrl());
    }

    @Override
    protected void onImageLongClick() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getJsInterfaceName() {
        // Scripts in the page reach the bridge under this global name.
        return "JavaScriptInterface";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Replaces the base back handling, so the screen closes even when the page has history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
