/*
 * Shows face-to-face class schedule rows: time range, teacher, class name with an optional type
 * prefix, room, and a type icon. A date header is shown only where a row's class date differs from
 * the row above. A sign-in status comes from the item's sign state, read one way when
 * SessionFacade.isPhoneBound is true and another way when it is false. Taps on the questionnaire
 * area and on the whole row go to ScheduleDescribeClickListener and ActionClickListener.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.utils.TimeFormatUtils;
import com.obdera.accmobile.school.entity.gson.FaceScheduleListBean;
import com.obdera.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.FaceScheduleViewHolder> {

    Context context;
    /**
     * Starts as an empty list so the adapter reports zero rows before any data is set;
     * setScheduleList may later replace it with null.
     */
    List<FaceScheduleListBean> scheduleList = new ArrayList<>();

    public ScheduleAdapter(Context context) {
        this.context = context;
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public FaceScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_face_schedule, parent, false);
        return new FaceScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FaceScheduleViewHolder holder, int position) {
        FaceScheduleListBean scheduleBean = scheduleList.get(position);
        // Begin and end times are each passed through TimeFormatUtils.formatTime and joined with
        // "-".
        String timeFormat =
                TimeFormatUtils.formatTime(scheduleBean.getBeginTime())
                        + "-"
                        + TimeFormatUtils.formatTime(scheduleBean.getEndTime());
        holder.timeText.setText(timeFormat);
        holder.teacherText.setText(scheduleBean.getTeacherName());
        holder.dateText.setText(scheduleBean.getClassDate());
        // A non-empty type name is shown in brackets before the class name.
        if (!StringUtil.isEmpty(scheduleBean.getTypeName())) {
            holder.classNameText.setText("[" + scheduleBean.getTypeName() + "]" + scheduleBean.getClassName());
        } else {
            holder.classNameText.setText(scheduleBean.getClassName());
        }
        // Schedule type "2" never shows the questionnaire and uses the ic_duxuexing icon. Any
        // other type, including null, uses ic_mianshouke and shows the questionnaire only when the
        // item has an address.
        if (scheduleBean.getScheduleTypeID() != null
                && scheduleBean.getScheduleTypeID().equals("2")) {
            holder.questionnaireLayout.setVisibility(View.GONE);
            holder.questionnaireIcon.setVisibility(View.GONE);
            holder.typeIcon.setImageResource(R.drawable.ic_duxuexing);
        } else {
            if (StringUtil.isEmpty(scheduleBean.getQuestionnaireAddress())) {
                holder.questionnaireLayout.setVisibility(View.GONE);
                holder.questionnaireIcon.setVisibility(View.GONE);
            } else {
                holder.questionnaireLayout.setVisibility(View.VISIBLE);
                holder.questionnaireIcon.setVisibility(View.VISIBLE);
            }
            holder.typeIcon.setImageResource(R.drawable.ic_mianshouke);
        }
        holder.roomText.setText(scheduleBean.getScheduleRoom());
        // Rows form date groups, so the header shows on the first row and wherever the class date
        // changes. For example, dates A, A, B show headers on rows 0 and 2 only. If either date is
        // null, the header is shown.
        if (position != 0) {
            FaceScheduleListBean currentItem = scheduleList.get(position);
            FaceScheduleListBean lastItem = scheduleList.get(position - 1);
            if (currentItem != null && lastItem != null && currentItem.getClassDate() != null && lastItem.getClassDate() != null && currentItem.getClassDate()
                    .equals(lastItem.getClassDate())) {
                holder.dateHeaderLayout.setVisibility(View.GONE);
            } else {
                holder.dateHeaderLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dateHeaderLayout.setVisibility(View.VISIBLE);
        }
        String signState = scheduleBean.getIsSuccess();
        String haveNotSignState = scheduleBean.getHaveNotSignState();
        String couldBackSignNumber = scheduleBean.getNotSignCount();
        // With a bound phone, state "2" shows a sign-in line and state "3" hides it. Without a
        // bound phone, "1", "2" and "3" each have their own display.
        if (SessionFacade.isPhoneBound()) {
            // Null is mapped to the empty string so the switch does not throw. The empty string,
            // like any other unlisted value, falls to default and leaves the sign views as an
            // earlier bind set them.
            switch (signState == null ? "" : signState) {
                case "2":
                    holder.signText.setVisibility(View.VISIBLE);
                    holder.signIcon.setVisibility(View.VISIBLE);
                    // When the not-signed state is also "2", the text is the couldBackSign string,
                    // then the not-signed count, then the suffix string, all in the main colour.
                    // For example, a count of "3" becomes prefix + "3" + suffix.
                    if ("2".equals(haveNotSignState)) {
                        holder.signText.setVisibility(View.VISIBLE);
                        holder.signIcon.setVisibility(View.VISIBLE);
                        String text =
                                context.getString(R.string.couldBackSign)
                                        + couldBackSignNumber
                                        + context.getString(R.string.couldBackSignSuffix);
                        holder.signText.setText(text);
                        holder.signText.setTextColor(context.getResources().getColor(R.color.easy_main_color));
                        holder.signIcon.setImageResource(R.drawable.ic_could_back_sign);
                    } else {
                        holder.signText.setVisibility(View.VISIBLE);
                        holder.signIcon.setVisibility(View.VISIBLE);
                        holder.signText.setText(R.string.signNormal);
                        holder.signText.setTextColor(context.getResources().getColor(R.color.easy_color_text_light));
                        holder.signIcon.setImageResource(R.drawable.ic_right_two);
                    }
                    break;
                case "3":
                    holder.signText.setVisibility(View.GONE);
                    holder.signIcon.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            switch (signState == null ? "" : signState) {
                // State "1" shows the sign success text in the light colour with the ic_right_two
                // icon.
                case "1":
                    holder.signText.setVisibility(View.VISIBLE);
                    holder.signIcon.setVisibility(View.VISIBLE);
                    holder.signText.setText(R.string.signSuccess);
                    holder.signText.setTextColor(context.getResources().getColor(R.color.easy_color_text_light));
                    holder.signIcon.setImageResource(R.drawable.ic_right_two);
                    break;
                // State "2" without a bound phone shows the couldSign text in the main colour.
                case "2":
                    holder.signText.setVisibility(View.VISIBLE);
                    holder.signIcon.setVisibility(View.VISIBLE);
                    holder.signText.setText(R.string.couldSign);
                    holder.signText.setTextColor(context.getResources().getColor(R.color.easy_main_color));
                    holder.signIcon.setImageResource(R.drawable.ic_could_back_sign);
                    break;
                case "3":
                    holder.signText.setVisibility(View.GONE);
                    holder.signIcon.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
        // Both click listeners are made on every bind. ActionClickListener receives the sign state
        // read above, and the row position is also stored as the item view's tag.
        holder.questionnaireLayout.setOnClickListener(new ScheduleDescribeClickListener(this, position));
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new ActionClickListener(this, signState));
    }

    /**
     * Only stores the reference; the caller must refresh the adapter for the change to show.
     */
    public void setScheduleList(List<FaceScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    /**
     * Same as {@link #setScheduleList(List)}.
     */
    public void setList(List<FaceScheduleListBean> scheduleList) {
        setScheduleList(scheduleList);
    }

    @Override
    public int getItemCount() {
        return (scheduleList == null) ? 0 : scheduleList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds every child view looked up once per inflated row.
     */
    public class FaceScheduleViewHolder extends RecyclerView.ViewHolder {
        private ImageView rightIcon;
        private ImageView leftIcon;
        private TextView dateText;
        private TextView timeText;
        private TextView teacherText;
        private TextView classNameText;
        private ImageView typeIcon;
        private TextView roomText;
        private RelativeLayout questionnaireLayout;
        private RelativeLayout actionLayout;
        private LinearLayout footerLayout;
        private View questionnaireIcon;
        private RelativeLayout dateHeaderLayout;
        private ImageView signIcon;
        private TextView signText;

        public FaceScheduleViewHolder(View itemView) {
            super(itemView);
            dateHeaderLayout = itemView.findViewById(R.id.ly_date_header);
            dateText = itemView.findViewById(R.id.tv_date);
            timeText = itemView.findViewById(R.id.tv_time);
            teacherText = itemView.findViewById(R.id.tv_teacher);
            classNameText = itemView.findViewById(R.id.tv_class_name);
            roomText = itemView.findViewById(R.id.tv_room);
            leftIcon = itemView.findViewById(R.id.iv_left);
            rightIcon = itemView.findViewById(R.id.iv_right);
            typeIcon = itemView.findViewById(R.id.iv_type);
            questionnaireLayout = itemView.findViewById(R.id.ly_questionnaire);
            actionLayout = itemView.findViewById(R.id.ly_action);
            footerLayout = itemView.findViewById(R.id.ly_footer);
            questionnaireIcon = itemView.findViewById(R.id.iv_questionnaire_icon);
            signIcon = itemView.findViewById(R.id.second_icon);
            signText = itemView.findViewById(R.id.tv_sign);
        }
    }
}
