/*
 * Base for home fragments that swaps the loading indicator for a LoadingStateView built on the
 * fragment's context.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.home.widget.LoadingStateView;
import com.obdera.baseui.activity.views.LoadingIndicator;

public abstract class HomeBaseFragment extends BaseFragment2 {

    @Override
    public LoadingIndicator createLoadingIndicator() {
        return new LoadingStateView(getContext());
    }
}
