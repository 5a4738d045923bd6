/*
 * Lists majors, with each row showing the major name above a vertical stack of its messages.
 * Through BaseListAdapter's hooks, createItemView inflates the row, MajorViewHolder finds the name
 * and container views, and bindItem fills them. The Context kept here is passed to each
 * CourseFreeMainItemView built for a message.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.coursefree.entity.gsonBean.MajorEduDetailBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.MessageDetailBean;
import com.obdera.accmobile.coursefree.widget.CourseFreeMainItemView;

import java.util.List;

public class DetailListAdapter extends BaseListAdapter<MajorEduDetailBean, DetailListAdapter.MajorViewHolder> {
    private Context context;

    public DetailListAdapter(Context context, List<MajorEduDetailBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_course_free_vp_detail_major, parent, false);
    }

    @Override
    public MajorViewHolder createViewHolder(final View view, int viewType) {
        return new MajorViewHolder(view);
    }

    @Override
    protected void bindItem(MajorViewHolder holder, int position) {
        List<MessageDetailBean> messages = items.get(position).getMessageList();
        holder.majorName.setText(items.get(position).getMajorName());
        // Clearing first means a rebind of the same holder starts empty; without it, message views
        // from an earlier bind would stay above the new ones.
        holder.messageContainer.removeAllViews();

        // A new CourseFreeMainItemView is created for each message on every bind, and only its
        // view is kept in the container. An empty message list leaves just the major name.
        for (MessageDetailBean message : messages) {
            CourseFreeMainItemView singleMessageView = new CourseFreeMainItemView(context, message);
            holder.messageContainer.addView(singleMessageView.getView());
        }
    }

    class MajorViewHolder extends BaseViewHolder {
        public TextView majorName;
        public LinearLayout messageContainer;

        public MajorViewHolder(View view) {
            super(view);
            majorName = (TextView) view.findViewById(R.id.cfvp_vpd_tv_major);
            messageContainer = (LinearLayout) view.findViewById(R.id.cfvp_vpd_ll_messages);
        }
    }
}
