/*
 * Shows MessageBean entries in a list. Each row has a class name, an icon chosen from that name, a
 * creation time and the message text. Rows are recycled through a MessageViewHolder stored in the
 * view's tag, and setMessages swaps in a new list and refreshes it.
 */
package com.obdera.accmobile.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.notice.entity.MessageBean;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private List<MessageBean> messages;
    private Context context;

    public MessageAdapter(Context context, List<MessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setMessages(List<MessageBean> messages) {
        // A null or empty list is ignored, so the adapter cannot be emptied through this method.
        if (messages != null && messages.size() > 0) {
            this.messages = messages;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the list view makes no getItem or getView calls that
        // would touch it.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MessageViewHolder messageViewHolder;
        // A null view means a fresh row is inflated and its child views are looked up once; a
        // recycled view brings its holder back from the tag.
        if (view == null) {
            messageViewHolder = new MessageViewHolder();
            view = View.inflate(context, R.layout.item_message, null);
            messageViewHolder.icon = (ImageView) view.findViewById(R.id.message_item_img);
            messageViewHolder.titleText = (TextView) view.findViewById(R.id.message_title);
            messageViewHolder.timeText = (TextView) view.findViewById(R.id.message_time);
            messageViewHolder.contentText = (TextView) view.findViewById(R.id.message_content);

            view.setTag(messageViewHolder);
        } else {
            messageViewHolder = (MessageViewHolder) view.getTag();
        }
        MessageBean messageBean = messages.get(position);
        // Clears the title and icon first, because a recycled row still shows the previous
        // message's values. Without this, a message with an empty class name would show the old
        // row's title and icon.
        messageViewHolder.titleText.setText("");
        messageViewHolder.icon.setImageDrawable(null);
        if (StringUtils.isNotEmpty(messageBean.getClassName())) {
            messageViewHolder.titleText.setText(messageBean.getClassName());
            // Only these three class names set an icon. Any other name leaves the icon empty.
            if ("中级会计实务".equals(messageBean.getClassName())) {
                messageViewHolder.icon.setImageResource(R.drawable.message_item_img05);
            } else if ("中级经济法".equals(messageBean.getClassName())) {
                messageViewHolder.icon.setImageResource(R.drawable.message_item_img04);
            } else if ("财务管理".equals(messageBean.getClassName())) {
                messageViewHolder.icon.setImageResource(R.drawable.message_item_img03);
            }

        }
        // Time and content are set on every row, so unlike the title and icon they need no
        // clearing beforehand.
        messageViewHolder.timeText.setText(messageBean.getCreateTime());
        messageViewHolder.contentText.setText(messageBean.getMessageContext());
        return view;
    }

    public class MessageViewHolder {
        ImageView icon;
        TextView titleText;
        TextView timeText;
        TextView contentText;
    }

}
