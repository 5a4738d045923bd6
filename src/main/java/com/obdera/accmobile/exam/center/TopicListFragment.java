/*
 * Shows a paged list of wrong questions (topicType 0) or favorite questions (topicType 1) for one
 * subject and business code. onResume resets the item window to 1 through 25, shows the loading
 * view and calls requestTopics, which picks the request command from topicType and passes it to
 * loadData; loadData sends the window with the other params through one RequestTask whose response
 * goes to ReplayDataCallback. initRecyclerView hands pull-to-refresh, load-more and the error
 * view's retry to PullRefreshListener, LoadMoreListener and ReloadClickListener2.
 */
package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.newexam.entity.ErrorsAndFavBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

public class TopicListFragment<S> extends BaseFragment2 {

    LRecyclerView recyclerView;

    Context context;

    String eduSubjectId;
    private String bizCode;
    int topicType;
    com.obdera.accmobile.exam.adapter3.ErrorsAndFavAdapter adapter;

    /**
     * pageIndex, startIndex and endIndex are package-private, so other classes in this package can
     * reach them; onResume resets all three together.
     */
    int pageIndex;
    private final int stateIdle = 0;
    private final int stateRefresh = 1;
    private final int stateLoadMore = 2;
    ErrorsAndFavBean errorsAndFavBean;
    /**
     * The item window sent with each request, starting at 1 to 25 and restored to those values on
     * every resume.
     */
    int startIndex = 1;
    int endIndex = 25;

    private ArrayList<ErrorsAndFavBean.ListBean> loadedList = new ArrayList<>();
    /**
     * Created from the first command passed to loadData; later calls reuse that task and its
     * callback whatever command they pass.
     */
    private RequestTask<S> request;

    /**
     * @param topicType 0 错题 1收藏
     */
    public static TopicListFragment newInstance(String subjectId, String bizCode, int topicType) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("eduSubjectID", subjectId);
        bundle.putString("bizCode", bizCode);
        bundle.putInt("topicType", topicType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        titleBar.hideView();
        recyclerView = ((LRecyclerView) this.findView(R.id.topic_recyclerView));
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Footer hints for the loading, everything-loaded and network-failure states, in that
        // order.
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        adapter = new com.obdera.accmobile.exam.adapter3.ErrorsAndFavAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new PullRefreshListener(this));

        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        errorView.setRetryListener(new ReloadClickListener2(this));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.exam_fragment_topic);
        initRecyclerView();
    }


    /**
     * 获取错题和收藏
     */
    public void loadData(RequestCommand requestCommand) {
        // Every call re-adds all six params before execute, so the current startIndex and endIndex
        // go out with each request.
        if (request == null) {
            request = new RequestTask(requestCommand, new ReplayDataCallback(this));
        }
        request.getParams().addParam("bizCode", bizCode);
        request.getParams().addParam("eduSubjectID", eduSubjectId);
        request.getParams().addParam("userID", SessionFacade.getOrgName());
        request.getParams().addParam("startIndex", String.valueOf(startIndex));
        request.getParams().addParam("endIndex", String.valueOf(endIndex));
        request.getParams().addParam("typeID", "1");
        request.execute();
    }

    /**
     * isClickable shows or hides the retry button under the message.
     */
    public void showMessage(String msg, boolean isClickable) {
        loadingView.hideView();
        errorView.showView();
        errorView.showRetry(isClickable);
        errorView.setErrorText(msg);
    }


    public void requestTopics() {
        // Offline, nothing is sent: the network error with retry is shown along with a centered
        // toast.
        if (NetworkUtil.isConnected(context)) {
            RequestCommand requestCommand;
            switch (topicType) {
                case 0:
                    requestCommand = RequestCommand.GET_EACH_FUNCTION;//错题
                    break;
                case 1:
                    requestCommand = RequestCommand.GET_COLLECT_TOPIC;//收藏
                    break;
                default:
                    // Any other topicType returns without a request, leaving the loading view
                    // shown.
                    return;
            }
            loadData(requestCommand);
        } else {
            loadingView.hideView();
            errorView.showView();
            errorView.showRetry(true);
            errorView.setErrorText(R.string.error_network);
            recyclerView.a(0);
            EbookUtils.showCenterToast(context, "请检查网络!");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments default to empty strings and topic type 0.
        eduSubjectId = args.getString("eduSubjectID", "");
        bizCode = args.getString("bizCode", "");
        topicType = args.getInt("topicType", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the task and adapter references on destroy; a later loadData would create a new
        // task.
        if (request != null) {
            request = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from the first window and requests the list again.
        pageIndex = 0;
        startIndex = 1;
        endIndex = 25;
        loadingView.showView();
        requestTopics();
    }
}
