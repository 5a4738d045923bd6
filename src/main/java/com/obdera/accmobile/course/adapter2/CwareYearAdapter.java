/*
 * Drives an expandable year-by-course list on advrecyclerview for the item_child_cware_year row,
 * which shows title, teacher and a status line but no progress bar. Each bind resets title colour
 * and status text. While SessionFacade.isFirstLaunch() is true, the first course of each group is
 * highlighted. Taps reach the listener's onCware through CwareColorClickListener. setYears only
 * stores the list.
 */
package com.obdera.accmobile.course.adapter2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.callback3.CwareClickListenerType;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.coursenew.entity.CwareYearList;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.List;

public class CwareYearAdapter extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<CwareYearAdapter.YearItemViewHolder, CwareYearAdapter.YearItemCallback> {
    /**
     * Package-private so CwareColorClickListener can read it on each click. It stays null until
     * setListener is called.
     */
    CwareClickListenerType listener;
    private Context context;
    private List<CwareYearList> years;

    public CwareYearAdapter() {
        // Stable ids are on, but the ids returned below are positions, so an id tracks an index,
        // not a course.
        setHasStableIds(true);

    }
    /**
     * 获取分组数
     * @return 分组数
     */
    @Override
    public int getGroupCount() {
        return years == null ? 0 : years.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 获取指定分组内的子view数量
     * @param groupPosition 分组的位置
     * @return 子view的数量
     */
    @Override
    public int getChildCount(int groupPosition) {
        // Returns 0 when years or the group's cware list is null. A null group entry throws
        // NullPointerException.
        return (years != null && years.get(groupPosition).getCwares() != null) ? years.get(groupPosition).getCwares().size() : 0;
    }


    /**
     * 绑定分组头
     * @param holder      分组头
     * @param groupPosition 分组头位置
     */
    @Override
    public void onBindGroupViewHolder(YearItemViewHolder holder, int groupPosition, int flatPosition) {
        CwareYearList cwareYearList = years.get(groupPosition);
        // A null year entry leaves a recycled header unchanged.
        if (cwareYearList!=null) {
            holder.yearTitle.setText(cwareYearList.getYear()+"课程");
            holder.expandIcon.setVisibility(View.VISIBLE);
            // Exceptions from the flag read or image set are printed, and the old arrow stays.
            try {
                // 展开状态
                if ((holder.getExpandStateFlags() & 4) != 0) {
                    holder.expandIcon.setImageResource(R.drawable.icon_course_expand_up);
                } else {
                    holder.expandIcon.setImageResource(R.drawable.icon_course_expand_down);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindChildViewHolder(YearItemCallback holder, int groupPosition, int childPosition, int flatPosition) {
        // A null cware list returns before any view is touched, so a recycled row keeps the
        // previous course's content.
        if (years.get(groupPosition).getCwares() == null) {
            return;
        }
        Cware cware = years.get(groupPosition).getCwares().get(childPosition);
        // A null cware also skips the bind, with the same effect on a recycled row.
        if (cware!=null) {
            String yearName = cware.getMobileTitle();
            // The year name is bracketed on only when non-empty and home-show-year is "1": "Audit"
            // with "2021" gives "Audit[2021]".
            if (!TextUtils.isEmpty(cware.getYearName()) && "1".equals(cware.getHomeShowYear())) {
                yearName = yearName + "[" + cware.getYearName() + "]";
            }
            holder.titleView.setText(yearName);
            // Both branches set a colour, so recycled rows never keep the highlight. Position 0 in
            // every group gets #f2b53f while isFirstLaunch() is true; all other rows, and every
            // row otherwise, get #222222.
            if (childPosition == 0&&SessionFacade.isFirstLaunch()) {
                holder.titleView.setTextColor(Color.parseColor("#f2b53f"));
            }else{
                holder.titleView.setTextColor(Color.parseColor("#222222"));
            }
            // The literal text "null" counts as no teacher and hides the view.
            if (TextUtils.isEmpty(cware.getTeacherName()) || "null".equals(cware.getTeacherName())) {
                holder.teacherView.setVisibility(View.GONE);
            } else {
                holder.teacherView.setVisibility(View.VISIBLE);
                holder.teacherView.setText("讲师：" + cware.getTeacherName());
            }
            // && binds tighter than ||. Text is set for an item that is not open and has
            // open-state text, or for special flag 4 whatever its open state. Otherwise statusView
            // is cleared.
            if (!cware.getMobileOpen().equals("1") && StringUtils.isNotEmpty(cware.getCourseOpenState())
                    || cware.getSpecialFlag() == 4) {
                holder.statusView.setText(cware.getCourseOpenState());
            } else {
                // Clearing stops a recycled row from showing the previous course's status.
                holder.statusView.setText("");
            }
            // getMobileOpen must be non-null, as in the status check above.
            holder.updateTagVisibility(cware.getMobileOpen().equals("1"));
            //            更新最新标签
            holder.updateNewBadge(cware.getOpenTime());
//          手动添加点击监听器
            holder.itemView.setOnClickListener(new CwareColorClickListener(this, cware));

        }

    }


    public class YearItemViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {
        public ImageView expandIcon;
        public TextView yearTitle;  // R.id.year_title

        public YearItemViewHolder(View itemView) {
            super(itemView);
            yearTitle = (TextView) itemView.findViewById(R.id.year_title);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand_icon);
        }
    }
    public class  YearItemCallback extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {
        public ImageView tagView;

        public TextView statusView;  // R.id.status
        public TextView teacherView;  // R.id.teacher
        public TextView titleView; // R.id.title
        /**
         * Holds the layout's teacher colours, read in the constructor, so updateNewBadge can undo
         * the black set for recent courses.
         */
        private final ColorStateList teacherDefaultColors;
        public YearItemCallback(View itemView) {
            super(itemView);
            tagView = (ImageView) itemView.findViewById(R.id.content_tag);
            teacherView = (TextView) itemView.findViewById(R.id.teacher);
            teacherDefaultColors = teacherView.getTextColors();
            titleView = (TextView) itemView.findViewById(R.id.title);
            statusView = (TextView) itemView.findViewById(R.id.status);

        }

        public void updateNewBadge(String cwareUpdateTime) {
            this.teacherView.setTextColor(teacherDefaultColors);
            try {
                if (!StringUtils.isNotEmpty(cwareUpdateTime)
                        || cwareUpdateTime.equalsIgnoreCase("null")) {
                    return;
                }
                // Days since the epoch by integer division give a UTC-day gap. 5 days ago shows
                // the tag, 30 or more returns early, and future dates give a negative gap and also
                // show it.
                Date date = DateUtil.parseDate(cwareUpdateTime);
                // 30天以内算最新
                if (new Date().getTime() / 1000L / 3600L / 24L - date.getTime() / 1000L / 3600L / 24L >= 30L)
                    return;
                // Only courses opened under 30 days ago reach here.
                this.tagView.setVisibility(View.VISIBLE);
                this.teacherView.setTextColor(Color.BLACK);
            } catch (Exception e) {
                Logger.error("ChildViewHolder", e.toString());
            }
        }

        public void updateTagVisibility(boolean mobileOpenState) {
            this.tagView.setVisibility(View.VISIBLE);
        }
    }
    public void setListener(CwareClickListenerType listener) {
        this.listener = listener;
    }

    public void setYears(List<CwareYearList> years) {
        // Stores the reference only, with no notification, so the caller refreshes the adapter
        // itself.
        this.years = years;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(YearItemViewHolder groupHolder, int groupPosition, int x, int y, boolean expand) {
        return true;
    }

    @NonNull
    @Override
    public YearItemCallback onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_child_cware_year, parent, false);
        return new YearItemCallback(view);
    }

    @NonNull
    @Override
    public YearItemViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_year, parent, false);
        return new YearItemViewHolder(view);
    }
}
