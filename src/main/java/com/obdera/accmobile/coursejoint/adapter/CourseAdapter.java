/*
 * RecyclerView adapter that lists CourseJointRemedialBean courses, showing each course's name and
 * an action label whose text, color and arrow depend on whether the course is both VIP and opened.
 * Rows in that state get an AlertClickListener, which calls back into showAlert to open a
 * ContinueStudyDialog. Every other row gets a CourseClickListener, which hands the course to the
 * registered OnCourseClickListener. The Context used for strings, colors and the dialog is
 * captured in onCreateViewHolder, so binding and alerts rely on a holder having been created
 * first.
 */
package com.obdera.accmobile.coursejoint.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ContinueStudyDialog;
import com.obdera.accmobile.coursejoint.entity.CourseJointRemedialBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

    /**
     * Package-visible so CourseClickListener can read it; when null, taps on rows that are not
     * both VIP and opened do nothing.
     */
    OnCourseClickListener listener;
    private List<CourseJointRemedialBean.Course> courses;
    /**
     * Set from the parent in onCreateViewHolder and null until the first holder is created.
     */
    private Context context;

    public CourseAdapter(List<CourseJointRemedialBean.Course> courses) {
        this.courses = courses;
    }

    /**
     * Static bridge that lets AlertClickListener, a separate class, reach the private showAlert.
     */
    static void dispatchAlert(CourseAdapter adapter, String message) {
        adapter.showAlert(message);
    }

    private void showAlert(String message) {
        // Skips the dialog entirely when EbookUtils reports the context's activity as dead.
        if (EbookUtils.isActivityDead(context))
            return;
        try {
            ContinueStudyDialog dialog = new ContinueStudyDialog(context, R.layout.dialog_course_open_class, "");
            View agreeButton = dialog.findViewById(R.id.alert_dialog_open_class);
            agreeButton.setOnClickListener(new DialogDismissListener(this, dialog));

            // With an empty message the layout's own message text is left in place.
            if (!StringUtils.isEmpty(message)) {
                TextView messageTextView = (TextView) dialog.findViewById(R.id.alert_dialog_message);
                messageTextView.setText(message);
            }

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        final CourseJointRemedialBean.Course course = courses.get(position);
        if (course == null)
            return;

        String lextName = course.getLbCourse();
        boolean payed = course.isVipCourse();
        boolean opened = course.isOpened();

        // The first row has no divider above it; every later row shows one.
        holder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        holder.nameView.setText(lextName);
        // Only a course that is both VIP and opened gets the course_open_str label and the alert
        // dialog; any other combination falls through to the course_alipay_str row, which hands
        // the course to the listener.
        if (payed && opened) {
            String alertMsg = course.getAlertMsg();
            holder.actionView.setText(context.getString(R.string.course_open_str));
            holder.actionView.setTextColor(context.getResources().getColor(R.color.course_join_open_color));
            holder.iconView.setImageResource(R.drawable.pk_icon_arrow_right);
            holder.itemView.setOnClickListener(new AlertClickListener(this, alertMsg));
        } else {
            holder.actionView.setText(context.getString(R.string.course_alipay_str));
            holder.actionView.setTextColor(context.getResources().getColor(R.color.course_join_alipay_color));
            holder.iconView.setImageResource(R.drawable.course_join_arrow_right);
            holder.itemView.setOnClickListener(new CourseClickListener(this, course));
        }
    }

    public void setOnCourseClickListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_layout, parent, false);
        return new CourseViewHolder(v);
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView actionView;
        LinearLayout layoutView;
        private ImageView iconView;
        View dividerView;

        CourseViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_course_item_name);
            layoutView = (LinearLayout) itemView.findViewById(R.id.ll_course_item);
            actionView = (TextView) itemView.findViewById(R.id.tv_course_action);
            iconView = (ImageView) itemView.findViewById(android.support.v4.R.id.right_icon);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    public interface OnCourseClickListener {
        void onCourseClick(CourseJointRemedialBean.Course course);
    }
}
