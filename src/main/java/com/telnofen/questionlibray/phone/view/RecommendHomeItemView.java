/*
 * A home-screen card that lists hot questions in a recycler view, with a title, a "more" link, a
 * loading view and an error text. refreshData fills questionList from the first source it can use:
 * the list cached from an earlier network load, a network request answered by HeaderDataCallback,
 * or, when offline, a JSON copy read through TopicCache. The helper listener classes read and
 * write this view's package-private fields directly, so the list, adapter, loading helper and
 * error view are state they share with it. An event bus post with the refresh tag whose text
 * equals that tag also triggers refreshData.
 */
package com.telnofen.questionlibray.phone.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;
import com.telnofen.questionlibray.common.helper.TopicCache;
import com.telnofen.questionlibray.phone.entity.QuestionBean;
import com.telnofen.questionlibray.phone.entity.QuestionHeaderBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import app.question.lib.DimenRes;
import app.player.IdRes;
import app.LayoutIds;
import app.question.view.LoadingViewHelper;
import app.question.adapter.QuestionAdapter;
import api.request.ApiType;
import list.paged.PagedDataLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RecommendHomeItemView extends FrameLayout {


    private TextView titleView;

    private TextView moreView;

    String tag = getClass().getSimpleName();

    private FrameLayout rootView;
    LRecyclerView recyclerView;
    /**
     * Backs the adapter and is cleared and refilled in place rather than reassigned;
     * ItemClickListener reads rows from it by position.
     */
    List questionList;

    LRecyclerViewAdapter adapter;
    LoadingViewHelper loadingHelper;
    TextView errorView;
    public RecommendHomeItemView(Context context,ViewGroup parent) {
        super(context);
        View dataView = LayoutInflater.from(context).inflate(LayoutIds.tax_question_main_itemview, parent, false);
        addView(dataView);
        initViews();
    }

    /**
     * Refreshes only when the posted string equals the tag text itself; null, empty or other
     * strings are ignored.
     */
    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    public void updateLocation(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            if (cityName.equals("EVENT_BUS_FROM_QUESTION_FOR_REFRESH")) {
                refreshData();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering an object that is already registered adds nothing.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initViews() {

        // The view is registered when it is built and whenever it is attached again. It is
        // unregistered when detached from the window or inside refreshData once the host activity is gone.
        EventBus.getDefault().register(this);

        moreView = findViewById(IdRes.tv_more);
        errorView = findViewById(IdRes.error_tv);
        titleView = findViewById(IdRes.tv_disitem_name);
        loadingHelper = new LoadingViewHelper(getContext());

        rootView = findViewById(IdRes.tax_home_rootview);
        recyclerView = findViewById(IdRes.tax_home_item_recycler);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new DLLinearLayoutManager(getContext()));
        int height = getContext().getResources().getDimensionPixelSize(DimenRes.hp_loading_heigh);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        rootView.addView(loadingHelper.getLoadingView().get_view(), params);

        titleView.setText("财税问答");
        moreView.setOnClickListener(new MoreClickListener(this));
        questionList = new ArrayList();

        adapter = new LRecyclerViewAdapter(new QuestionAdapter(questionList,new WeakReference<>(getContext())));
        recyclerView.setAdapter(adapter);
        // With load-more and pull-to-refresh both off, the list is reloaded only through
        // refreshData and HeaderDataCallback.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        adapter.setOnItemClickListener(new ItemClickListener(this));

    }
    /**
     * When the host activity is destroyed (checked on API 17 and up) or finishing, this only
     * unregisters from the event bus and returns; a context that is not an Activity skips the
     * check.
     */
    public void refreshData(){

        Context context = getContext();
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        EventBus.getDefault().unregister(this);
                        return;
                    }
                }
                if (activity.isFinishing()) {
                    EventBus.getDefault().unregister(this);
                    return;
                }
            }
        }
        // A non-empty cache from an earlier network load takes priority and is copied back with no
        // request, so once it is filled, later refreshes do not touch the network.
        if (adapter!=null&&questionList!=null&&cachedQuestions!=null&&cachedQuestions.size()>0){
            questionList.clear();
            questionList.addAll(cachedQuestions);
            adapter.notifyDataSetChanged();
            return;
        }

        // When online, the loading view is shown and the list hidden until HeaderDataCallback
        // makes them visible again on the answer.
        if (NetworkUtil.isNetworkAvailable(getContext())) {

            BaseBuilder dataLoader =
                    new PagedDataLoader<>(ApiType.GetMainHeader, new HeaderDataCallback(this), 0);
            loadingHelper.showLoadingView();
            loadingHelper.hideEmptyView();
            recyclerView.setVisibility(GONE);
            dataLoader.start();
        } else {
            // When offline, the stored JSON is parsed as a QuestionHeaderBean; this path fills the
            // list but does not set cachedQuestions.
            try {
                String cacheData = TopicCache
                        .getQuestionString(BaseApplication.appContext);
                if (!TextUtils.isEmpty(cacheData)) {

                    Gson gson = new Gson();
                    QuestionHeaderBean headerBean = gson.fromJson(cacheData, QuestionHeaderBean.class);

                    if (headerBean != null) {
                        List<QuestionBean.QuestionListBean> questionList = headerBean.getHotQuestionList();
                        if (questionList != null && questionList.size() > 0) {
                            this.questionList.clear();
                            this.questionList.addAll(questionList);
                            adapter.notifyDataSetChanged();
                            return;
                        }

                    }


                }
            } catch (Exception e) {
                // 缓存解析失败时按无网络处理
            }

            // Reached when offline and the stored copy is missing, empty, has no questions or
            // fails to parse; existing rows are left in place under the error text.
            errorView.setText("请连接网络");
            errorView.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Empty hook that MoreClickListener runs before opening the question page; subclasses can
     * override it.
     */
    public void onMoreClick() {
    }

    /**
     * Last non-empty hot question list from a network load, set by HeaderDataCallback; null until
     * one arrives.
     */
    List cachedQuestions;
    /**
     * Empty hook that ItemClickListener runs with the tapped question and its row position before
     * the detail page opens.
     */
    public void onItemClick(QuestionBean.QuestionListBean questionListBean, int position) {

    }
}
