package com.obdera.accmobile.timchat.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.ui.widget.LoadingLayout;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.chat.MessageListAdapter;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.chat.model.ChatItem;
import com.obdera.accmobile.chat.model.CustomMessage;
import com.obdera.accmobile.chat.model.FriendItem;
import com.obdera.accmobile.chat.model.FriendPendencyWrapper;
import com.obdera.accmobile.chat.model.GroupPendencyItem;
import com.obdera.accmobile.chat.model.LoginManager;
import com.obdera.accmobile.chat.model.MessageConverter;
import com.obdera.accmobile.chat.presentation.presenter.ConversationLoader;
import com.obdera.accmobile.chat.presentation.presenter.FriendshipRefresher;
import com.obdera.accmobile.chat.presentation.presenter.UnreadNotifier;
import com.obdera.accmobile.chat.presentation.view.ConversationCallback;
import com.obdera.accmobile.chat.presentation.view.ConversationListener;
import com.obdera.accmobile.chat.presentation.view.ConversationView;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.entity.SNTopic;
import com.obdera.accmobile.message.entity.SuperIMItem;
import com.obdera.accmobile.message.widget.ListViewForScrollView;
import com.obdera.accmobile.message.app.MessageManager;
import com.obdera.accmobile.message.db.FollowFansDao;
import com.obdera.accmobile.message.db.SnTopicDao;
import com.obdera.accmobile.message.state.MessageCounter;
import com.obdera.accmobile.message.state.MessagePendingFlag;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.im.ImEmptyHolder;
import com.obdera.accmobile.im.ImLoginHelper;
import com.obdera.accmobile.im.ImLoginManager;
import com.obdera.accmobile.im.ImUtils;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import app.skin.util.CollectionUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Lists IM conversations and, when showDataType is 0, SN topics fetched through MessageRequest.
 * conversations holds only chat items. displayItems is rebuilt from it, and the adapter, click and
 * menu handlers all index into it.
 */
@SuppressWarnings(value = "unchecked")
public class ConversationFragment<S> extends BaseFragment2 implements ConversationListener, ConversationView,
        ConversationCallback, DataCallback {
    private final String TAG = "ConversationFragment";
    private MessageListAdapter adapter;
    /**
     * Package-private because ConversationItemClickListener maps its positions through this view.
     */
    ListViewForScrollView listView;

    private LoadingLayout loadingLayout;
    private StatusView errorStatusView;// 错误提示视图
    private MessageRequest<S> snTopicLoader;
    private List<SNTopic> snTopics = new ArrayList<>();

    private ImLoginHelper imLoginManager = null;
    private ImLoginManager imConversationHelper;

    ConversationLoader conversationManager;
    private List<ChatItem> conversations = new LinkedList<>();
    /**
     * The same list instance is handed to the adapter. It is cleared and refilled, never replaced.
     */
    ArrayList<SuperIMItem> displayItems = new ArrayList<>();

    private ImLoginHelper.LoginCallback imLoginCallback = new ConversationLoginListener(this);

    UnreadNotifier unreadNotifier;
    private FriendshipRefresher friendshipRefresher;
    /**
     * Friend and group requests each get one shared row. Later requests update that row instead of
     * adding another.
     */
    private GroupPendencyItem pendingGroupItem;
    private FriendPendencyWrapper pendingFriendItem;

    private int showDataType = 0; //0代表显示会话和推送消息,1代表程序只显示会话
    private List<String> groupIds;

    public ConversationFragment() {

    }

    /**
     * showData 0 loads all conversations plus SN topics, and 1 loads only C2C conversations. Any
     * other value loads no conversations.
     */
    public static ConversationFragment newInstance(int showData) {
        Bundle args = new Bundle();
        args.putInt("showDataType", showData);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The root view survives re-entry, so views, listeners and loaders are built once. Later
        // calls only rebuild the display list.
        if (getRootView() == null) {
            setContentView(R.layout.fragment_conversation_layout);
            setupViews();
            listView = (ListViewForScrollView) findView(R.id.message_content);
            loadingLayout = (LoadingLayout) findView(R.id.loading_layout);
            reloadConversations();
            listView.setOnItemClickListener(new ConversationItemClickListener(this));
            friendshipRefresher = new FriendshipRefresher(this);
            unreadNotifier = new UnreadNotifier(this);
            conversationManager = new ConversationLoader(this);

            if (getArguments() != null) {
                showDataType = getArguments().getInt("showDataType", 0);
            }
            if (showDataType == 0) {//加载会话列表
                conversationManager.load();
            } else if (showDataType == 1) {//加载单聊会话列表
                conversationManager.load(TIMConversationType.C2C);
            }
            // Enables the long-press menu built in onCreateContextMenu.
            registerForContextMenu(listView);
        }

        // The adapter exists only after a non-empty list was shown, so nothing is rebuilt here
        // before that.
        if (adapter != null) {
            refreshDisplayList();
        }
    }

    /**
     * 重新获取会话列表
     */
    private void reloadConversations() {
        conversations.clear();
        // On the first call from initData the loader is still null, so conversations are not
        // requested from here.
        if (conversationManager != null)
            conversationManager.load();
        ArrayList<MessageUser> followFans = FollowFansDao.getFollowFans(SessionFacade.getOrgName());
        mergeAndShow(followFans);

        if (showDataType == 0)
            loadSnTopics();
    }


    private void mergeAndShow(ArrayList<MessageUser> followFans) {
        displayItems.addAll(conversations);
        updateAdapter();
    }

    private void loadSnTopics() {
        snTopicLoader = new MessageRequest<>(MessageType.MESSAGE_GET_SN_TOPIC_LIST, this);
        snTopicLoader.execute();
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    private void updateAdapter() {
        // Empty lists are skipped, and so is a fragment that is not attached, since getActivity()
        // is then null. refresh_end is posted only when rows were set.
        if (!CollectionUtils.isEmpty(displayItems) && getActivity() != null) {
            if (adapter == null) {
                adapter = new MessageListAdapter(getActivity(), displayItems);
                listView.setAdapter(adapter);
            } else {
                adapter.setMessages(displayItems);
            }
            EventBus bus = EventBus.getDefault();
            RefreshEvent event = new RefreshEvent();
            event.setType("refresh_end");
            bus.post(event, "refresh_end");
        }
    }

    private void setupViews() {
    }


    /**
     * Conversations are added first and SN topics after, so topics always follow chat rows.
     */
    private void refreshDisplayList() {
        displayItems.clear();
        displayItems.addAll(conversations);
        if (showDataType == 0 && displayItems != null && snTopics != null) {
            displayItems.addAll(snTopics);
        }
        updateAdapter();
    }


    private void postUnreadCount() {
        MessageCounter counter = new MessageCounter();
        // The long total is narrowed to int. Counts above Integer.MAX_VALUE would wrap.
        counter.setCount((int) getTotalUnreadCount());
        // The count is saved under "unread_message_count" and posted on "tag_message_unread" for
        // subscribers.
        MessageManager.getInstance().saveCount("unread_message_count", counter.getCount());
        EventBus.getDefault().post(counter, "tag_message_unread");
    }


    private void initIm() {
        // The helpers are built once, but the listener is set and start is called on every call.
        if (imLoginManager == null) {
            imLoginManager = new ImLoginHelper(getActivity());
            imConversationHelper = new ImLoginManager<>(getContext(), getActivity());
        }
        imConversationHelper.setListener(imLoginCallback);
        imConversationHelper.start();
    }

    @Override
    public void onFriendRequest(TIMFriendFutureItem future, long num) {
        // Only the first friend request can add a row. A wrapper with an empty id is never listed,
        // even after later updates.
        if (pendingFriendItem == null) {
            pendingFriendItem = new FriendPendencyWrapper(future);
            if (!TextUtils.isEmpty(pendingFriendItem.getId())) {
                conversations.add(pendingFriendItem);
            }
        } else {
            pendingFriendItem.update(future);
        }
        pendingFriendItem.setTime(num);
        Collections.sort(conversations);
        refresh();
    }

    @Override
    public void onFriendPendencyListUpdated(List<TIMFriendFutureItem> items) {
        friendshipRefresher.refresh();
    }

    @Override
    public void onPendencyListUpdated(List<TIMGroupPendencyItem> items) {

    }

    @Override
    public void onGroupPendency(TIMGroupPendencyItem pendency, long givenTime) {
        // Only the first group pendency can add a row. A wrapper with an empty id is never listed,
        // even after later updates.
        if (pendingGroupItem == null) {
            pendingGroupItem = new GroupPendencyItem(pendency);
            if (!TextUtils.isEmpty(pendingGroupItem.getId())) {
                conversations.add(pendingGroupItem);
            }
        } else {
            pendingGroupItem.update(pendency);
        }
        pendingGroupItem.setTime(givenTime);
        Collections.sort(conversations);
        refresh();
    }

    @Override
    public void refresh() {
        Collections.sort(conversations);
        refreshDisplayList();
        postUnreadCount();
        ImUtils.postUnreadMessageEvent();
    }

    @Override
    public LoadingIndicator createErrorView() {
        errorStatusView = (StatusView) super.createErrorView();
        return errorStatusView;
    }

    @Override
    public void onGroupInfoUpdated(TIMGroupCacheInfo info) {
        // Rebuilds only if the updated group is listed. The first match is enough.
        for (ChatItem conversation : conversations) {
            if (conversation.getId() != null && conversation.getId().equals(info.getGroupInfo().getGroupId())) {
                refreshDisplayList();
                break;
            }
        }
    }

    @Override
    public void onNewMessage(TIMMessage message) {
        // A null message only requests a redraw.
        if (message == null) {
            this.refreshDisplayList();
            return;
        }
        //系统消息
        if (message.getConversation().getType() == TIMConversationType.System) {
            unreadNotifier.notifyUnread();
            return;
        }

        // Custom messages never create or move a row.
        if (MessageConverter.convert(message) instanceof CustomMessage) {
            return;
        }

        FriendItem conversation = new FriendItem(message.getConversation());

        // If an equal row exists, that instance is reused and taken out. It is then re-added with
        // the new last message and re-sorted.
        Iterator<ChatItem> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            ChatItem c = iterator.next();
            if (conversation.equals(c)) {
                conversation = (FriendItem) c;
                iterator.remove();
                break;
            }
        }

        conversation.setLastMessage(MessageConverter.convert(message));

        // Items with an empty id are not added.
        if (!TextUtils.isEmpty(conversation.getId())) {
            conversations.add(conversation);
        }
        Collections.sort(conversations);
        refresh();
    }

    @Override
    public void removeConversation(String identify) {
        // Only the first row with a matching id is removed.
        Iterator<ChatItem> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            ChatItem conversation = iterator.next();
            if (conversation.getId() != null && conversation.getId().equals(identify)) {
                iterator.remove();
                refreshDisplayList();
                break;
            }
        }
    }

    @Override
    public void onFriendshipRefresh() {
        friendshipRefresher.refresh();
    }


    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onConversationList(List<TIMConversation> list) {
        // Replaces the whole list. Only Group and C2C conversations are kept. groupIds receives
        // the peer of both kinds.
        conversations.clear();
        groupIds = new ArrayList<>();
        for (TIMConversation conversation : list) {
            switch (conversation.getType()) {
                case Group:
                case C2C:
                    conversations.add(new FriendItem(conversation));
                    groupIds.add(conversation.getPeer());
                    break;
            }
        }
        friendshipRefresher.refresh();
        unreadNotifier.notifyUnread();
    }

    public long getTotalUnreadCount() {
        long count = 0;
        // Only conversations are counted. SN topics add nothing to the total.
        for (ChatItem conversations : conversations) {
            count += conversations.getUnreadCount();
        }
        return count;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // info is null when the menu did not come from a list row.
        if (info == null) {
            return super.onContextItemSelected(item);
        }
        // The cast relies on onCreateContextMenu offering an entry only for FriendItem rows.
        FriendItem conversationLocal = (FriendItem) displayItems.get(ImUtils.getPositionWithoutHeader(listView, info
                .position));

        // Id 1 is the delete entry. The row is dropped locally only when the SDK delete returns
        // true.
        if (item.getItemId() == 1) {
            if (conversationLocal != null && conversationManager.deleteConversation(conversationLocal
                    .getConversationType(), conversationLocal.getId())) {
                conversations.remove(conversationLocal);
                refreshDisplayList();
            }

        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so subscribers receive events for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        if (info == null) {
            return;
        }

        Object displayItem = displayItems.get(ImUtils.getPositionWithoutHeader(listView, info.position));
        if (displayItem instanceof ChatItem) {
            ChatItem conversation = (ChatItem) displayItem;
            if (conversation instanceof FriendItem) {
                menu.add(0, 1, Menu.NONE, getString(R.string.delete_conversation));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A remark change reloads the list. The Bundle content is not read.
     */
    @Subscriber(tag = "tag_change_remak")
    public void onEventMainThread(Bundle bundle) {
        reloadConversations();
    }

    @Subscriber(tag = "NewMessage_refresh")
    public void onEventMainThread(ImEmptyHolder holder) {
        // Acts only when signed in. With an IM user id the list is reloaded. Without one, IM login
        // starts, and conversations load from ConversationLoginListener on success.
        if (SessionFacade.isSignedIn()) {
            if (!TextUtils.isEmpty(LoginManager.getInstance().getUserId())) {
                reloadConversations();
            } else {
                initIm();

                if (showDataType == 0) {
                    loadSnTopics();
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so unread counts are republished even with no new events.
        refresh();
        DownloadManager.getInstance().start();
    }

    /**
     * Sends the click under the 消息 event parameters. Callers pass empty strings for the fields
     * they lack.
     */
    final void reportArticleClick(String articleTitle, String author, String releaseTime, String readCount, String label) {
        Map<String, String> map = EventTracker.buildEventParams("消息", "", "", "", "", "");
        map.put("资讯标题", articleTitle);
        map.put("资讯发布者", author);
        map.put("资讯发布时间", releaseTime);
        map.put("阅读数", readCount);
        map.put("资讯标签", label);
        EventTracker.trackEvent("APP-点击-资讯", map);
    }


    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            // snTopics is replaced even with null or empty data. refreshDisplayList checks for
            // null before adding topics.
            snTopics = (List<SNTopic>) response.getData();
            // Only a non-empty topic list hides the loading and error views and rebuilds the list.
            if (snTopics != null && snTopics.size() > 0) {
                hideErrorView();
                hideLoading();
                EventBus bus = EventBus.getDefault();
                RefreshEvent event = new RefreshEvent();
                event.setType("refresh_end");
                bus.post(event, "refresh_end");
                refreshDisplayList();
                ImUtils.postUnreadMainTabEvent();
                // The flag is posted every time, and set pending only when the database holds
                // unread topics.
                int unreadCount = SnTopicDao.countUnread();
                MessagePendingFlag flag = new MessagePendingFlag();
                if (unreadCount > 0) {
                    flag.setPending(true);
                }
                EventBus.getDefault().post(flag, "tag_have_unread_snmsg");
            }
        }
    }
}
