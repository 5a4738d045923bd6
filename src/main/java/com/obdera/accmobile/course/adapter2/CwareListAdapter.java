/*
 * Drives an expandable year-by-course list on advrecyclerview for the item_cware_2 row. It binds
 * title, teacher, and progress or open-state text, with no cover image or badge image. Recent
 * courses get a black teacher name and a visible tag. A row tap goes through
 * CwareListClickListener2 to the listener's onCware. setYears only stores the list, so the caller
 * refreshes the adapter afterwards.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.callback3.CwareClickListenerType;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.coursenew.entity.CwareYearList;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CwareListAdapter extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<CwareListAdapter.YearHeaderViewHolder, CwareListAdapter.CwareListViewHolder> {
    /**
     * Package-private so CwareListClickListener2 can read it at click time. It stays null until
     * setListener is called.
     */
    CwareClickListenerType listener;
    private Context context;
    private List<CwareYearList> years;

    public CwareListAdapter() {
        // Stable ids are declared, yet the id methods below return plain positions, so an item's
        // id changes whenever its index does.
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
        // Returns 0 when years or the group's cware list is null. A null group entry still throws
        // NullPointerException on getCwares.
        return (years != null && years.get(groupPosition).getCwares() != null) ? years.get(groupPosition).getCwares().size() : 0;
    }


    /**
     * 绑定分组头
     * @param holder      分组头
     * @param groupPosition 分组头位置
     */
    @Override
    public void onBindGroupViewHolder(YearHeaderViewHolder holder, int groupPosition, int flatPosition) {
        CwareYearList cwareYearList = (CwareYearList) years.get(groupPosition);
        // A null year entry leaves a recycled header showing its previous year and arrow.
        if (cwareYearList!=null) {
            holder.yearTitle.setText(cwareYearList.getYear()+"课程");
            holder.expandIcon.setVisibility(View.VISIBLE);
            // Any exception from the flag read or the image set is printed, and the arrow keeps
            // its previous image.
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
    public void onBindChildViewHolder(CwareListViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        // The child index must be below the count reported by getChildCount(int). The cware list itself is not
        // null-checked here.
        Cware cware = years.get(groupPosition).getCwares().get(childPosition);
        // A null cware skips the bind, so a recycled row keeps the previous course's text and
        // click listener.
        if (cware!=null) {
            String yearName = cware.getMobileTitle();
            // The bracketed year name is added only when it is non-empty and home-show-year is
            // "1": "Audit" with "2021" becomes "Audit[2021]".
            if (!TextUtils.isEmpty(cware.getYearName()) && "1".equals(cware.getHomeShowYear())) {
                yearName = yearName + "[" + cware.getYearName() + "]";
            }
            holder.titleView.setText(yearName);
            if (TextUtils.isEmpty(cware.getTeacherName()) || "null".equals(cware.getTeacherName())) {
                holder.teacherView.setVisibility(View.GONE);
            } else {
                holder.teacherView.setVisibility(View.VISIBLE);
                holder.teacherView.setText("讲师：" + cware.getTeacherName());
            }
            // Open courses and courses without open-state text take the progress path. Every other
            // course shows its open-state text with the bar hidden. getMobileOpen must be
            // non-null.
            if (cware.getMobileOpen().equals("1") || !StringUtils.isNotEmpty(cware.getCourseOpenState())) {
                // Locale.US symbols make the formatted text parseable by parseDouble. The result
                // keeps two decimals, e.g. 12.345 becomes 12.35 or 12.34 depending on binary
                // rounding.
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                double rate = 0;
                try {
                    rate = Double.parseDouble(decimalFormat.format(cware.getProgress()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Progress is shown only while SessionFacade.isFirstLaunch() is true. Otherwise
                // only special flag 4 keeps the layout, with open-state text.
                if (SessionFacade.isFirstLaunch()) {
                    if (rate > 0) {
                        holder.progressLayout.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        // The bar gets the truncated integer and the text the double: 33.33 sets
                        // 33 and shows "学完33.33%".
                        holder.progressBar.setProgress((int) rate);
                        holder.statusView.setText("学完"+rate+"%");
                    } else if (cware.getSpecialFlag() == 4) {
                        // Zero or unparsed progress with special flag 4 hides the bar and shows
                        // the open-state text instead of a percentage.
                        holder.progressLayout.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.statusView.setText(cware.getCourseOpenState());
                    } else {
                        holder.progressLayout.setVisibility(View.GONE);
                    }
                } else if (cware.getSpecialFlag() == 4) {
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusView.setText(cware.getCourseOpenState());
                } else {
                    holder.progressLayout.setVisibility(View.GONE);
                }
            } else {
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.statusView.setText(cware.getCourseOpenState());
            }


            // getMobileOpen must be non-null here too. The badge update runs next, so the teacher
            // colour is reset on every bind.
            holder.updateOpenState(cware.getMobileOpen().equals("1"));
            //            更新最新标签
            holder.updateNewBadge(cware.getOpenTime());
//          手动添加点击监听器
            holder.itemView.setOnClickListener(new CwareListClickListener2(this, cware));

        }

    }



    public class YearHeaderViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {
        public ImageView expandIcon;
        public TextView yearTitle;

        public YearHeaderViewHolder(View itemView) {
            super(itemView);
            yearTitle = (TextView) itemView.findViewById(R.id.year_title);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand_icon);
        }
    }


    /**
     * Child holder for item_cware_2. It keeps the layout's teacher colours so a recycled row can
     * drop the black set for recent courses.
     */
    public class  CwareListViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {
        public ImageView tagView;


        public TextView statusView;  // R.id.status
        public LinearLayout progressLayout;    // R.id.progress_layout
        public ProgressBar progressBar; // R.id.progress
        public TextView teacherView;  // R.id.teacher
        public TextView titleView; // R.id.title
        private final ColorStateList teacherDefaultColors;
        public CwareListViewHolder(View itemView) {
            super(itemView);
            tagView = (ImageView) itemView.findViewById(R.id.content_tag);
            teacherView = (TextView) itemView.findViewById(R.id.teacher);
            titleView = (TextView) itemView.findViewById(R.id.title);
            statusView = (TextView) itemView.findViewById(R.id.status);
            progressLayout = (LinearLayout) itemView.findViewById(R.id.progress_layout);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            // Captured after teacherView is found and before any bind, so it holds the layout's
            // original colours.
            teacherDefaultColors = teacherView.getTextColors();

        }

        /**
         * Resets the teacher colour first. Empty or "null" times then leave the row unchanged.
         * Exceptions from parsing are logged and leave the row unchanged.
         */
        public void updateNewBadge(String cwareUpdateTime) {
            this.teacherView.setTextColor(teacherDefaultColors);
            try {
                if (!StringUtils.isNotEmpty(cwareUpdateTime)
                        || cwareUpdateTime.equalsIgnoreCase("null")) {
                    return;
                }
                // Whole days since the epoch are compared by integer division, so the gap counts
                // UTC day boundaries. Opened 10 days ago gives 10 and continues; 30 or more
                // returns; future dates give a negative gap and continue.
                Date date = DateUtil.parseDate(cwareUpdateTime);
                // 30天以内算最新
                if (new Date().getTime() / 1000L / 3600L / 24L - date.getTime() / 1000L / 3600L / 24L >= 30L)
                    return;
                // Reached only for a course opened fewer than 30 days ago. Older dates leave the
                // default teacher colour restored above.
                this.tagView.setVisibility(View.VISIBLE);
                this.teacherView.setTextColor(Color.BLACK);
            } catch (Exception e) {
                Logger.error("ChildViewHolder", e.toString());
            }
        }

        public void updateOpenState(boolean mobileOpenState) {
            this.tagView.setVisibility(View.VISIBLE);
        }
    }
    public void setYears(List<CwareYearList> years) {
        // Only stores the reference. Nothing is notified, so rows update only when the caller
        // refreshes the adapter.
        this.years = years;
    }

    public void setListener(CwareClickListenerType listener) {
        this.listener = listener;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(YearHeaderViewHolder groupHolder, int groupPosition, int x, int y, boolean expand) {
        return true;
    }

    @NonNull
    @Override
    public CwareListViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_cware_2, parent, false);
        return new CwareListViewHolder(view);
    }

    @NonNull
    @Override
    public YearHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_year, parent, false);
        return new YearHeaderViewHolder(view);
    }
}
