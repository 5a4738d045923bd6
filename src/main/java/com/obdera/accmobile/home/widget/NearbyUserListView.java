package com.obdera.accmobile.home.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The views of the nearby-users screen, built in code: a title row with a back button, the grid
 * of users, and the loading, error and empty states over it. Scrolling to the end of the grid
 * asks the refresh listener for more users, as a pull-up would.
 */
public class NearbyUserListView {
    private Activity activity;
    private TextView backButton;
    private TextView titleView;
    private GridView gridView;
    private LinearLayout loadingView;
    private TextView loadingText;
    private TextView errorView;
    private TextView emptyView;
    private TextView refreshView;
    private PullToRefreshBase.OnRefreshListener2<GridView> refreshListener;
    private boolean refreshing;

    public void init(Activity activity) {
        this.activity = activity;
    }

    /** Builds the views and makes them the activity's content; the loading state shows first. */
    public void initView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleRow = new LinearLayout(activity);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        titleRow.setPadding(padding, padding, padding, padding);
        backButton = new TextView(activity);
        backButton.setText("返回");
        titleRow.addView(backButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleRow.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout body = new FrameLayout(activity);
        gridView = new GridView(activity);
        gridView.setNumColumns(1);
        body.addView(gridView, matchParent());

        loadingView = new LinearLayout(activity);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(new ProgressBar(activity));
        loadingText = new TextView(activity);
        loadingView.addView(loadingText);
        body.addView(loadingView, matchParent());

        errorView = centeredText();
        body.addView(errorView, matchParent());
        emptyView = centeredText();
        body.addView(emptyView, matchParent());

        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        refreshView = new TextView(activity);
        refreshView.setGravity(Gravity.CENTER);
        refreshView.setPadding(padding, padding, padding, padding);
        refreshView.setVisibility(View.GONE);
        root.addView(refreshView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        activity.setContentView(root);
        showLoadingView();
    }

    /** Sets the grid up so that scrolling to its last item asks for more. */
    public void initList() {
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() >= view.getCount() - 1 && !refreshing
                        && refreshListener != null) {
                    refreshing = true;
                    refreshView.setVisibility(View.VISIBLE);
                    refreshListener.onPullUpToRefresh(null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setRefreshListener(PullToRefreshBase.OnRefreshListener2<GridView> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    public void setBackListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    public GridView getGridView() {
        return gridView;
    }

    /** Shows the refreshing row below the grid. */
    public void showRefreshing() {
        refreshing = true;
        refreshView.setVisibility(View.VISIBLE);
    }

    public void setRefreshText(String text) {
        refreshView.setText(text);
    }

    public void stopRefresh() {
        stopRefreshing();
    }

    /** Hides the refreshing row, so the next end of the grid asks for more again. */
    public void stopRefreshing() {
        refreshing = false;
        refreshView.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        show(loadingView);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    public void showErrorView() {
        show(errorView);
    }

    public void setErrorText(String text) {
        errorView.setText(text);
    }

    /** A tap on the error view calls the listener. */
    public void setRetryListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    public void showEmptyView() {
        show(emptyView);
    }

    public void showContent() {
        show(gridView);
    }

    public void showContentView() {
        show(gridView);
    }

    private void show(View shown) {
        gridView.setVisibility(shown == gridView ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(shown == loadingView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(shown == errorView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
    }

    private TextView centeredText() {
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        text.setVisibility(View.GONE);
        return text;
    }

    private FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
