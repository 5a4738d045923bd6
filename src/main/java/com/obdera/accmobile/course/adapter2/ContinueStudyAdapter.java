/*
 * Shows one row per follow-up course, with the next course name and a status line. A row whose
 * operate status passes isApplyTypeValid is shown as collected and disabled. Any other row gets a
 * ContinueStudyClickListener and a status that reflects its chosen apply type. showApplyDialog
 * fills a bottom dialog with one tag per apply type plus a trailing "other" tag, and records which
 * row and course it was opened for. applyType then writes the choice back into that status view
 * and course bean and calls the ApplyClickListener, so the two methods share the selected-row
 * fields and must run in that order.
 */
package com.obdera.accmobile.course.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.ui.ContinueStudyDialog;
import com.obdera.accmobile.coursenew.entity.ContinueStudyBean;
import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.webcast.R;

import java.util.List;

public class ContinueStudyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ContinueStudyBean.ResultBean.XbxxCourseListBean> courses;
    /**
     * Set only in onCreateViewHolder, so binding, the dialog and applyType all depend on a holder
     * having been created first; the dialog keeps whichever context was current when it was first
     * built.
     */
    private Context context;
    PositionClickListener positionListener;
    /**
     * Status view and course of the row the dialog was last opened for; applyType writes into
     * these, not into the tag that was tapped.
     */
    private TextView selectedView;
    private ContinueStudyBean.ResultBean.XbxxCourseListBean selectedCourse;

    /**
     * Built lazily on the first showApplyDialog call and reused afterwards, together with its tag
     * container.
     */
    ContinueStudyDialog applyDialog;
    private LinearLayout container;
    private ApplyClickListener applyListener;

    public ContinueStudyAdapter(List<ContinueStudyBean.ResultBean.XbxxCourseListBean> courses) {
        this.courses = courses;
    }

    public static class ContinueStudyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView nameView;
        TextView statusView;

        ContinueStudyViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            nameView = view.findViewById(R.id.tv_name);
            statusView = view.findViewById(R.id.tv_status);
        }
    }

    /**
     * The tag container is cleared on each call, so tags from a previous course never carry over.
     * If the course has no apply types, no tags are added, not even the "other" one, and an empty
     * dialog is shown.
     */
    final void showApplyDialog(TextView statusView, ContinueStudyBean.ResultBean.XbxxCourseListBean xbxxCourseListBean) {
        try {
            if (applyDialog == null) {
                applyDialog = new ContinueStudyDialog(context, R.layout.dialog_continue_study_apply, "bottom");
                container = applyDialog.findViewById(R.id.ll_tags);
                container.setOrientation(LinearLayout.HORIZONTAL);
                View cancelView = applyDialog.findViewById(R.id.tv_cancel);
                cancelView.setOnClickListener(new ContinueStudyDismissListener(ContinueStudyAdapter.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recorded before the tags are built, so a tag tap that reaches applyType updates this row
        // and bean.
        this.selectedCourse = xbxxCourseListBean;
        this.selectedView = statusView;

        container.removeAllViews();

        if (!ListUtil.isEmpty(xbxxCourseListBean.getApplyTypeList())) {
            for (ContinueStudyBean.ResultBean.XbxxCourseListBean.ApplyTypeListBean applyTypeListBean : xbxxCourseListBean.getApplyTypeList()) {
                String applyTypeValue = applyTypeListBean.getApplyTypeValue();
                if (StringUtils.isEmpty(applyTypeValue)) {
                    continue;
                }
                TextView textView = new TextView(context);
                String applyTypeName = applyTypeListBean.getApplyTypeName();
                textView.setText(applyTypeName);
                // The bean is stored as the tag so that the click listener can pass the chosen
                // apply type on without a lookup.
                textView.setTag(applyTypeListBean);
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 75), DensityUtil.dpToPx(context, 40));
                params.setMargins(0, 0, DensityUtil.dpToPx(context, 10), 0);
                textView.setLayoutParams(params);
                textView.setTextColor(context.getResources().getColor(R.color.gray_bfbfbf));
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.continue_study_apply_tag));
                textView.setOnClickListener(new ApplyTypeClickListener(ContinueStudyAdapter.this));
                // Pre-selects the tag whose value equals the course's current select type, e.g.
                // select type "2" highlights the tag with value "2" in blue. Types with an empty
                // value were skipped above, so they are never shown or pre-selected.
                String selectType = xbxxCourseListBean.getSelectType();
                if (!StringUtils.isEmpty(selectType) && selectType.equals(applyTypeValue)) {
                    textView.setSelected(true);
                    textView.setTextColor(context.getResources().getColor(R.color.new_blue_2398fd));
                }
                container.addView(textView);
            }

            // The extra tag is a new bean with only its name set from the "other" string resource.
            // It uses a different click listener from the regular tags and is appended after them.
            ContinueStudyBean.ResultBean.XbxxCourseListBean.ApplyTypeListBean applyTypeListBean = new ContinueStudyBean.ResultBean.XbxxCourseListBean.ApplyTypeListBean();
            String customStr = context.getResources().getString(R.string.other);
            applyTypeListBean.setApplyTypeName(customStr);

            TextView view = new TextView(context);
            view.setText(applyTypeListBean.getApplyTypeName());
            view.setTag(applyTypeListBean);
            view.setTextSize(14);
            view.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 75), DensityUtil.dpToPx(context, 40));
            lp.setMargins(0, 0, DensityUtil.dpToPx(context, 10), 0);
            view.setLayoutParams(lp);
            view.setTextColor(context.getResources().getColor(R.color.gray_bfbfbf));
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.continue_study_apply_tag));
            view.setOnClickListener(new ApplyTypeTagClickListener(ContinueStudyAdapter.this));
            container.addView(view);
        }
        applyDialog.show();
    }

    /**
     * Closes the dialog first, then does nothing more unless a status view was recorded by
     * showApplyDialog.
     */
    final void applyType(ContinueStudyBean.ResultBean.XbxxCourseListBean.ApplyTypeListBean applyTypeListBean) {
        if (applyDialog != null) {
            applyDialog.dismiss();
        }

        if (selectedView != null) {
            String applyTypeName = applyTypeListBean.getApplyTypeName();
            String applyTypeValue = applyTypeListBean.getApplyTypeValue();
            // A non-empty value shows the type name in red. An empty value restores the grey
            // prompt text, the same as a row with no selection.
            if (!StringUtils.isEmpty(applyTypeValue)) {
                selectedView.setTextColor(context.getResources().getColor(R.color.red));
                selectedView.setText(applyTypeName);
            } else {
                selectedView.setTextColor(context.getResources().getColor(R.color.continue_study_selected_text));
                selectedView.setText(context.getString(R.string.choose_course_study_reason));
            }

            // The bean's select type is overwritten even when the value is empty, which clears any
            // earlier choice for later binds.
            selectedCourse.setSelectType(applyTypeValue);

            if (applyListener != null) {
                applyListener.onApply();
            }
        }
    }

    @Override
    public int getItemCount() {
        return courses != null ? courses.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent so that resources, colours and the dialog use the RecyclerView's
        // context.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_continue_study_template, parent, false);
        return new ContinueStudyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContinueStudyViewHolder continueStudyViewHolder = (ContinueStudyViewHolder) holder;
        // Out-of-range positions are ignored and leave the recycled views unchanged.
        if (position >= 0 && position < getItemCount()) {
            ContinueStudyBean.ResultBean.XbxxCourseListBean xbxxCourseListBean = courses.get(position);
            continueStudyViewHolder.nameView.setText(xbxxCourseListBean.getNextCourseName());
            String operateStatus = xbxxCourseListBean.getOperateStatus();

            // A valid status clears the arrow and disables the row container. No new click
            // listener is set on that path, so one attached in an earlier bind stays on the
            // recycled container.
            boolean isValid = isApplyTypeValid(operateStatus);
            if (isValid) {
                continueStudyViewHolder.statusView.setText(R.string.continue_study_collected);
                continueStudyViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.gray_cbcbcb));
                continueStudyViewHolder.statusView.setCompoundDrawables(null, null, null, null);
                continueStudyViewHolder.container.setEnabled(false);
            } else {
                // The prompt is written first and replaced only if some apply type's value equals
                // the select type. A select type with no matching entry therefore still shows the
                // prompt.
                if (!StringUtils.isEmpty(xbxxCourseListBean.getSelectType())) {
                    continueStudyViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.continue_study_selected_text));
                    continueStudyViewHolder.statusView.setText(context.getString(R.string.choose_course_study_reason));
                    if (!ListUtil.isEmpty(xbxxCourseListBean.getApplyTypeList())) {
                        for (ContinueStudyBean.ResultBean.XbxxCourseListBean.ApplyTypeListBean applyTypeListBean : xbxxCourseListBean.getApplyTypeList()) {
                            if (xbxxCourseListBean.getSelectType().equals(applyTypeListBean.getApplyTypeValue())) {
                                continueStudyViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.red));
                                continueStudyViewHolder.statusView.setText(applyTypeListBean.getApplyTypeName());
                                break;
                            }
                        }
                    }
                } else {
                    continueStudyViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.continue_study_selected_text));
                    continueStudyViewHolder.statusView.setText(context.getString(R.string.choose_course_study_reason));
                }

                // Bounds must be set explicitly because setCompoundDrawables, unlike the
                // intrinsic-bounds variant, draws nothing without them.
                Drawable drawable = context.getResources().getDrawable(R.drawable.person_study_arrow);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                continueStudyViewHolder.statusView.setCompoundDrawables(null, null, drawable, null);

                continueStudyViewHolder.container.setEnabled(true);
                // Each bind replaces the listener, so it always carries the current position,
                // holder and course.
                continueStudyViewHolder.container.setOnClickListener(new ContinueStudyClickListener(ContinueStudyAdapter.this, position, continueStudyViewHolder, xbxxCourseListBean));
            }
        }
    }

    public void setApplyListener(ApplyClickListener applyListener) {
        this.applyListener = applyListener;
    }

    public interface PositionClickListener {
        void onPositionClick(int position);
    }

    public interface ApplyClickListener {
        void onApply();
    }

    /**
     * Replaces the list reference and redraws every row; the list is not copied.
     */
    public void updateCourses(List<ContinueStudyBean.ResultBean.XbxxCourseListBean> resultBeanList) {
        courses = resultBeanList;
        notifyDataSetChanged();
    }

    /**
     * Returns true only for the exact strings "0", "1", "2" and "3". Null, empty or any other
     * value gives false, so that row stays selectable.
     */
    public boolean isApplyTypeValid(String operateStatus) {
        if (StringUtils.isEmpty(operateStatus)) {
            return false;
        }
        if (operateStatus.equals("0") || operateStatus.equals("1") || operateStatus.equals("2") || operateStatus.equals("3")) {
            return true;
        }
        return false;
    }
}
