package com.obdera.accmobile.jpush;

import android.os.Bundle;

import com.obdera.accmobile.chat.model.ChatItem;
import com.obdera.accmobile.chat.model.FriendItem;
import com.obdera.accmobile.im.ImLoginHelper;
import com.obdera.accmobile.im.ImUtils;
import com.obdera.accmobile.message.app.MessageManager;
import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.accmobile.message.state.MessageCounter;
import com.obdera.framework.config.RequestType;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.simple.eventbus.EventBus;
import push.message.request.PushMessageRequest;

public class ConversationManager<S> {

    private ImLoginHelper.LoginCallback loginListener = new ImLoginListener(this);

    /**
     * 保存未处理的消息数量
     */
    private void updateUnreadCount(List<ChatItem> list) {
        MessageCounter counter = new MessageCounter();
        int unRead = countUnread(list);
        counter.setCount(unRead);
        MessageManager.getInstance().saveUnreadCount("unread_message_count", counter.getCount());
        ImUtils.postUnreadMainTabEvent();
    }

    public int countUnread(List<ChatItem> list) {
        int unRead = 0;
        for (ChatItem item : list) {
            unRead += item.getUnreadCount();
        }
        return unRead;
    }

    public void loadConversations() {
        // 获取会话列表
        List<TIMConversation> conversions = TIMManager.getInstance().getConversionList();
        List<TIMConversation> tmpList = new ArrayList<>();
        List<ChatItem> list = new LinkedList<>();
        for (TIMConversation conv : conversions) {
            if (conv.getType() == TIMConversationType.System) {
                continue;
            }
            tmpList.add(conv);
        }

        for (TIMConversation conv : tmpList) {
            switch (conv.getType()) {
                case C2C://单聊消息

                case Group://群聊消息
                    list.add(new FriendItem(conv));
                    break;
                case System://系统消息

                default:
                    break;
            }
        }
        updateUnreadCount(list);
    }

    /**
     * 更新所有消息
     */
    public void refreshAll() {
        refreshDataMessages();
        loadTopicList();
        loadConversations();
    }

    /**
     * 更新数据消息
     */
    public void refreshDataMessages() {
        RequestType requestParams = MessageListRequest.buildMessageListRequest(0, 30);
        PushMessageRequest<S> messageDataRequest = new PushMessageRequest<S>(requestParams, new MessageRefreshCallBack(this));
        messageDataRequest.execute();
        EventBus.getDefault().post(new Bundle(), "updata_jpush_data_message");
    }

    /**
     * 更新话题列表
     */
    public void loadTopicList() {
        MessageRequest<S> messageRequest = new MessageRequest<S>(MessageType.MESSAGE_GET_SN_TOPIC_LIST, new MessageTopicCallBack(this));
        messageRequest.execute();
    }
}
