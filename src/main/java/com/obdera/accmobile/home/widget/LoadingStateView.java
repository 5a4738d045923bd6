package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.StatusView;

/**
 * State view of the home feed tabs: the failure view with an icon, a message and a retry button,
 * shown either as "nothing here" or as a network error.
 */
public class LoadingStateView extends StatusView {

    public LoadingStateView(Context context) {
        super(context);
    }

    public void showEmpty() {
        setIconResource(R.drawable.no_data);
        setTitle("暂无数据");
        showView();
    }

    public void showNetError() {
        setIconResource(R.drawable.network);
        setTitle("网络不给力，稍后再试试吧～");
        showView();
    }

    public void setRetryListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }
}
