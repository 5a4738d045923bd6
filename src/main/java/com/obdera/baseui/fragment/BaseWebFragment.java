package com.obdera.baseui.fragment;

import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;

/**
 * Base of the fragments that show one web page. The page draws its own progress and errors, so
 * there is no error or loading view over it. Subclasses hear when the page comes into view or
 * leaves it (onPageStateChanged) and when its view goes (releasePage), where they free the web
 * view and what they registered in initData.
 */
public abstract class BaseWebFragment extends BaseFragment {

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStateChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onPageStateChanged();
    }

    @Override
    public void onDestroyView() {
        releasePage();
        super.onDestroyView();
    }

    /** The page was shown, hidden or resumed. */
    protected void onPageStateChanged() {
    }

    /** The page's view is going: free the web view and undo what initData registered. */
    protected void releasePage() {
    }
}
