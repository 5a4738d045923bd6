package com.obdera.accmobile.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.plugin.huawei.R;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.chat.model.ChatItem;
import com.obdera.accmobile.chat.model.FriendItem;
import com.obdera.accmobile.chat.model.FriendManager;
import com.obdera.accmobile.chat.util.DateFormatter;
import com.obdera.accmobile.chat.util.EmojiParser;
import com.obdera.accmobile.message.db.FollowFansDao;
import com.obdera.accmobile.message.db.SnTopicDao;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.entity.SNTopic;
import com.obdera.accmobile.message.entity.SuperIMItem;
import com.obdera.baseui.widget.CircleImageView;
import com.obdera.framework.log.Logger;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMFriendshipManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 腾讯聊天主界面adpater
 */
public class MessageListAdapter extends BaseAdapter {
    public static final String TAG;
    private Context context;
    private List<SuperIMItem> messages;

    static {
        TAG = "e";
    }

    public MessageListAdapter(Context context, List<SuperIMItem> messages) {
        this.context = context;
        this.messages = messages;
        // The caller's list is sorted in place, so the caller sees the new order too.
        sortMessages(this.messages);
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.ic_message_image_default);
        builder.showImageForEmptyUri(R.drawable.ic_message_image_default);
        builder.showImageOnFail(R.drawable.ic_message_image_default);
        builder.cacheInMemory();
        builder.cacheOnDisc();
        builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY);
        builder.resetViewBeforeLoading();
        displayOptions = builder.build();
    }

    /**
     * 需要加载头像的ImageView
     **/
    private void loadFriendAvatar(ChatItem item, ImageView imageView) {
        // Avatar loading is asynchronous. The callback writes into imageView whenever the profile
        // arrives.
        final String identify = item.getIdentifier();
        List<String> users = new ArrayList<String>();
        users.add(identify);
        TIMFriendshipManager.getInstance().getFriendsProfile(users, new AvatarLoadCallback(this, imageView));
    }

    /**
     * 排序
     **/
    private void sortMessages(List<SuperIMItem> messages) {
        Collections.sort(messages, new TimeComparator(this));
    }

    /**
     * 添加好友接口
     **/
    public void addFriend(String identify, String remark, String groupName, String addWording) {
        Log.d(TAG, "addFriend: identify : " + identify);
        List<TIMAddFriendRequest> reqList = new ArrayList<TIMAddFriendRequest>();
        TIMAddFriendRequest req = new TIMAddFriendRequest();
        req.setAddWording(addWording);
        req.setIdentifier(identify);
        req.setRemark(remark);
        req.setFriendGroup(groupName);
        reqList.add(req);
        TIMFriendshipManager.getInstance().addFriend(reqList, new AddFriendCallback(this));
    }

    /**
     * 更新消息列表并排序
     **/
    public void setMessages(List<SuperIMItem> messages) {
        // The new list is kept by reference and sorted in place before the list view is refreshed.
        this.messages = messages;
        this.sortMessages(this.messages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they are not stable across a re-sort.
        return position;
    }

    private ChatViewHolder holder;
    private TopicViewHolder topicHolder;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;//加载默认头像的图片的样式
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object message = getItem(position);
        if (message instanceof ChatItem) {
            ChatItem chatItem = (ChatItem) message;
            // A fresh row is inflated on every call and convertView is ignored. The holder fields
            // keep only the last bound row.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_message_chat, null);
            holder = new ChatViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.message_list_time_text);
            holder.unreadBadge = (TextView) convertView.findViewById(R.id.unread_badge);
            if (chatItem == null) {
                return convertView;
            }
            // Friends not found in the local follow table are looked up in IM. If they are not
            // friends yet, a friend request is sent from inside rendering, which may repeat on
            // every bind until the friend list changes.
            if (chatItem instanceof FriendItem) {
//                好友账号
                MessageUser user = FollowFansDao.getFollowFan(SessionFacade.getOrgName(), chatItem.getIdentifier());
                if (user == null) {
                    // 先加为好友  直接加
                    // 好友不存在
                    boolean isFriend = FriendManager.getInstance().isFriend(chatItem.getIdentifier());
                    if (!isFriend) {
                        addFriend(chatItem.getIdentifier(), "", context.getString(R.string.add_friend_greeting), "");
                    }
                    holder.nameText.setText(chatItem.getName());
                    // Shows the item's default avatar first, then the remote face replaces it if
                    // one arrives.
                    holder.avatar.setImageResource(chatItem.getAvatarRes());
                    this.loadFriendAvatar(chatItem, holder.avatar);
                } else {
                    // A non-empty remark takes precedence over the user name.
                    if (TextUtils.isEmpty(user.getRemark())) {
                        holder.nameText.setText(user.getUserName());
                    } else {
                        holder.nameText.setText(user.getRemark());
                    }

                    if (!TextUtils.isEmpty(user.getMemImg())) {
                        imageLoader.displayImage(user.getMemImg(), holder.avatar, displayOptions);
                    } else {
                        holder.avatar.setImageResource(R.drawable.ic_user_icon_default);
                    }
                }
            } else {
                holder.nameText.setText(chatItem.getName());
                holder.avatar.setImageResource(chatItem.getAvatarRes());
            }
            String lastMessage = chatItem.getLastMessage();
            CharSequence spannableString = EmojiParser.getInstance().parse(lastMessage);
            holder.contentText.setText(spannableString);
            String time = chatItem.getTime();
            String formatTimeString = DateFormatter.formatTimestampSafe(time);
            holder.timeText.setText(formatTimeString);
            long unreadNum = chatItem.getUnreadCount();

            // Zero or a negative count hides the badge with INVISIBLE, so the row keeps its space.
            if (unreadNum <= 0) {
                holder.unreadBadge.setVisibility(View.INVISIBLE);
            } else {
                holder.unreadBadge.setVisibility(View.VISIBLE);
                String unReadStr = String.valueOf(unreadNum);
                //设置未读消息的背景和显示内容
                if (unreadNum < 10) {
                    holder.unreadBadge
                            .setBackgroundResource(R.drawable.message_unread_badge_bg);
                } else {
                    holder.unreadBadge
                            .setBackgroundResource(R.drawable.message_unread_badge_bg_wide);
                    if (unreadNum > 99) {
                        unReadStr = context.getResources().getString(R.string.unread_more);
                    }
                }
                holder.unreadBadge.setText(unReadStr);
            }
        } else if (message instanceof SNTopic) {
            SNTopic topic = (SNTopic) message;
            convertView = View.inflate(context, R.layout.item_message_topic, null);
            topicHolder = new TopicViewHolder();
            topicHolder.icon = convertView.findViewById(R.id.message_list_icon);
            topicHolder.unreadDot = convertView.findViewById(R.id.unread_dot);
            topicHolder.title = convertView.findViewById(R.id.message_list_title);
            topicHolder.content = convertView.findViewById(R.id.message_list_content);
            topicHolder.time = convertView.findViewById(R.id.message_list_time);

            if (topic == null) {
                return convertView;
            }


            // Only the exact tag "sn_isread" counts as read. A missing or other tag shows the red
            // dot.
            if ("sn_isread".equals(SnTopicDao.getReadTag(topic.getTopicID()))) {
                // 如果已读 就让小红点消失
                topicHolder.unreadDot.setVisibility(View.INVISIBLE);
            } else {
                // 如果是未读状态 就让小红点的控件显示出来
                topicHolder.unreadDot.setVisibility(View.VISIBLE);
            }

            // With no icon URL, the icon keeps whatever the layout defines.
            if (!TextUtils.isEmpty(topic.getIcon())) {
                imageLoader.displayImage(topic.getIcon(), topicHolder.icon, displayOptions);
            }

            String msgTitle = topic.getMsgTitle();
            topicHolder.title.setText(topic.getTitle());
            topicHolder.content.setText(msgTitle);

            String msgReleaseTime = topic.getMsgReleaseTime();
            Logger.debug("getView", "getView: " + topic.printDateString());
            // An empty release time shows blank. Otherwise the text comes from getDate, not from
            // the raw string.
            if (TextUtils.isEmpty(msgReleaseTime)) {
                topicHolder.time.setText("");
            } else {
                topicHolder.time.setText(DateFormatter.formatDate(topic.getDate()));
            }

        }
        return convertView;
    }


    public class ChatViewHolder {
        /**
         * 聊天列表界面
         **/
        public TextView nameText;
        public CircleImageView avatar;
        public TextView contentText;
        public TextView timeText;
        public TextView unreadBadge;
    }

    class TopicViewHolder {
        /**
         * 话题列表项
         **/
        ImageView icon;
        TextView title;
        TextView content;
        TextView time;
        ImageView unreadDot;//未读小红点
    }

}
