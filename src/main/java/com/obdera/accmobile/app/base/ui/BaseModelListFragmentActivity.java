/*
 * Paged-list template like BaseModelListActivity, built on BaseModelTranslucentFragmentActivity.
 * findViews builds the recycler view from createAdapter, shows the loading view and calls
 * loadListData, which sends the createRequest builder with a startIndex parameter and
 * FragmentDataCallback as its callback. handleResponse screens a response by isSuccess and
 * getResults. handleGsonResponse reads the first result and either shows the error view or appends
 * or replaces adapter items. FragmentRefreshListener, FragmentLoadMoreListener and
 * FragmentClickListener are attached with this activity, and loadType chooses between restarting
 * at page 1 with replaced items and continuing with appended ones.
 */
package com.obdera.accmobile.app.base.ui;

import android.os.Handler;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.base.entity.gsonbean.BaseListGsonBean;
import com.obdera.accmobile.app.base.entity.gsonbean.TempEntity;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelListFragmentActivity<E extends BaseListGsonBean, T, A extends BaseListAdapter>
        extends BaseModelTranslucentFragmentActivity {
    public static final String logTag = "BaseModelListFragmentActivity";
    protected LRecyclerView recyclerView;
    protected com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter lRecyclerAdapter;
    protected A adapter;
    protected BaseBuilder request;

    /**
     * When true, loadListData never touches the network and posts ten references to one TempEntity
     * after 1000 ms.
     */
    protected boolean useTempData = false;
    protected List<T> dataList = new ArrayList<>();

    protected int loadType = 2;// 加载类型:1加载更多；2刷新；
    /**
     * Sent as startIndex: reset to 1 on refresh and advanced by 10 after each page of at least 10
     * items, so successive requests send 1, 11, 21.
     */
    protected int pageIndex = 1;
    protected String startIndexParam = "startIndex";


    /**
     * Applied only in initRecyclerView, so subclasses must set them before findViews runs.
     */
    protected boolean loadMoreEnabled = true;
    protected boolean pullRefreshEnabled = true;
    /**
     * Static fields are shared by every subclass; changing one changes the text for all of them.
     */
    protected static String emptyMessage = "暂无数据";
    protected static String networkErrorMessage = "网络异常";

    protected DataCallback dataCallback = new FragmentDataCallback(this);


    /**
     * 重置加载状态
     */
    final void resetLoadState() {
        // Called at the start of each response so the loading view is hidden and the no-more state
        // is cleared before the result sets it again.
        loadingView.hideView();
        recyclerView.a(10);
        recyclerView.setNoMore(false);
    }


    final void loadListData() {
        //本地测试添加数据
        if (useTempData) {
            loadTempData();
        } else {
            //如果无网络，则给出网络异常提示
            if (checkNetworkError()) {
                // checkNetworkError has already hidden the loading view and shown the error view.
                return;
            }
            if (dataCallback == null) {
                Logger.error(logTag, TAG + "getListNetData: getListCallBack null");
                return;
            }

            //加载刷新的时候startIndex==1
            if (loadType == 2) {
                // Refresh restarts at the first page; load-more keeps the value showList advanced.
                pageIndex = 1;
            }
            // Kept in request so onDestroy can stop it while running; a null builder skips the
            // load without logging.
            request = createRequest();
            if (request != null) {
                //设置回调，响应完毕，dataCallback就开始回调
                request.setCallback(dataCallback);
                // For the load-more after a full first page this sends startIndex=11.
                request.getRequest().addParam(startIndexParam, pageIndex + "");
                request.start();
            }
        }
    }

    /**
     * 加载测试数据
     */
    private void loadTempData() {
        List<TempEntity> entities = new ArrayList<>();
        TempEntity entity = new TempEntity();
        for (int i = 0; i < 10; i++) {
            entities.add(entity);
        }
        // The no-argument Handler uses the calling thread's looper; refresh posts
        // FragmentListUpdateTask and load-more FragmentListSetTask.
        if (loadType == 2) {
            new Handler().postDelayed(new FragmentListUpdateTask(this, entities), 1000);
        } else {
            new Handler().postDelayed(new FragmentListSetTask(this, entities), 1000);
        }
    }

    /**
     * 检测网络异常
     *
     * @return 是否网络异常
     */
    private boolean checkNetworkError() {
        if (!NetworkUtil.isConnected(getApplicationContext())) {
            loadingView.hideView();
            errorView.setMessage(networkErrorMessage);
            showErrorView(true);
            return true;
        }
        return false;
    }


    /**
     * 当BaseBuilder返回Response 需要先对Response进行分类处理
     * 网络回调统一进行分类，并提示错误信息
     */
    final boolean handleResponse(BuildResponse response) {
        // Returns true when the caller must stop; here failure is judged by isSuccess and the data
        // is read from getResults.
        if (response == null || !response.isSuccess()) {
            showErrorView(true);//显示错误界面
            return true;
        }
        if (response.getResults() == null || response.getResults().size() <= 0) {
            //没有可显示的数据
            if (loadType == 2) {
                errorView.setMessage(emptyMessage);
                showErrorView(false);
            }
            return true;
        }


        return false;
    }


    void handleGsonResponse(BuildResponse response) {
        // Only the first result is used; the cast to E checks only against its BaseListGsonBean
        // bound.
        BaseListGsonBean gsonBean = (E) response.getResults().get(0);
        // A code other than 1 is a failure, and the bean's message becomes the error text when the
        // bean exists.
        if (gsonBean == null || (gsonBean).getCode() != 1) {
            if (gsonBean != null) {
                errorView.setMessage((gsonBean).getMsg());
            }
            showErrorView(true);
            return;
        }

        List<T> list = (List<T>) ((BaseListGsonBean) gsonBean).getList();
        if (handleEmptyList(list)) return;
        showList(list);

    }

    /**
     * 在handleGsonResponse中调用
     */
    private void showList(List<T> list) {
        /***解析出来展示列表数据list***/
        errorView.setVisible(false);
        // Fewer than 10 items ends paging: e.g. 4 items set no-more and keep pageIndex, while 10
        // items add 10 and keep loading enabled.
        if (list.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            pageIndex += 10;
            recyclerView.setNoMore(false);
        }
        // loadType 1 appends; any other value replaces the adapter contents.
        if (loadType == 1) {
            adapter.addItems(list);
        } else {
            adapter.replaceItems(list);
        }
    }


    /**
     * 在handleGsonResponse中调用
     */
    private boolean handleEmptyList(List<T> list) {
        if (list == null || list.size() <= 0) {
            // Refresh clears the adapter so old rows don't stay behind the empty message;
            // load-more only marks the end of data.
            if (loadType == 2) {
                //没有可显示的数据
                adapter.clearItems();
                errorView.setMessage(emptyMessage);
                showErrorView(false);
            } else {
                recyclerView.setNoMore(true);
            }
            return true;
        }
        return false;
    }


    /****************************************************************************************************************/
    // ================================================  一些可重写方法
    /****************************************************************************************************************/

    /**
     * 创建并初始化
     */
    protected abstract A createAdapter();

    protected abstract BaseBuilder createRequest();


    /**
     * Each failed check logs and returns early; the style and listener calls that follow use
     * recyclerView without checking it.
     */
    protected void initRecyclerView() {
        if (dataList == null) {
            Logger.error(logTag, TAG + "adapter 数据源null");
            return;
        }
        adapter = createAdapter();
        if (adapter == null) {
            Logger.error(logTag, TAG + "initRecyclerView: adapter 未初始化");
            return;
        }
        lRecyclerAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
        findRecyclerView();
        if (recyclerView == null) {
            Logger.error(logTag, TAG + " mRecyclerView null");
            return;
        }
        recyclerView.setAdapter(lRecyclerAdapter);
        recyclerView.setLoadMoreEnabled(loadMoreEnabled);
        recyclerView.setPullRefreshEnabled(pullRefreshEnabled);

        initLayoutManager();
        setRefreshStyle();
        setLoadingTexts();
        setLoadingStyle();
        setRecyclerListeners();
    }

    /**
     * Override when the layout's list view has another id.
     */
    protected void findRecyclerView() {
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerview);
    }


    protected void setLoadingStyle() {
        recyclerView.a(R.color.recyclerview_progress_color,
                R.color.recyclerview_progress_color, R.color.list_footer_background);
    }

    protected void setLoadingTexts() {
        recyclerView.a("拼命加载中",
                "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");
    }

    protected void initLayoutManager() {
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
    }

    protected void setRecyclerListeners() {
        if (recyclerView == null) {
            Logger.error(logTag, TAG + "mRecyclerView null");
            return;
        }

        recyclerView.setOnRefreshListener(new FragmentRefreshListener(this));

        recyclerView.setOnLoadMoreListener(new FragmentLoadMoreListener(this));
    }


    protected void setRefreshStyle() {
        // 刷新樣式
        recyclerView.setRefreshProgressStyle(2);
    }


    protected void showErrorView(boolean isError) {
        errorView.setVisible(true);
        errorView.setErrorMode(isError);
        // A new FragmentClickListener is attached on every call; isError picks error mode or the
        // empty state.
        errorView.setRetryListener(new FragmentClickListener(this));
    }

    /**
     * 释放request
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null && request.isRunning()) {
            request.stop();
            request = null;
        }
    }

    /**
     * Order matters: the adapter and recycler view must exist before loadListData, whose callback
     * fills them, and the loading view shown here is hidden by resetLoadState or
     * checkNetworkError.
     */
    @Override
    protected void findViews() {
        // listView的初始化
        initRecyclerView();
        loadingView.showView();
        // 拿Json数据
        loadListData();
    }

    @Override
    protected void setContentView() {
        // The layout must contain R.id.recyclerview unless findRecyclerView is overridden.
        setContentView(R.layout.activity_search_list);
    }


}
