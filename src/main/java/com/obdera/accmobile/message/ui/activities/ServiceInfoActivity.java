/*
 * Shows the messages of one service topic, passed as the "snTopic" extra, and marks the topic read
 * when the screen opens. ServiceInfoDataCallback merges each page into messages and calls
 * refreshAdapter. ServiceInfoPagingListener drives pull-to-refresh and load-more, and
 * ServiceInfoRefreshListener retries from the error view. Those classes share messages,
 * refreshing, request, listView and topicId with this activity. findViews must run before the
 * other hooks because it sets topic, and setListeners must run before updateUI because it assigns
 * listView.
 */
package com.obdera.accmobile.message.ui.activities;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.message.entity.SNTopic;
import com.obdera.accmobile.message.entity.SnMessage;
import com.obdera.accmobile.feed.adapter.SnMessageAdapter;
import com.obdera.accmobile.message.db.SnTopicDao;
import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.accmobile.im.ReleaseTimeComparator;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ServiceInfoActivity<S> extends BaseModelActivity {

    /**
     * Stays null until the first non-empty page arrives, when the data callback creates it.
     */
    List<SnMessage> messages;
    XListView listView;
    SNTopic topic;
    String topicId;
    /**
     * Set true by pull-to-refresh so the callback clears the old items before adding the new page;
     * load-more sets it false.
     */
    boolean refreshing = false;

    /**
     * One callback instance, shared with the paging listener so that every page goes through the
     * same merge logic.
     */
    DataCallback<S> dataCallback = new ServiceInfoDataCallback(this);
    MessageRequest<S> request;
    private SnMessageAdapter adapter;


    @Override
    protected void findViews() {
        topic = (SNTopic) getIntent().getSerializableExtra("snTopic");
        topicId = topic.getTopicID();
        SnTopicDao.markTopicRead(topic);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_service_info);
    }

    /**
     * Attaches the paging and retry listeners; both listView and errorView must already exist at
     * this point.
     */
    @Override
    protected void updateUI() {
        listView.setListViewListener(new ServiceInfoPagingListener(this));
        errorView.setRetryListener(new ServiceInfoRefreshListener(this));
    }

    /**
     * Finds the list view and immediately requests the first page.
     */
    @Override
    protected void setListeners() {
        listView = (XListView) findViewById(R.id.listview_serviceinfo);
        loadMessages();
    }

    final void loadMessages() {
        // The same shared request-type object is used here and in onLoadMore, so both write
        // topicID, fromNum and toNum onto one instance.
        RequestType params = MessageType.MESSAGE_GET_SN_MESSAGE_LIST;
        params.addParam("topicID", topicId);
        // The first page asks for positions 0 to 10; load-more continues from messages.size() + 1.
        params.addParam("fromNum", "0");
        params.addParam("toNum", "10");
        request = new MessageRequest<S>(params, dataCallback);
        request.execute();
        // The data callback hides this loading view on every response.
        showLoadingView();
    }


    @Override
    protected void initExtras() {
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getTitle_text().setText(topic.getTitle());
        titleBar.getLeft_button().setOnClickListener(new ServiceInfoBackListener(this));

    }

    /**
     * Sorts messages by release time on every call. The adapter is created once with the message
     * list and later only notified, so messages must be non-null and must stay the same list
     * object.
     */
    final void refreshAdapter() {
        Collections.sort(messages, new ReleaseTimeComparator());
        if (adapter == null) {
            adapter = new SnMessageAdapter(ServiceInfoActivity.this, messages, topic);
            adapter.setMessageClickListener(new ServiceInfoItemListener(this));
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the base tracking parameters with only the course name filled in. It then adds the
     * title, publisher, publish time, read count and tag under fixed keys and sends them under a
     * fixed event name.
     */
    final void reportArticleClick(String courseName, String title, String pubAutor, String pubTime, String readCount, String tag) {
        final Map<String, String> event = EventTracker.buildEventParams(courseName, "", "", "", "", "");
        event.put("资讯标题", title);
        event.put("资讯发布者", pubAutor);
        event.put("资讯发布时间", pubTime);
        event.put("阅读数", readCount);
        event.put("资讯标签", tag);
        EventTracker.trackEvent("APP-点击-资讯", event);
    }


}
