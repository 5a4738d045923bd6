/*
 * Placeholder-only tab: on view setup it stacks a loading view and an error view over the whole
 * container and shows the error view, and it never loads data.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.home.utils.EmptyStateHelper;

public class HomeTabContainerFragment extends BaseFragment {
    private FrameLayout container;
    private EmptyStateHelper placeholderHelper;

    public static HomeTabContainerFragment newInstance(Bundle bundle) {
        HomeTabContainerFragment fragment = new HomeTabContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_container;
    }

    /**
     * Left empty, so lazy loading of this tab fetches nothing.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        container = (FrameLayout) findView(R.id.placeholder_container);
        placeholderHelper = new EmptyStateHelper(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(placeholderHelper.getLoadingView().get_view(), layoutParams);
        // The error view is added after the loading view, so the FrameLayout draws it on top.
        container.addView(placeholderHelper.getErrorView().get_view(), layoutParams);
        placeholderHelper.showErrorView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
