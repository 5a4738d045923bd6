/*
 * Lists class messages, ten per page. Each onResume resets to page 1 and calls loadMessages, which
 * sends a page request whose result goes to MessageListCallback. Pull-to-refresh, retry and item
 * taps are handled by helper listener classes that receive this activity; package-private fields
 * let such classes in this package reach its state. The write button is shown only when the "type"
 * extra is 2, and it opens WriteMsgActivity when the network is up.
 */
package com.obdera.accmobile.notice.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.app.ui.widget.LoadingLayout;
import com.obdera.accmobile.classmsg.adapter.MessageListAdapter;
import com.obdera.accmobile.net.request.ClassApiType;
import com.obdera.accmobile.net.task.MessageRequestTask;
import com.obdera.accmobile.notice.entity.MessageBean;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级消息列表Activity
 */
public class ClassMessageActivity extends BaseModelActivity implements View.OnClickListener {
    XListView listView;//消息列表
    RelativeLayout emptyLayout;//空布局
    TextView emptyText;//空布局文字
    LoadingLayout loadingLayout;//正在加载布局
    LoadErrLayout loadErrLayout;//加载失败布局
    private ImageView writeButton;//转向写消息

    MessageListAdapter adapter;//消息列表适配器
    List<MessageBean> messages;// 消息列表数据源
    List<MessageBean> cachedMessages;

    /**
     * These flags mark a request started by a list gesture. loadMessages clears them and, when
     * either was set, skips the full-screen loading layout.
     */
    boolean isRefreshing = false;//是否是下拉刷新状态
    boolean isLoadingMore = false;//是否是加载更多状态
    private int type;// 区分入口
    int pageIndex = 1;//当前请求页
    private int startIndex = 1;

    /**
     * 获取数据后的监听器
     */
    private DataCallback<MessageBean> loadCallback = new MessageListCallback(this);

    /**
     * 加载消息列表
     */
    final void loadMessages() {
        if (isRefreshing || isLoadingMore) {
            isRefreshing = false;
            isLoadingMore = false;
        } else {
            loadingLayout.startLoading();
        }
        // Page n covers rows (n-1)*10+1 through n*10; for example, page 3 requests startIndex 21
        // and endIndex 30.
        startIndex = (pageIndex - 1) * 10 + 1;
        RequestType requestType = ClassApiType.GET_MESSAGESTUDENT;
        // Params are added to the shared GET_MESSAGESTUDENT request type on each call; type is "2"
        // when the session has a bound phone and "1" otherwise.
        requestType.addParam("type", SessionFacade.isPhoneBound() ? "2" : "1");
        requestType.addParam("startIndex", String.valueOf(startIndex));
        requestType.addParam("endIndex", String.valueOf(pageIndex * 10));
        MessageRequestTask<MessageBean> messageQuery = new MessageRequestTask<>(requestType, loadCallback);
        messageQuery.execute();
    }

    /**
     * 初始化消息列表适配器
     */
    private void initAdapter() {
        // The adapter receives this same list object, so reassigning the messages field would
        // leave the adapter showing the old list.
        this.messages = new ArrayList<>();
        this.cachedMessages = new ArrayList<>();

        adapter = new MessageListAdapter(context, messages);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.imgLeft) {
            finish();
        } else if (viewId == R.id.ivWriteMsg) {
            if (NetworkUtil.isConnected(this)) {
                startActivity(new Intent(this, WriteMsgActivity.class));
            } else {
                ToastUtils.showToast(getApplicationContext(), R.string.no_net_work_tip);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume refreshes the list after returning from any other
        // screen, such as WriteMsgActivity.
        pageIndex = 1;
        loadMessages();
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initParams() {
        // Defaults to 0 when the extra is absent, which keeps the write button hidden.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_class_msg);
    }

    @Override
    protected void initViews() {
        titleBar.getTitle_text().setText("我的公告");
        writeButton = (ImageView) findViewById(R.id.ivWriteMsg);
        if (type == 2) {
            writeButton.setVisibility(View.VISIBLE);
        }
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
        emptyText = (TextView) findViewById(R.id.emptyText);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadErrLayout = (LoadErrLayout) findViewById(R.id.load_layout_err);
        loadErrLayout.setRetryClickListener(new RefreshClickListener(this));
        listView = (XListView) findViewById(R.id.listView);
        // Pull-to-refresh is on from the start, while load-more starts off.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new ListLoadListener(this));
        // Runs last because it needs listView to be found already.
        initAdapter();
    }

    @Override
    protected void initListeners() {
        // Uses writeButton, so initViews must have run before this.
        writeButton.setOnClickListener(this);
        titleBar.getLeft_button().setOnClickListener(this);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
    }
}
