/*
 * Web screen for binding a phone number. It supplies its own title bar with a close button,
 * installs BindPhoneJsInterface as the script bridge and loads the member-site page for the
 * current user.
 */
package com.obdera.accmobile.notice.ui;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.framework.util.ConfigManager;
import com.obdera.web.X5JSWebActivity;

/**
 * 描述：绑定手机的Web
 */
public class BindingPhoneWebActivity extends X5JSWebActivity {
    private TitleBarView titleBarView;
    private String bindPhonePath = "/mobilewap/wap/bangding/bindMobile.shtm?uid=";

    /**
     * 设置自定义的标题
     *
     * @return 返回自定义标题
     */
    @Override
    public com.obdera.baseui.activity.views.TitleBar createTitleBar() {
        titleBarView = new TitleBarView(this);
        titleBarView.getTitle_text().setText("绑定手机");
        return titleBarView;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    /**
     * 设置标题栏左按钮的点击事件
     */
    @Override
    protected void onSetView() {
        // Dereferences titleBarView, so it relies on createTitleBar having run first.
        titleBarView.getLeft_button().setOnClickListener(new CloseClickListener(BindingPhoneWebActivity.this));
    }

    /**
     * 设置js交互
     */
    @Override
    protected void setJSFunction() {
        jsInterface = new BindPhoneJsInterface(this, webView);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    /**
     * 设置模块地址
     */
    @Override
    protected String webUrl() {
        // The URL is the "memberapi" property, then the fixed path, then the session uid; for
        // example, uid 42 ends it with bindMobile.shtm?uid=42.
        return ConfigManager.getInstance().getProperty("memberapi") + bindPhonePath + SessionFacade.getUid();
    }
}
