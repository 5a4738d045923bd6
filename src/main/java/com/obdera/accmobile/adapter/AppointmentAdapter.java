/*
 * Binds "my appointments" records into list rows: a date-and-time line, a call-type label, a
 * two-tone remark and a status block whose text, colour and visibility depend on the record's call
 * status. Rows are built through the inherited adapter hooks: createItemView inflates the layout,
 * createViewHolder wraps it in an AppointmentHolder that looks up the views once, and bindItem
 * fills those views from the inherited items list for each position.
 */
package com.obdera.accmobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.course.entity.gsonbean.AppointmentEntity;
import com.obdera.framework.util.StringUtils;

import java.util.List;

/**
 * @intro: 我的预约列表
 */

public class AppointmentAdapter extends BaseListAdapter<AppointmentEntity.ReCallListBean, AppointmentAdapter.AppointmentHolder> {

    public AppointmentAdapter(Context context, List<AppointmentEntity.ReCallListBean> list) {
        super(context, list);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_appointment,parent,false);
    }

    @Override
    public AppointmentHolder createViewHolder(View view, int viewType) {
        return new AppointmentHolder(view);
    }

    @Override
    protected void bindItem(AppointmentHolder holder, int position) {
        AppointmentEntity.ReCallListBean bean = items.get(position);
        // Two spaces separate the date from the time, and string concatenation turns a null date
        // or time into the text "null".
        String dateStr = bean.getReservedDate()+"  ";
        String timeStr = bean.getReservedTimeStr();
        holder.dateView.setText(dateStr+ timeStr);
        // Only call types 1 and 2 have labels; any other value is passed on as null.
        holder.typeView.setText(callTypeText(bean.getCallType()));
        String remark = "预约说明:  " + bean.getReserveRemark();
        SpannableString spannableString = new SpannableString(remark);
        ForegroundColorSpan defaultColor = new ForegroundColorSpan(Color.parseColor("#999999"));
        // The prefix "预约说明:  " is 7 characters (4 characters, a colon and two spaces), so 0..7
        // greys exactly the label; if the prefix text changes, these offsets must change with it.
        spannableString.setSpan(defaultColor,0,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan remarkColor = new ForegroundColorSpan(Color.parseColor("#555555"));
        // The darker colour runs from the end of the prefix to the end of the remark; a null
        // remark is concatenated as "null" and coloured the same way.
        spannableString.setSpan(remarkColor,7,remark.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.remarkView.setText(spannableString);
        String callStatus = bean.getCallStatus();
        // Reset to visible first because rows are recycled and the branches below may have hidden
        // this block for an earlier item.
        holder.layoutView.setVisibility(View.VISIBLE);
        if ("0".equals(callStatus)){
            //回访失败
            holder.statusView.setText("回访失败：");
            holder.statusView.setTextColor(Color.parseColor("#f93b3b"));
            // Shows the fixed fallback message only when the reply is empty.
            if (!StringUtils.isNotEmpty(bean.getReplyContent())){
                holder.replyView.setText("电话未接通，老师会换个时间再与您沟通，您方便时也可以预约班主任回访。");
            }else {
                holder.replyView.setText(bean.getReplyContent());
            }
        }else if ("1".equals(callStatus)){
            //回访成功
            holder.statusView.setText("回访成功：");
            holder.statusView.setTextColor(Color.parseColor("#249ff6"));
            if (!StringUtils.isNotEmpty(bean.getReplyContent())){
                holder.replyView.setText("有什么需要，请继续预约，我们将竭诚为您服务");
            }else {
                holder.replyView.setText(bean.getReplyContent());
            }
        }else if ("2".equals(callStatus)){
            // Status "2" has no fallback text: with an empty reply, the whole status block is
            // hidden.
            if (StringUtils.isNotEmpty(bean.getReplyContent())){
                holder.statusView.setText("预约成功：");
                holder.statusView.setTextColor(Color.parseColor("#249ff6"));
                holder.replyView.setText(bean.getReplyContent());
            }else {
                holder.layoutView.setVisibility(View.GONE);
            }
        }else {
            // Any other status, including null, hides the block, because "0".equals(null) and the
            // other checks are false.
            holder.layoutView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps 1 to the "专业问题" label and 2 to the "客服问题" label; every other value gives null.
     */
    private String callTypeText(int callType) {
        switch (callType){
            case 1:
                return "专业问题";
            case 2:
                return "客服问题";
            default:
                return null;
        }
    }

    /**
     * Caches the row's views from item_appointment so bindItem does not search the layout on every
     * bind.
     */
    static class AppointmentHolder extends BaseViewHolder {

        private RelativeLayout layoutView;
        private TextView statusView;
        private TextView dateView;
        private TextView typeView;
        private TextView replyView;
        private TextView remarkView;

        public AppointmentHolder(View view) {
            super(view);
            layoutView = (RelativeLayout) view.findViewById(R.id.status_layout);
            dateView = (TextView) view.findViewById(R.id.appointment_datetime);
            typeView = (TextView) view.findViewById(R.id.appointment_type_text);
            statusView = (TextView) view.findViewById(R.id.tv_status_text);
            replyView = (TextView) view.findViewById(R.id.tv_reply_text);
            remarkView = (TextView) view.findViewById(R.id.tv_remark);
        }
    }
}
