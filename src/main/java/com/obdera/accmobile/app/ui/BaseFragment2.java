/*
 * Supplies this app's title bar and status widgets to the shared base fragment, and collects Rx
 * subscriptions so they are disposed when the fragment is destroyed. The error view is built by
 * createLoadingIndicator, so a subclass that overrides that one method changes both.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.accmobile.app.ui.widget.EmptyStateView;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;

public abstract class BaseFragment2 extends com.obdera.baseui.fragment.BaseFragment {

    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Creates the CompositeDisposable lazily on the first add. After onDestroy has disposed it,
     * CompositeDisposable disposes anything added later straight away.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if(disposables==null) {
            disposables= new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }


    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(getContext());
    }

    @Override
    public LoadingIndicator createErrorView() {
        return createLoadingIndicator();
    }

    public LoadingIndicator createLoadingIndicator() {
        return new StatusView(getContext());
    }

    @Override
    public TextTitleBar createLoadingView() {
        return new EmptyStateView(getContext());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposables!=null)disposables.dispose();
    }


}
