/*
 * Shows a book's catalog as a list of volumes. newInstance packs the product and purchase flag
 * into arguments, and onCreate unpacks them and registers with the EventBus. initContent sets the
 * layout, finds the RecyclerView and starts the catalog request. BookCatalogCallback later fills
 * catalogKey and calls showCatalog, or shows the error view. onDestroy unregisters from the
 * EventBus.
 */
package com.obdera.accmobile.bookmall.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.ebook.adapter.VolumeAdapter;
import com.obdera.accmobile.ebook.adapter2.DividerItemDecoration2;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.ebook.entity.BookDetailsBean;
import com.obdera.accmobile.ebook.entity.xmlparser.CateLog;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 图书目录
 */
public class BookCatalogFragment<S> extends BaseFragment2 {
    private RecyclerView recyclerView;
    private BookDetailsBean.ProductListBean productBean;
    /**
     * Filled by BookCatalogCallback from the audition count and handed to VolumeAdapter; it stays
     * null until a response with an audition arrives.
     */
    String catalogKey;
    // 是否已经购买
    int isBuy;

    /**
     * Creates a new fragment and sets its arguments once.
     */
    public static BookCatalogFragment newInstance(BookDetailsBean.ProductListBean productListBean, int isBuy) {
        BookCatalogFragment fragment = new BookCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productListBean", productListBean);
        bundle.putInt("isBuy", isBuy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setLayout(R.layout.book_catalog_fragment);
        initView();
        loadCatalog();
    }

    /**
     * Called from BookCatalogCallback after initView has found recyclerView. It sets the layout
     * manager, divider and animator, then binds the catalog's volumes to a VolumeAdapter along
     * with the product, key and purchase flag.
     */
    final void showCatalog(CateLog catelog, String catalogKey, int isBuy) {
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getHostContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration2(getHostContext(), 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        VolumeAdapter adapter = new VolumeAdapter(getActivity(), catelog.volume, productBean, catalogKey, isBuy);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();// 获取数据包
        // Both keys match the ones written in newInstance.
        productBean = (BookDetailsBean.ProductListBean) bundle.getSerializable("productListBean");// 获取课程信息
        isBuy = bundle.getInt("isBuy");
        EventBus.getDefault().register(this);

    }

    private void initView() {
        emptyView.hideView();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
    }

    private void loadCatalog() {
        if (NetworkUtil.isConnected(getActivity())) {
            loadingView.showView();
            BaseBuilder builder = new BookMallBuilder<>(ApiType.GETBOOKCATELOG, new BookCatalogCallback(this));
            // The server parameter is named courseEduID but carries the product ID.
            builder.getRequest().addParam("courseEduID", String.valueOf(productBean.getProductID()));
            builder.start();
        } else {
            // Without a connection no request is sent, so BookCatalogCallback never runs and the
            // list stays empty.
            errorView.showView();
            errorView.setMessage(R.string.tip_no_net);
            errorView.setRetryVisible(false);
        }
    }

    @Subscriber(tag = "joinSucssce")
    public void getMsg(int msg) {
        // Runs when an EventBus event tagged joinSucssce is posted; only a free product, price 0,
        // has its ID passed to EbookUtils.addIdAndReport.
        if (productBean != null && productBean.getPrice() == 0) {
            EbookUtils.addIdAndReport(productBean.getProductID());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
