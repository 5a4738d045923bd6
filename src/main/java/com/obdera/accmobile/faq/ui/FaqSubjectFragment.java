package com.obdera.accmobile.faq.ui;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.widget.X5WebView;

/**
 * 答疑板首页的科目页：一个科目的问答（答疑精华或我的问答）网页。
 * The page calls back through its script bridge with the JSON of the question tapped, which goes
 * to the listener.
 */
public class FaqSubjectFragment extends BaseFragment3 {

    /**
     * Receives the JSON of the question tapped in the page.
     */
    public interface OnJsonReceivedListener {
        void onJsonReceived(String json);
    }

    private X5WebView webView;
    OnJsonReceivedListener listener;

    public void setListener(OnJsonReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    /** Hands the page's JSON to the listener, if one is set. */
    void onJsonReceived(String json) {
        if (listener != null) {
            listener.onJsonReceived(json);
        }
    }

    /**
     * The page of the subject in the arguments ("subject"); "isMyFaq" asks for the user's own
     * questions instead of the essence, "isBuy" says whether the course is bought.
     */
    private String buildUrl() {
        Bundle args = getArguments();
        CourseSubject subject = args == null ? null : (CourseSubject) args.getSerializable("subject");
        boolean isMyFaq = args != null && args.getBoolean("isMyFaq", false);
        boolean isBuy = args != null && args.getBoolean("isBuy", false);
        FaqCountType request = FaqCountType.FAQ_MAIN_URL;
        request.addParam("eduSubjectID", subject == null ? "" : subject.getEduSubjectID());
        request.addParam("courseID", subject == null ? "" : subject.getCourseID());
        request.addParam("isMyFaq", isMyFaq ? "1" : "0");
        request.addParam("isBuy", isBuy ? "1" : "0");
        return new FaqParamBuilder().build(request);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.fragment_qzmn3);
        webView = (X5WebView) getView(R.id.wv_base_settings);
        webView.addJavascriptInterface(new FaqSubjectJsBridge(this, webView), "JavaScriptInterface");
        webView.loadUrl(buildUrl());
    }
}
