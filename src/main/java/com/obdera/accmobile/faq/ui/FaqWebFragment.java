package com.obdera.accmobile.faq.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.framework.config.RequestType;

/**
 * One page of the Q&A detail screen as a web page: page 0 shows the question the Q&A is about,
 * page 1 the questions and answers related to it.
 */
public class FaqWebFragment extends Fragment {
    /** The id handed in is a question's id. */
    public static final int TYPE_QUESTION = 1;
    /** The id handed in is a lecture's (courseware's) id. */
    public static final int TYPE_LECTURE = 2;

    private static final String ARG_ID = "id";
    private static final String ARG_PAGE = "page";
    private static final String ARG_TYPE = "type";

    public FaqWebFragment() {
    }

    public FaqWebFragment(String id, int page, int type) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putInt(ARG_PAGE, page);
        args.putInt(ARG_TYPE, type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(buildUrl());
        return webView;
    }

    private String buildUrl() {
        Bundle args = getArguments();
        String id = args == null ? "" : args.getString(ARG_ID);
        int page = args == null ? 0 : args.getInt(ARG_PAGE);
        RequestType request;
        if (page == 0) {
            request = FaqCountType.FAQ_EXAM_QUESTION;
            request.addParam("questionID", id);
        } else {
            request = FaqCountType.FAQ_GETFAQLIST;
            // The list is shared with the question screens, so their params are cleared first.
            request.getMap().clear();
            request.addParam("qNo", id);
        }
        request.addParam("userID", SessionFacade.getOrgName());
        return new FaqParamBuilder().build(request);
    }
}
