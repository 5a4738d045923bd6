/*
 * Shows the signed page for OrderAction.HasSelectedEditor in the X5 web view, with
 * ChatMainJsBridge attached as its JavaScript bridge. The custom TitleBarView made in
 * createTitleBar is kept so initTitleButtons can restyle the right button and wire both buttons to
 * back and close listeners.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

public class ChatMainWebActivity extends X5JSWebActivity {
    private TitleBarView chatTitleBar;

    @Override
    protected void onSetView() {
        initPlaceholder();
        initTitleButtons();
    }

    @Override
    public TitleBar createTitleBar() {
        // This is the only place chatTitleBar is assigned, and initTitleButtons dereferences it.
        chatTitleBar = new TitleBarView(this);
        return chatTitleBar;
    }

    @Override
    protected String setTitle() {
        // A null title leaves the title text to the base class.
        return null;
    }

    @Override
    protected String webUrl() {
        return ShopUrlFactory.getInstance().getSignedUrl(OrderAction.HasSelectedEditor);
    }

    @Override
    protected String jsFunction() {
        // The bridge name the base class is given. The object behind it is set in initJsBridge.
        return "JavaScriptInterface";
    }

    @Override
    protected void setJSFunction() {
        initJsBridge();
    }


    private void initJsBridge() {
        jsInterface = new ChatMainJsBridge(this, webView);

    }

    private void initTitleButtons() {
        // Clearing the text lets the back-selector drawable stand alone on the right button, which
        // closes the screen.
        chatTitleBar.getRight_button().setText("");
        chatTitleBar.getRight_button().setBackgroundResource(R.drawable.navigationbar_back_selector);
        chatTitleBar.getLeft_button().setOnClickListener(new ChatMainBackClickListener(this));
        chatTitleBar.getRight_button().setOnClickListener(new ChatMainCloseClickListener(this));
    }

    private void initPlaceholder() {

    }


}
