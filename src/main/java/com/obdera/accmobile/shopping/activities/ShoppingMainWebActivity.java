/*
 * Shows a web page for choosing a class in a transparent window, with no title bar, status view or
 * error view. registerEventBus reads the from, courseIDs, majorId and eduSubjectID extras and
 * saves the major id. initViews builds the signed URL from those fields, so registerEventBus has
 * to run before it. initData then creates the JS bridge, loads the page and sizes the window.
 * loadCart asks the server about one course, with AddToCartCallback handling the reply, and the
 * back key posts a startplay event before closing.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5ProgressWebView;

/**
 * 选择班次页
 *
 */
public class ShoppingMainWebActivity extends BaseModelActivity {

    private TextView titleView;
    private X5ProgressWebView webView;
    private LinearLayout backLayout;
    /**
     * Created in initData and added to the WebView under the name JavaScriptInterface, so the
     * page's scripts can call it.
     */
    public JsBridge jsInterface;
    private String majorId;
    private String eduSubjectId;
    String from;
    private String courseIds;
    Context activityContext;
    private String url;
    private PagedRequest cartRequest;
    boolean isLoaded;


    /**
     * Makes the window non-touch-modal and notified of outside touches. It then gives the window a
     * transparent background, bottom gravity and the display's width, and finally sets both width
     * and height to MATCH_PARENT.
     */
    private void setupWindow() {
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        getWindow().setBackgroundDrawableResource(R.color.trans);
        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int Height = d.getHeight();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = width;
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public TitleBar createTitleBar() {
        // Returning null here and in the next two methods leaves this page without a title bar,
        // status view or error view.
        return null;
    }

    public StatusView createStatusView() {
        return null;
    }

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    private String jsInterfaceName() {
        return "JavaScriptInterface";
    }

    private void createJsInterface() {
        jsInterface = new ShoppingWebJsInterface(this, webView.webView);
    }

    private void loadWebPage() {
        webView.webView.addJavascriptInterface(jsInterface, jsInterfaceName());
        webView.webView.setWebViewClient(new ShoppingWebViewClient(this));
        webView.webView.loadUrl(url);
    }

    protected String buildUrl() {
        // Uses the select-class action by default. When from is shoppingcart it switches to
        // NEW_SELECT_BC and adds the cart's course ids. Both cases add the major and subject ids,
        // and ShopUrlFactory returns the signed URL.
        RequestType type = OrderAction.NEW_SELECT_CLASS;
        if (!StringUtils.isEmpty(from)) {
            if ("shoppingcart".equals(from)) {
                // 从购物车跳转过来，加入选课参数
                type = OrderAction.NEW_SELECT_BC;
                type.addParam("courseIDs", courseIds);
            }
        }
        type.addParam("courseEduID", majorId);
        type.addParam("eduSubjectID", eduSubjectId);
        return ShopUrlFactory.getInstance().getSignedUrl(type);
    }

    /* 异步获取cart */
    final void loadCart(String courseId) {
        // The request is created once, and its four parameters are reset on each call. This page
        // passes the given course as selectCourse, with empty productids, isCart 0 and
        // isProductNum 0. The cart page's load instead sends isCart 1.
        if (cartRequest == null) {
            cartRequest = new PagedRequest<>(ShoppingAction.SHOPPING_GET_MOBILE_CART, new AddToCartCallback(ShoppingMainWebActivity.this));
        }
        // 参数初始化
        cartRequest.getRequestType().addParam("productids", "");
        cartRequest.getRequestType().addParam("selectCourse", courseId);
        cartRequest.getRequestType().addParam("isCart", "0");
        cartRequest.getRequestType().addParam("isProductNum", "0");
        cartRequest.execute();
    }

    @Override
    protected void onDestroy() {
        org.simple.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back key event, ignoring repeats. It posts a startplay event with
        // an empty bundle, finishes, and returns true so the default back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Bundle mbundle = new Bundle();
            org.simple.eventbus.EventBus.getDefault().post(mbundle, "startplay");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (X5ProgressWebView) findViewById(R.id.webview_video);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        url = buildUrl();

    }

    @Override
    protected void initData() {
        // The bridge must exist before loadWebPage adds it to the WebView.
        createJsInterface();
        loadWebPage();
        setupWindow();
    }

    @Override
    protected void initListeners() {
        titleView.setOnClickListener(new WebStartPlayClickListener(this));
        backLayout.setOnClickListener(new WebCloseClickListener(this));
    }

    @Override
    protected void registerEventBus() {
        // The intent extras are read here, before initViews builds the URL from them.
        activityContext = this;
        from = getIntent().getStringExtra("from");
        courseIds = getIntent().getStringExtra("courseIDs");
        majorId = getIntent().getStringExtra("majorId");
        eduSubjectId = getIntent().getStringExtra("eduSubjectID");
        AppPreferences.getInstance().setLastMajorId(majorId);
        org.simple.eventbus.EventBus.getDefault().register(this);
    }

    protected void initBaseViews() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_shopping_web);
    }
}
