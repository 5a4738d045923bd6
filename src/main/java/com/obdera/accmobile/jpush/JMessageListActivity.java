/*
 * A notification center that lists push messages. On start it loads from the server when the
 * network is up, and otherwise from the local `PushMessageStore`. Remote results arrive through
 * `JMessageListRefreshCallBack`. `messageList` is the single list the `PushAdapter` reads from, so
 * it is refilled in place and never replaced. An `EventBus` subscription, registered in
 * `findViews` and removed in `onDestroy`, reloads the list when the update tag is posted. Tapping
 * an item opens a web page or the school screen, depending on the message's action.
 */
package com.obdera.accmobile.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.jpush.adapter.PushAdapter;
import com.obdera.accmobile.school.ui.SchoolActivity;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import push.message.center.store.PushMessageStore;
import push.message.model.PushMessage;
import push.message.request.PushMessageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class JMessageListActivity<S> extends BaseModelActivity implements XListView.RefreshListener {

	private RequestType requestType;
	XListView listView;
	PushAdapter adapter;
	List<PushMessage> messages;
	private PushMessageRequest<S> request;
    /**
     * This is set by pull-to-refresh and cleared by the next `loadRemoteMessages` call.
     */
    private boolean refreshing;
    private int pageIndex = 0;
    /**
     * 30 messages are requested per page, both from the server and from the local store.
     */
    private int pageSize = 30;

	private PushAdapter.ItemClickListener itemClickListener = new JMessageListItemClickListener(this);
	private DataCallback<S> callback = new JMessageListRefreshCallBack(this);
	/**
	 * The adapter is bound to this exact list, so it must only ever be cleared and refilled.
	 */
	List<PushMessage> messageList = new ArrayList<>();

	final void loadLocalMessages() {
		// The store takes the page index and size as strings.
		messages = PushMessageStore.queryMessages((pageIndex + ""), pageSize + "");
		// An empty or null query result leaves the previous contents of `messageList` in place.
		if (null != messages && messages.size() > 0) {
			messageList.clear();
			messageList.addAll(messages);
		}

        if (messageList.size() > 0) {
            refreshAdapter();
        } else {
            // With nothing to show, the error view displays the empty-message text and hides its
            // retry button.
            showErrorView();
            errorView.setRetryVisible(false);
            errorView.setErrorText(getResources().getString(R.string.str_empty_msg));
        }

	}

    final void loadRemoteMessages() {
        // A pull-to-refresh call skips the full-screen loading view and clears the flag, so later
        // loads show that view again.
        if (!refreshing) {
            showLoadingView();
        }else {
            refreshing = false;
        }
        // The request is rebuilt on every call, and its result goes to `callback`.
        requestType = MessageListRequest.buildMessageListRequest(pageIndex, pageSize);
        request = new PushMessageRequest<>(requestType, callback);
        request.execute();
    }

    private void refreshAdapter() {
        // The first load creates the adapter around `messageList`, and later loads only notify it
        // of changes.
        if (adapter == null) {
            adapter = new PushAdapter(this, messageList, itemClickListener);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

	void onMessageClick(PushMessage msg) {
		// A null message or a message without an action is ignored.
		if (null == msg || msg.getAction() == null)
			return;
		// Only two action strings are handled. A web action with an empty URL does nothing, and
		// any other action is ignored.
		if (msg.getAction().equals("command_action_web")) {
			if (!TextUtils.isEmpty(msg.getUrl())) {
				Intent webIntent = new Intent(context, PubH5DetailAcitivty.class);
				webIntent.putExtra("url", appendCommonParams(msg.getUrl()));
				webIntent.putExtra("title", msg.getPushTitle());
				context.startActivity(webIntent);
			}
		} else if (msg.getAction().equals("CAU_MSB")) {
			Intent intent = new Intent(this, SchoolActivity.class);
			context.startActivity(intent);
		}
	}


	/**
	 * Adds `appkey`, `version` and `userID` query parameters to the URL. The user id comes from
	 * `SessionFacade.getOrgName()`, and the final URL is written to the log.
	 */
	public String appendCommonParams(String url) {
		Map<String, String> params = new HashMap<>();
		String appKey = AppInfoUtils.getAppKey(BaseApplication.context);
		String version = AppInfoUtils.getVersionName(BaseApplication.context);
		String userId = SessionFacade.getOrgName();
		params.put("appkey", appKey);
		params.put("version", version);
		params.put("userID", userId);
		url = StringUtils.appendParams(url, params);
		Logger.error(TAG, "==url=>" + url);
		return url;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This matches the `register` call in `findViews`.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Any `Bundle` posted with this tag triggers a remote reload, and its contents are not read.
	 */
	@Subscriber(tag = "updata_jpush_message")
	public void onEvent(Bundle bundle) {
		loadRemoteMessages();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		refreshing = true;
		loadRemoteMessages();
	}

	@Override
	protected void setListeners() {
		listView = (XListView) findViewById(R.id.lv_message_list);
		// Pull-to-load-more is turned off, which matches the empty `onLoadMore`.
		listView.setPullLoadEnable(false);
		titleBar.getTitle_text().setText("通知中心");
	}

	@Override
	protected void initExtras() {
		// Connectivity is checked once at start, and an offline start shows only stored messages.
		if (NetworkUtil.isConnected(this)) {
			loadRemoteMessages();
        } else {
            loadLocalMessages();
		}
	}

	@Override
	protected void findViews() {
		// Registration happens here, so `onEvent` can fire as soon as the view setup runs.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void init2() {
		setContentView(R.layout.activity_message_list);
	}

	@Override
	protected void updateUI() {
		// The left title-bar button is handled by `MarkAllReadClickListener`.
		titleBar.getLeft_button().setOnClickListener(new MarkAllReadClickListener(this));
		errorView.setRetryClickListener(new ReloadClickListener(this));
		listView.setRefreshListener(this);
	}

}
