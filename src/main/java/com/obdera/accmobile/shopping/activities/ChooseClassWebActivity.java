/*
 * Course-selection page built on X5JSWebActivity that loads a signed shop URL and exposes
 * ChooseClassJsInterface under the name "JavaScriptInterface". The intent extras given to start
 * are read in createTitleBar. buildUrl picks an OrderAction request from the "from" extra and
 * signs it with ShopUrlFactory. Both webUrl and onResume use buildUrl, so the page is built and
 * loaded again on every resume.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.X5JSWebActivity;

public class ChooseClassWebActivity extends X5JSWebActivity {

    private TitleBarView titleBarView;
    private String from;
    private String courseIDs;

    private String majorId = "";
    private String eduSubjectID;

    /**
     * The extras are read here, so buildUrl relies on the title bar having been created first.
     */
    @Override
    public TitleBar createTitleBar() {
        titleBarView = new TitleBarView(this);
        titleBarView.getTitle_text().setText("选课中心");
        from = getIntent().getStringExtra("from");
        courseIDs = getIntent().getStringExtra("courseIDs");
        majorId = getIntent().getStringExtra("majorId");
        eduSubjectID = getIntent().getStringExtra("eduSubjectID");
        return titleBarView;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The close listener is set again and the page reloaded on every resume, so returning to
        // the screen resets it to a fresh signed URL.
        titleBarView.getLeft_button().setOnClickListener(new ChooseClassCloseClickListener(this));
        webView.loadUrl(buildUrl());

    }

    private String buildUrl() {
        String buildUrl = "";
        RequestType requestTrying = null;
        // from "1" picks the second-step request and adds courseEduID from majorId and
        // eduSubjectID; null, empty or any other value picks the plain request with no added
        // parameters.
        if (!StringUtils.isEmpty(from) && "1".equals(from)) {
            requestTrying = OrderAction.NEW_SELECT_CLASS_TUOZHAN_SECOND;
            requestTrying.addParam("courseEduID", majorId);
            requestTrying.addParam("eduSubjectID", eduSubjectID);
        } else {
            requestTrying = OrderAction.NEW_SELECT_CLASS_TUOZHAN;
        }

        buildUrl = ShopUrlFactory.getInstance().getSignedUrl(requestTrying);
        return buildUrl;
    }

    @Override
    protected void onSetView() {
        titleBarView.getRight_button().setVisibility(View.GONE);

    }

    @Override
    protected void setJSFunction() {
        // The bridge is given this activity and the web view it talks to.
        jsInterface = new ChooseClassJsInterface(this, webView);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected String webUrl() {
        return buildUrl();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * All four values go in as string extras; any of them may be null.
     */
    public static void start(Context context, String from, String courseIDs, String majorId, String eduSubjectID) {
        Intent intent = new Intent(context, ChooseClassWebActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("courseIDs", courseIDs);
        intent.putExtra("majorId", majorId);
        intent.putExtra("eduSubjectID", eduSubjectID);
        context.startActivity(intent);
    }

}
