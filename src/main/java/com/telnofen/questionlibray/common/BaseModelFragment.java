/*
 * Base fragment that uses this module's StatusView as the error indicator and LoadingView2 as the
 * loading view.
 */
package com.telnofen.questionlibray.common;

import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.LoadingView;
import com.obdera.baseui.fragment.BaseFragment;
import com.telnofen.questionlibray.common.widget.LoadingView2;
import com.telnofen.questionlibray.common.widget.StatusView;

public abstract  class BaseModelFragment extends BaseFragment {
    @Override
    public LoadingIndicator createErrorView() {
        // Both views take getContext(), which is the host's context only while the fragment is
        // attached.
        return new StatusView(getContext());
    }

    @Override
    public LoadingView createLoadingView() {
        return new LoadingView2(getContext());
    }
}
