/*
 * Drives a two-level expandable list on advrecyclerview. Each group is a CwareYearList shown as a
 * year header with an expand arrow. Each child is one Cware row with title, teacher, progress or
 * open-state text, cover image, not-open icon and recent badge. Callers hand in data with setYears
 * and a callback with setListener, then refresh the list themselves. The context used to load
 * covers during child binds is captured only when a group holder is created.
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
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CwareCatalogAdapter extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<CwareCatalogAdapter.CatalogItemViewHolder, CwareCatalogAdapter.CatalogItemCallback> {
    /**
     * Package-private rather than private, so classes in this package can read it. It stays null
     * until setListener is called.
     */
    CwareClickListenerType listener;
    private Context context;
    private List<CwareYearList> years;

    public CwareCatalogAdapter() {
        // Stable ids are turned on, but getGroupId and getChildId return positions, so an item's
        // id follows its index rather than its data.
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
        // NullPointerException, and groupPosition must be below getGroupCount.
        return (years != null && years.get(groupPosition).getCwares() != null) ? years.get(groupPosition).getCwares().size() : 0;
    }


    /**
     * 绑定分组头
     * @param holder      分组头
     * @param groupPosition 分组头位置
     */
    @Override
    public void onBindGroupViewHolder(CatalogItemViewHolder holder, int groupPosition, int flatPosition) {
        CwareYearList cwareYearList = (CwareYearList) years.get(groupPosition);
        // A null year entry skips the bind, so a recycled header keeps its previous title and
        // arrow.
        if (cwareYearList!=null) {
            holder.yearTitle.setText(cwareYearList.getYear()+"课程");
            holder.expandIcon.setVisibility(View.VISIBLE);
            // Any exception while reading the flags or setting the arrow is printed, and the arrow
            // keeps its previous image.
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
    public void onBindChildViewHolder(CatalogItemCallback holder, int groupPosition, int childPosition, int flatPosition) {
        // The child index must be below the count reported by getChildCount(int). The cware list itself is not
        // null-checked here.
        Cware cware = years.get(groupPosition).getCwares().get(childPosition);
        // A null cware skips every step below, so a recycled row keeps the last course's text,
        // image and click listener.
        if (cware!=null) {
            String yearName = cware.getMobileTitle();
            // The year name is appended in brackets only when it is non-empty and home-show-year
            // is "1". For example, title "Audit" with year name "2021" becomes "Audit[2021]".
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
            // The progress path runs for open courses (mobile-open "1") or for courses with no
            // open-state text. Any other course shows its open-state text with the bar hidden.
            // getMobileOpen must be non-null here and again at updateOpenState.
            if (cware.getMobileOpen().equals("1") || !StringUtils.isNotEmpty(cware.getCourseOpenState())) {
                // US symbols keep a dot as the decimal separator, so parseDouble can read the text
                // back. The round trip keeps two decimals: progress 45.678 becomes 45.68.
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                double rate = 0;
                // Only NumberFormatException is caught. On it, rate stays 0 and the row falls
                // through to the flag-4 or hidden case.
                try {
                    rate = Double.parseDouble(decimalFormat.format(cware.getProgress()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The bar is only considered while SessionFacade.isFirstLaunch() is true. When it
                // is false, only special flag 4 keeps the layout visible, showing the open-state
                // text.
                if (SessionFacade.isFirstLaunch()) {
                    if (rate > 0) {
                        holder.progressLayout.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        // The bar takes the integer part while the text keeps the double. For
                        // example, 45.68 sets the bar to 45 and shows "学完45.68%", while 50 shows
                        // "学完50.0%".
                        holder.progressBar.setProgress((int) rate);
                        holder.statusView.setText("学完"+rate+"%");
                    } else if (cware.getSpecialFlag() == 4) {
                        // Reached with zero or unparsed progress and special flag 4: the layout
                        // stays, the bar hides and the open-state text replaces the percentage.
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


            // Loads the cover with a landscape placeholder, using the context field set in
            // onCreateGroupViewHolder.
            ImageLoader.loadUrlIntoViewWithTarget(context, holder.coverView, cware.getCwareImg(), R
                    .drawable.new_default_image_landscape);
            // Order matters here. updateOpenState shows or hides the not-open icon, then
            // updateNewBadge hides that icon again for a course opened less than 30 days ago.
            holder.updateOpenState(cware.getMobileOpen().equals("1"));
            //            更新最新标签
            holder.updateNewBadge(cware.getOpenTime());
//          手动添加点击监听器
            holder.itemView.setOnClickListener(new CwareSimpleClickListener(this, cware));

        }

    }



    public class CatalogItemViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {
        public ImageView expandIcon;
        public TextView yearTitle;

        public CatalogItemViewHolder(View itemView) {
            super(itemView);
            yearTitle = (TextView) itemView.findViewById(R.id.year_title);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand_icon);
        }
    }


    /**
     * Child holder for item_recommend_cware. Every view is looked up once in the constructor and
     * rebound on each bind.
     */
    public class CatalogItemCallback extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {
        public ImageView newBadgeView;
        public ImageView openStateIcon;
        public ImageView tagView;


        public TextView statusView;  // R.id.status
        public LinearLayout progressLayout;    // R.id.progress_layout
        public ProgressBar progressBar; // R.id.progress
        public TextView teacherView;  // R.id.teacher
        public TextView titleView; // R.id.title
        public ImageView coverView;
        private final ColorStateList teacherDefaultColors;
        public CatalogItemCallback(View itemView) {
            super(itemView);
            newBadgeView = (ImageView) itemView.findViewById(R.id.newBadge); // new
            openStateIcon = (ImageView) itemView.findViewById(R.id.not_open_icon); // 未开通
            tagView = (ImageView) itemView.findViewById(R.id.content_tag);
            teacherView = (TextView) itemView.findViewById(R.id.teacher);
            // Must run after teacherView is found. It captures the layout's own colours so
            // updateNewBadge can undo the black applied to a recent row when the holder is reused.
            teacherDefaultColors = teacherView.getTextColors();
            titleView = (TextView) itemView.findViewById(R.id.title);
            statusView = (TextView) itemView.findViewById(R.id.status);
            progressLayout = (LinearLayout) itemView.findViewById(R.id.progress_layout);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            coverView = (ImageView) itemView.findViewById(R.id.cover);

        }

        /**
         * Clears the badge and the teacher colour first so a recycled row does not keep them. Empty
         * or "null" times show no badge. Any exception is logged and leaves the row as reset.
         */
        public void updateNewBadge(String cwareUpdateTime) {
            try {
                newBadgeView.setVisibility(View.GONE);
                teacherView.setTextColor(teacherDefaultColors);
                if (!StringUtils.isNotEmpty(cwareUpdateTime)
                        || cwareUpdateTime.equalsIgnoreCase("null")) {
                    return;
                }
                // Both times are cut to whole days since the epoch by integer division, so the gap
                // counts UTC day boundaries. Opened 29 days ago gives 29 and the badge shows; 30
                // or more returns early; a future date gives a negative gap and also shows it.
                Date date = DateUtil.parseDate(cwareUpdateTime);
                // 30天以内算最新
                if (new Date().getTime() / 1000L / 3600L / 24L - date.getTime() / 1000L / 3600L / 24L >= 30L)
                    return;
                // A recent course hides the not-open icon even when the course is not open,
                // overriding what updateOpenState set.
                this.openStateIcon.setVisibility(View.GONE);
                this.tagView.setVisibility(View.VISIBLE);
                this.teacherView.setTextColor(Color.BLACK);
                this.newBadgeView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Logger.error("ChildViewHolder", e.toString());
            }
        }

        /**
         * Hides the not-open icon for open courses and shows it otherwise. The tag view is made
         * visible in both cases.
         */
        public void updateOpenState(boolean mobileOpenState) {
            if (mobileOpenState) {
                this.openStateIcon.setVisibility(View.GONE);
            } else {
                this.openStateIcon.setVisibility(View.VISIBLE);
            }
            this.tagView.setVisibility(View.VISIBLE);
        }
    }
    public void setListener(CwareClickListenerType listener) {
        this.listener = listener;
    }
    public void setYears(List<CwareYearList> years) {
        // Only stores the reference. Nothing is notified, so rows change only when the caller
        // refreshes the adapter.
        this.years = years;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(CatalogItemViewHolder groupHolder, int groupPosition, int x, int y, boolean expand) {
        return true;
    }

    @NonNull
    @Override
    public CatalogItemCallback onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recommend_cware, parent, false);
        return new CatalogItemCallback(view);
    }

    @NonNull
    @Override
    public CatalogItemViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // The only place context is assigned. Child binds read it for the cover image.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_year, parent, false);
        return new CatalogItemViewHolder(view);
    }
}
