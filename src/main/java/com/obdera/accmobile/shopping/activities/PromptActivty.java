/*
 * Shows a prompt page built from the "content" extra. initViews wraps the content in HTML between
 * a user-grade heading and the portal and contact lines. It shows the protocol row only when the
 * content contains "协议". bindListeners wires the agree button, the protocol row and two close rows
 * to helper listeners. handleConfirm checks sign-in, network and course ids before finishing, and
 * onActivityResult passes result 759 of request 462 back to the caller.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.common.WarningDialog;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.UiUtil;

public class PromptActivty extends BaseModelActivity {
    /**
     * When this is null, initViews builds no text and leaves isAgreement false.
     */
    private String content;
    private TextView contentView;
    private LinearLayout backLayout, bottomLayout;
    private String orderId;
    private String payType = "";
    private String courseIds = "";
    private RelativeLayout protocolLayout;
    /**
     * True when the content contains "协议"; set only in initViews.
     */
    boolean isAgreement;
    TextView agreeButton, titleView;
    ImageView closeIcon;
    boolean isAgreementShown;

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    /**
     * 设置协议
     */
    private View.OnClickListener agreeClickListener = new PromptAgreeClickListener(this);
    private View.OnClickListener backClickListener = new PromptCloseClickListener(this);

    /**
     * 处理点击确认的事件
     */
    void handleConfirm() {
        // When the user is not signed in, it returns silently with no feedback.
        if (!SessionFacade.isSignedIn()) {
            return;
        }
        // Each failed check shows a warning and keeps the page open; the page finishes only when
        // all checks pass.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            WarningDialog.showWarning(getApplicationContext(), WarningDialog.WarningType.NET_WARN);
            return;
        }
        // courseIds defaults to an empty string, so a missing "courseids" extra lands here.
        if (courseIds == null || 0 == courseIds.length()) {
            WarningDialog.showMessage(getApplicationContext(), R.string.warning_data);
            return;
        }
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 462 is handled: result 759 is passed on to the caller, and the page closes
        // for any result code of that request.
        if (requestCode == 462) {
            if (resultCode == 759) {
                setResult(759);
            }
            finish();
        }

    }

    @Override
    protected void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.left_of_title_l);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_back_l);
        agreeButton = (TextView) findViewById(R.id.agreement_button);
        contentView = (TextView) findViewById(R.id.prompt_content);
        closeIcon = (ImageView) findViewById(R.id.icon_close);
        // Grows the close icon's touch area by 20 on each side.
        UiUtil.expandTouchArea(closeIcon, 20, 20, 20, 20);
        titleView = (TextView) findViewById(R.id.title_tv);
        protocolLayout = (RelativeLayout) findViewById(R.id.protocol_l);
        if (null != content) {
            // With the word present, the agree button starts with the choice drawable and the
            // protocol row is shown; otherwise it uses choiced and the row is hidden.
            if (content.contains("协议")) {
                isAgreement = true;
                agreeButton.setBackgroundResource(R.drawable.choice);
                protocolLayout.setVisibility(View.VISIBLE);
            } else {
                isAgreement = false;
                agreeButton.setBackgroundResource(R.drawable.choiced);
                protocolLayout.setVisibility(View.GONE);
            }

            StringBuffer contentStringBuffer = new StringBuffer();
            contentStringBuffer.append("<h3>" + getString(R.string.operation_grade_text) + SessionFacade.getUserGrade() + getString(R.string.system_text)
                    + "</h3>");
            // The content is inserted as raw HTML, so any links in it become clickable through the
            // LinkMovementMethod set below.
            contentStringBuffer.append(content + "<br />");
            contentStringBuffer.append("</div>");
            contentStringBuffer.append(getString(R.string.operation_portal_text) + "<br/>");
            contentStringBuffer.append(getString(R.string.operation_contact_text) + "</p>");
            contentView.setText(Html.fromHtml(contentStringBuffer.toString()));
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void readIntentExtras() {
        // payType and courseIds fall back to empty strings, while content and orderId stay null
        // when their extras are absent.
        content = getIntent().getStringExtra("content");
        orderId = getIntent().getStringExtra("orderID");
        payType = (getIntent().getStringExtra("payType") == null) ? "" : getIntent().getStringExtra("payType");
        courseIds = getIntent().getStringExtra("courseids") != null ? getIntent().getStringExtra("courseids") : "";
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_prompt);
    }

    @Override
    protected void bindListeners() {
        // These calls dereference the views found in initViews, so they need those views to exist
        // first.
        agreeButton.setOnClickListener(agreeClickListener);
        protocolLayout.setOnClickListener(new PromptProtocolClickListener(this));
        // The bottom row and the top-left row each get their own PromptCloseClickListener
        // instance.
        bottomLayout.setOnClickListener(new PromptCloseClickListener(this));
        backLayout.setOnClickListener(new PromptCloseClickListener(this));
    }

}
