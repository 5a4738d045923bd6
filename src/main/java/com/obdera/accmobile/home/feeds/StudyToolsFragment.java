/*
 * Shows the study tools intro page in an X5WebView with a buy button. initData must run first: it
 * reads the subject, intro URL and user id, binds the views, loads the page and attaches
 * PurchaseClickListener. A click leads to loadStudyTools, and the StudyToolsRequest response
 * either opens the exam page or calls showBuyDialog. The dialog's buy button then uses subject and
 * userId through ExitDialogBuyListener.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.course.url.CourseUrlFactory;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.request.HomeUrlFactory;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.config.RequestType;
import com.obdera.web.widget.X5WebView;

/**
 * 学习工具
 */
public class StudyToolsFragment extends BaseFragment2 {

    private X5WebView webView;
    private TextView buyButton;

    /**
     * Read from the "subject" argument; its edu subject id goes into the study tools request and
     * the purchase navigation.
     */
    CourseSubject subject;

    private String introUrl;

    /**
     * Set from the stored home major id and passed on to NavigationHelper.openCourseBuy.
     */
    String userId;

    private void initViews() {
        webView = (X5WebView) findView(R.id.x5_webview);
        buyButton = (TextView) findView(R.id.btn_buy);
    }

    private void initParams() {
        // getArguments() must return a bundle here, or this line throws.
        subject = (CourseSubject) getArguments().getSerializable("subject");
        introUrl = HomeUrlFactory.getInstance().getUrl(HomeRequestType.JIKAO_JIANJIE);
        userId = AppPreferences.getInstance().getHomeLastMajorId();
    }

    final void loadStudyTools() {
        RequestType requestType = CourseRequestType.STUDY_TOOLS;
        // addParam is applied to the object CourseRequestType.STUDY_TOOLS refers to, not to a new
        // instance.
        requestType.addParam("subjectID", subject.getEduSubjectID());
        // Request type 0 with null params; the response is handled in StudyToolsRequest.
        StudyToolsRequest request = new StudyToolsRequest(this, 0, CourseUrlFactory.getInstance().buildUrl(requestType), null);
        request.execute();
    }

    private void bindWebAndButtons() {
        webView.loadUrl(introUrl);
        buyButton.setOnClickListener(new PurchaseClickListener(this));
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    final void showBuyDialog() {
        ExitDialog dialog = new ExitDialog(getActivity());
        dialog.show();
        ExitDialog.ExitView exitView = dialog.getExitView();
        String hint = "温馨提示\n\n" + "您还没有购买该课程！";
        SpannableString spannableString = new SpannableString(hint);
        // Example: "温馨提示" has length 4, so the title span covers 0 to 4 at 18dp. The body span
        // starts at 5, skipping the first newline, and runs to the end at 12dp.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, "温馨提示".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), "温馨提示".length() + 1, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        exitView.messageView.setText(spannableString);
        exitView.buyView.setText("购买");
        exitView.cancelView.setText("取消");
        dialog.setOnBuyClickListener(new ExitDialogBuyListener(this, dialog));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentLayout(R.layout.fragment_study_tools);
        // The order matters: initParams supplies introUrl and initViews supplies webView and
        // buyButton before bindWebAndButtons uses them.
        initParams();
        initViews();
        bindWebAndButtons();
    }
}
