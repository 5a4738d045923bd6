/*
 * Plugs the app's title bar view, empty-state view and status view into the shared status fragment
 * through its three factory hooks. Each view is built on the fragment's current context, so the
 * hooks are meant to be called while the fragment is attached.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.accmobile.app.ui.widget.EmptyStateView;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.fragment.BaseStatusFragment;

public abstract class BaseFragment3 extends BaseStatusFragment {


    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(getContext());
    }

    @Override
    public TextTitleBar createLoadingView() {
        return new EmptyStateView(getContext());
    }

    @Override
    public LoadingIndicator createErrorView() {
        return new StatusView(getContext());
    }

}
