package com.obdera.accmobile.classmsg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.notice.entity.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the class announcements: teacher and class, time, and the text of each message.
 */
public class MessageListAdapter extends BaseAdapter {

    private final Context context;
    private List<MessageBean> messages;

    public MessageListAdapter(Context context, List<MessageBean> messages) {
        this.context = context;
        this.messages = messages == null ? new ArrayList<MessageBean>() : messages;
    }

    /** Shows the given messages instead. */
    public void setData(List<MessageBean> messages) {
        this.messages = messages == null ? new ArrayList<MessageBean>() : messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessageBean getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            holder = new Holder();
            holder.titleView = new TextView(context);
            holder.timeView = new TextView(context);
            holder.contentView = new TextView(context);
            row.addView(holder.titleView);
            row.addView(holder.timeView);
            row.addView(holder.contentView);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        MessageBean message = messages.get(position);
        String className = message.getClassName() == null ? "" : message.getClassName();
        String teacher = message.getTeacherName() == null ? "" : message.getTeacherName();
        holder.titleView.setText(teacher.length() > 0 && className.length() > 0 ? teacher + " · " + className : teacher + className);
        holder.timeView.setText(message.getCreateTime() == null ? "" : message.getCreateTime());
        holder.contentView.setText(message.getMessageContext() == null ? "" : message.getMessageContext());
        return convertView;
    }

    private static class Holder {
        TextView titleView;
        TextView timeView;
        TextView contentView;
    }
}
