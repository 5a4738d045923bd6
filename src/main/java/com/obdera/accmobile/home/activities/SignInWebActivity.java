/*
 * Opens a web sign-in page whose address comes from ShopUrlFactory's signed URL for
 * OrderAction.SIGN_IN_WEB. It returns null for the title and JS function and leaves both setup
 * hooks empty. Its custom title bar shows a right button labelled with the sign_in string, and
 * both the divider and that button get listeners built with this activity. Whenever the activity
 * restarts, the page reloads so it does not show stale content.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

public class SignInWebActivity extends X5JSWebActivity {


    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void onSetView() {

    }

    @Override
    protected String webUrl() {
        OrderAction action = OrderAction.SIGN_IN_WEB;
        return ShopUrlFactory.getInstance().getSignedUrl(action);
    }

    @Override
    protected void setJSFunction() {

    }

    @Override
    public TitleBar createTitleBar() {
        TitleWithDividerView titleBar = new TitleWithDividerView(this);
        titleBar.divider.setOnClickListener(new SignInFinishClickListener(this));
        titleBar.getRight_button().setVisibility(View.VISIBLE);
        titleBar.getRight_button().setText(getResources().getString(R.string.sign_in));
        titleBar.getRight_button().setOnClickListener(new SignInRuleClickListener(this));
        return titleBar;
    }

    @Override
    protected String jsFunction() {
        return null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // webView can still be null here, so it is reloaded only if it exists.
        if (webView != null) {
            webView.reload();
        }
    }
}
