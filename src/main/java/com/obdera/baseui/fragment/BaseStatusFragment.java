package com.obdera.baseui.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * Fragment base whose page shows a status: the content, an error view or a loading view over it.
 * It loads its data once, the first time the view exists while the user sees the fragment, and
 * tells subclasses when it becomes visible, when its view goes and when it is destroyed.
 */
public abstract class BaseStatusFragment extends BaseFragment {

    /** Whether the first load has run for the current view. */
    private boolean loaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            onVisible();
            loadOnce();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, onViewCreated does this instead.
        if (isVisibleToUser && getRootView() != null) {
            onVisible();
            loadOnce();
        }
    }

    private void loadOnce() {
        if (!loaded) {
            loaded = true;
            onLazyLoad();
            onLoad();
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads again.
        loaded = false;
        onReset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    /** Each time the fragment becomes visible to the user. */
    protected void onVisible() {
    }

    /** The first load; fragments use any one of these three names. */
    protected void onLazyLoad() {
    }

    protected void onLoad() {
    }

    protected void loadData() {
    }

    /** Loads again after a failure; the retry action of the error view calls it. */
    protected void onReload() {
    }

    /** The view is gone: drop what belongs to it. */
    protected void onReset() {
    }

    /** The fragment is destroyed: drop what it holds. */
    protected void onRelease() {
    }

    @Override
    protected void initBaseView(int id) {
        super.initBaseView(id);
        listenForRetry();
    }

    @Override
    protected void resetViews() {
        super.resetViews();
        listenForRetry();
    }

    /** A fragment may set its own retry listener afterwards. */
    private void listenForRetry() {
        if (errorView != null) {
            errorView.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReload();
                }
            });
        }
    }

    public void showErrorLayout() {
        showErrorView();
    }

    public void hideProgress() {
        hideLoadingView();
    }
}
