/*
 * Screen listing question-related notices in a pull-to-refresh list, paged by an offset that grows
 * by ten per full page. The activity owns the notice list, the adapter and the offset, and its
 * package-private fields let the item click, back, retry and load callback helpers read and change
 * them. Every load goes through loadMessages, whose callback appends rows and advances startNum,
 * while onRefresh resets the offset and the list before loading again.
 */
package com.telnofen.questionlibray.message.ui;

import android.content.Context;

import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.telnofen.questionlibray.common.BaseModelActivity;

import app.message.adapter.NewsAdapter;
import app.message.data.MessageDataSource;
import app.message.model.NoticeInfo;
import app.message.request.MessageRequest;

import app.player.IdRes;
import app.LayoutIds;
import app.resource3.StringRes;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class QuestionMessageListActivity extends BaseModelActivity implements XListView.XListViewListener {
    XListView listView;
    Context context;
    NewsAdapter adapter;
    /**
     * Offset of the next page, sent as the startNum parameter and reset to 0 on refresh.
     */
    int startNum = 0;
    /**
     * Backing list shared with the adapter, so it is changed in place and never reassigned.
     */
    List<NoticeInfo> messages = new ArrayList<>();
    private MessageDataSource<NoticeInfo> dataLoader;
    private DataCallback<NoticeInfo> loadCallback = new MessageLoadCallback(this);
    private RequestType request;

    @Override
    protected void initVariables() {
        context = QuestionMessageListActivity.this;
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_jpush_list);
    }

    @Override
    protected void initViews() {
        listView = (XListView) findViewById(IdRes.xl_message);
        listView.setPullLoadEnable(true);
        titleBar.getTitle_text().setText(StringRes.fax_ques_title);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
    }

    @Override
    protected void initListeners() {
        titleBar.getLeft_button().setOnClickListener(new BackClickListener(this));
        emptyView.setRetryListener(new RetryClickListener(this));
        listView.setXListViewListener(this);
    }

    @Override
    protected void loadData() {
        // The adapter is bound before the first load so that rows appended by the callback can be
        // shown.
        updateAdapter();
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading();
            loadMessages();
        } else {
            emptyView.setVisible(true);
            emptyView.setMessage(StringRes.no_internet);
            showEmptyView();
        }
    }

    private void updateAdapter() {
        if (adapter == null) {
            adapter = new NewsAdapter(QuestionMessageListActivity.this, messages);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /***
     * 加载问答消息
     */
    final  void loadMessages() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Each call adds the current offset to this request, and the data source below is
            // built once around it and the callback, then reused for every load.
            request = MessageRequest.MESSAGE_GET_QUESTION_NEWS;
            request.addParam("startNum", String.valueOf(startNum));
            if (dataLoader == null) {
                dataLoader = new MessageDataSource<>(request, loadCallback);
            }
            dataLoader.load();
        } else {
            emptyView.setVisible(true);
            emptyView.setMessage(StringRes.no_internet);
            showEmptyView();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        loadMessages();
    }

    @Override
    public void onRefresh() {
        startNum = 0;
        messages.clear();
        // Clearing first keeps the callback's addAll from putting page one after the old rows, and
        // pull loading is turned back on because a short last page may have turned it off.
        adapter.notifyDataSetChanged();
        listView.setPullLoadEnable(true);
        loadMessages();
    }
}
