package com.obdera.accmobile.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.ChineseNameChecker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.jpush.adapter.PushAdapter;
import com.obdera.accmobile.school.ui.SchoolActivity;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import push.message.model.PushMessage;
import push.message.request.PushMessageRequest;
import push.message.center.store.PushMessageStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 消息列表
 */
public class NewJMessageListActivity<S> extends BaseModelActivity
        implements XListView.PullListener {

    private List<PushMessage> messages = new ArrayList<PushMessage>();

    private int pageStart = 0;//开始条数
    private int loadCount = 30;//加载条数
    private int pageSize = 30;//一页的条数

    private boolean refreshing = false;//刷新
    private boolean loadingMore = false;//加载

    XListView listView;
    List<PushMessage> messageList;
    PushAdapter adapter;
    private PushMessageRequest<S> messageRequest;
    private RequestType requestParams;

    //从数据库中读取消息数据
    final void loadCachedMessages() {
        messageList = PushMessageStore.queryMessages(pageStart + "", pageSize + "");
        if (messageList != null && messageList.size() > 0) {
            if (refreshing) {
                messages.clear();
            }
            messages.addAll(messageList);
        }
        if (messages.size() > 0) {
            setupAdapter();
        } else {
            showErrorView();
            errorView.setRetryVisible(false);
            errorView.setErrorText(getResources().getString(R.string.message_list_empty));
        }
    }

    //请求消息
    final void requestMessages() {
        if (!refreshing && !loadingMore) {
            showLoadingView();
        }
        requestParams = MessageListRequest.buildMessageListRequest(pageStart, loadCount);
        messageRequest = new PushMessageRequest<S>(requestParams, dataCallBack);
        messageRequest.execute();
    }

    private DataCallback<S> dataCallBack = new DataCallback<S>() {

        @Override
        public void buildDataCallBack(BuildResponse<S> data) {
            listView.stopLoad();
            hideLoadingView();
            loadCachedMessages();
        }
    };

    private void setupAdapter() {
        if (adapter == null) {
            adapter = new PushAdapter(NewJMessageListActivity.this, messages,
                    itemClickListener);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private PushAdapter.ItemClickListener itemClickListener = new PushAdapter.ItemClickListener() {
        @Override
        public void onMessageRead(PushMessage pushMessage) {
            pushMessage.setIsRead(1);
            PushMessageStore.markRead(pushMessage.getPushID());
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new Bundle(), "updata_jpush_data_message");
            handleMessageClick(pushMessage);
        }
    };

    void handleMessageClick(final PushMessage message) {
        if (message == null) {
            return;
        }
        String action = message.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "command_action_web"://进入网页详情
                Intent intent = new Intent(this, PubH5DetailAcitivty.class);
                intent.putExtra("url", buildH5Url(message.getUrl(), message.getPushID()));
                intent.putExtra("title", message.getPushTitle());
                startActivity(intent);
                reportNewsClick(message.getPushTitle(), message.getPublisher(), message.getPushData(), "", message.getAction());
                break;
            case "CAU_MSB":
                Intent intentCCtalk = new Intent(this, SchoolActivity.class);
                startActivity(intentCCtalk);
                break;
            case "command_action_shopcart"://进入购物车
                JpushAction.jumpByAction(this, "massageNotifyCenter");
                break;
            case "command_action_confirmorder"://进入订单
                try {
                    String content = message.getUrl();
                    String orderInfo = new JSONObject(content).optString("msg");
                    if (!StringUtils.isEmpty(orderInfo) && ChineseNameChecker.isJson(orderInfo)) {
                        JpushAction.handlePayOrderPush(NewJMessageListActivity.this, orderInfo, "massageNotifyCenter");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "command_action_live"://进入直播
                try {
                    String content = message.getUrl();
                    JSONObject jsonObject = new JSONObject(content);
                    JSONObject msgDetail = jsonObject.getJSONObject("msg");
                    String liveId = msgDetail.optString("zbId");
                    JpushAction.openWebcastDetail(NewJMessageListActivity.this, message.getPushID(), liveId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    private void reportNewsClick(String strTitle, String strDept, String pushTime, String pv, String actionType) {
        Map<String, String> map = EventTracker.buildEventParams("通知中心界面", "", "", "", "", "");
        map.put("资讯标题", strTitle);
        map.put("资讯发布者", strDept);
        map.put("资讯发布时间", pushTime);
        map.put("阅读数", pv);
        map.put("资讯标签", actionType);
        EventTracker.trackEvent("APP-点击-资讯", map);
    }

    public String buildH5Url(String url, String pushID) {
        HashMap<String, String> map = new HashMap<String, String>();
        String appKey = AppInfoUtils.getAppKey(BaseApplication.context);
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        String u = SessionFacade.getOrgName();

        map.put("appkey", appKey);
        map.put("version", version);
        map.put("userID", u);
        map.put("pushID", pushID);

        map.put("platformSource", "1");

        return StringUtils.appendParams(url, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListeners() {
        listView = (XListView) findViewById(R.id.jpush_lv_detail);
        listView.setPullLoadEnable(true);
        titleBar.getTitle_text().setText("通知中心");
    }

    /**
     * 收到通知更新推送消息
     */
    @Subscriber(tag = "updata_jpush_message")
    public void onEvent(Bundle bundle) {
        onRefresh();
    }

    @Override
    protected void initExtras() {
        if (NetworkUtil.isConnected(this)) {
            requestMessages();
        } else {
            loadCachedMessages();
        }
    }

    @Override
    protected void findViews() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_new_j_message_list);
    }

    @Override
    protected void updateUI() {
        titleBar.getLeft_button().setOnClickListener(new CloseClickListener(this));
        errorView.setRetryClickListener(new RefreshClickListener(this));
        listView.setPullListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                PushMessageStore.clearMessages();
                EventBus.getDefault().post(new Bundle(), "updata_jpush_data_message");
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLoadMore() {
        pageStart = messages.size();
        loadCount = messages.size() + 30;
        refreshing = false;
        loadingMore = true;
        requestMessages();
    }

    @Override
    public void onRefresh() {
        pageStart = 0;
        loadCount = 30;
        refreshing = true;
        loadingMore = false;
        requestMessages();
    }
}
