/*
 * Shows the free books for one type id in a three-column grid. onCreate reads typeID from the
 * arguments that newInstance stored. initData then sets the layout, finds the recycler and empty
 * views, and calls loadBooks, which sends a GETCLASSIFYBOOKDETAILS request. Its
 * FreeBookDataCallback fills the package-visible adapter, recyclerView and emptyView fields. The
 * context captured in onAttach serves the grid, the adapter and the detail intents.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.ebook.adapter.FreeBookAdapter;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.builder.BaseBuilder;

import java.util.Map;

/**
 * 免费书籍界面
 */
public class FreeBookListFragment<S> extends BaseFragment2 {

    /**
     * 单例模式使用所需变量
     */
    private static FreeBookListFragment instance;
    Context context;
    RecyclerView recyclerView;
    LinearLayout emptyView;
    FreeBookAdapter adapter;
    private int typeId;

    /**
     * Stores the new fragment in the static instance field as well as returning it.
     */
    public static FreeBookListFragment newInstance(int typeID) {
        instance = new FreeBookListFragment();
        Bundle arg = new Bundle();
        arg.putInt("typeID", typeID);
        instance.setArguments(arg);
        return instance;
    }

    private void initViews() {
        titleBar.hideView();
        this.recyclerView = ((RecyclerView) findView(R.id.free_book_list_recycler_view));
        // Three columns per row, using the context set in onAttach.
        this.recyclerView.setLayoutManager(new DLGridLayoutManager(this.context, 3));
        this.emptyView = ((LinearLayout) findView(R.id.empty_view));
    }

    @Override
    protected void initData(Bundle bundle) {
        setContentView(R.layout.fragment_dr_free_book);
        initViews();
        loadBooks();
    }

    /**
     * 加载当前数据下的免费书籍
     */
    void loadBooks() {
        loadingView.showView();
        BaseBuilder builder = new BookMallBuilder<>(ApiType.GETCLASSIFYBOOKDETAILS, new FreeBookDataCallback(this));
        builder.getRequest().addParam("typeID", String.valueOf(typeId));
        // categoryID is always sent as an empty string; typeID carries the value from the
        // arguments.
        builder.getRequest().addParam("categoryID", "");
        builder.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        typeId = arguments.getInt("typeID");
    }

    /**
     * 上报书籍点击
     *
     * @param bookName 书籍名称
     */
    final void reportBookClick(String type, String bookName) {
        Map<String, String> properties =
                EventTracker.buildParams("免费好书", "", "", "", "", "");
        properties.put("书籍类型", type);
        properties.put("书籍名称", bookName);
        EventTracker.logEvent("APP-点击-书籍", properties);
    }
}
