/*
 * Web page for editing the courses already in the cart. It loads the signed HasSelectedEditor URL
 * and exposes CourseDeleteJsInterface to page script under the name JavaScriptInterface. It also
 * gives the title bar a 完成 button, with separate back and close listeners.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

/**
 * 已选入购物车的课程编辑完成页
 */
public class EditorHasSelectedWebActivity extends X5JSWebActivity {
    /**
     * Created in createTitleBar and read in onSetView, so createTitleBar has to run first or
     * onSetView dereferences null.
     */
    private TitleBarView titleBar;

    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleBarView(this);
        titleBar.getTitle_text().setText("购物车");
        return titleBar;
    }

    @Override
    protected void setJSFunction() {
        // Built on the webView field, so it needs the base activity to have created the web view
        // already.
        jsInterface = new CourseDeleteJsInterface(this, webView);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onSetView() {
        titleBar.getRight_button().setText("完成");
        titleBar.getLeft_button().setOnClickListener(new EditorBackClickListener(this));
        titleBar.getRight_button().setOnClickListener(new EditorCloseClickListener(this));
    }

    @Override
    protected String webUrl() {
        // 获取对应的编辑页面
        return ShopUrlFactory.getInstance().getSignedUrl(OrderAction.HasSelectedEditor);
    }

    @Override
    protected String setTitle() {
        return null;
    }
}
