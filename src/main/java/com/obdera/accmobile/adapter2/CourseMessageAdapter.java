/*
 * Shows a list of CourseMessage titles through BaseListAdapter's hooks. createItemView inflates
 * the row layout, createViewHolder wraps it in a MessageViewHolder that finds the title view, and
 * bindItem copies the message title into it.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.coursefree.entity.CourseMessage;

import java.util.List;

public class CourseMessageAdapter extends BaseListAdapter<CourseMessage, CourseMessageAdapter.MessageViewHolder> {

    public CourseMessageAdapter(Context context, List<CourseMessage> mItems) {
        super(context, mItems);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_course_free_message, parent, false);
    }

    @Override
    public MessageViewHolder createViewHolder(final View view, int viewType) {
        return new MessageViewHolder(view);
    }

    @Override
    protected void bindItem(MessageViewHolder holder, int position) {
        CourseMessage courseMessage = items.get(position);
        // A null entry is skipped, so the row keeps whatever title its view held before.
        if (courseMessage != null) {
            holder.title.setText(courseMessage.getTitle());
        }
    }

    class MessageViewHolder extends BaseViewHolder {
        TextView title;

        public MessageViewHolder(View view) {
            super(view);
            // The title view is looked up once per holder and reused on every bind.
            title = (TextView) view.findViewById(R.id.cfvp_vpd_tv_major);
        }
    }
}
