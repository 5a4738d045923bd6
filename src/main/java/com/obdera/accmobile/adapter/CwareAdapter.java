/*
 * RecyclerView adapter for course rows. Each row shows a title with an optional year suffix, a
 * highlighted first title, a teacher line, a progress or open-state area, a cover image, a lock
 * badge and a "new" tag. setCwares only stores the list reference, and getItemCount reports 0
 * until it is non-null; refreshing the view is left to the caller. Row clicks go through a
 * CwareClickListener that reads this adapter's clickListener at click time, so the listener can be
 * set after rows are bound.
 */
package com.obdera.accmobile.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;
import java.util.List;

/**
 * @intro: 课程列表
 */

public class CwareAdapter extends RecyclerView.Adapter<CwareAdapter.CwareViewHolder> {

    /**
     * Package-private so CwareClickListener can read it when a click happens; while it is null,
     * clicks are ignored.
     */
    OnCwareClickListener clickListener;

    private List<Cware> cwares;

    //为true时第一个item标题高亮，并显示不为零的进度
    private boolean highlightFirst;
    /**
     * Captured in onCreateViewHolder and used by ImageLoader in onBindViewHolder, so binding
     * depends on at least one holder having been created first.
     */
    private Context context;

    public CwareAdapter(boolean highlightFirst) {
        this.highlightFirst = highlightFirst;
    }


    @Override
    public CwareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cware_row, parent, false);
        return new CwareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CwareViewHolder holder, int position) {

        // A null entry skips all the binding below.
        Cware cware = cwares.get(position);

        if (cware != null) {
            String title = cware.getMobileTitle();
            // The year is appended in brackets only when it is non-empty and homeShowYear is "1";
            // for example, title "Audit" with year name "X" becomes "Audit[X]".
            if (!TextUtils.isEmpty(cware.getYearName()) && "1".equals(cware.getHomeShowYear()))
                title = title + "[" + cware.getYearName() + "]";

            holder.titleView.setText(title);

            // Only position 0 gets the highlight, and only when the flag is set; the else branch
            // resets the colour for recycled rows.
            if (position == 0 && highlightFirst) {
                holder.titleView.setTextColor(Color.parseColor("#f2b53f"));
            } else {
                holder.titleView.setTextColor(Color.parseColor("#222222"));
            }

            if (TextUtils.isEmpty(cware.getTeacherName()) || "null".equals(cware.getTeacherName())) {
                // This view is hidden here and made visible again in the other branch, so a
                // recycled row shows it again.
                holder.teacherView.setVisibility(View.GONE);
            } else {
                holder.teacherView.setVisibility(View.VISIBLE);
                holder.teacherView.setText("讲师：" + cware.getTeacherName());
            }

            // The progress branch runs when mobileOpen is "1" or courseOpenState is empty;
            // otherwise the row shows the open-state text with the bar hidden.
            if ("1".equals(cware.getMobileOpen()) || !StringUtils.isNotEmpty(cware.getCourseOpenState())) {
                double progress = 0;
                // Locale.US symbols keep '.' as the decimal separator, which Double.parseDouble
                // needs; for example, 33.456 formats to "33.46" and parses back to 33.46, while a
                // comma-separator locale would give "33,46" and throw.
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                try {
                    progress = Double.parseDouble(decimalFormat.format(cware.getProgress()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (highlightFirst && progress > 0) {
                    holder.progressContainer.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // The bar gets the truncated value (33.46 becomes 33), while the text shows
                    // the rounded value, as in "学完33.46%".
                    holder.progressBar.setProgress((int) progress);
                    holder.statusText.setText("学完" + progress + "%");
                } else if (cware.getSpecialFlag() == 4) {
                    holder.progressContainer.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusText.setText(cware.getCourseOpenState());
                } else {
                    holder.progressContainer.setVisibility(View.GONE);
                }


            } else {
                holder.progressContainer.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.statusText.setText(cware.getCourseOpenState());
            }
            ImageLoader.display(context, holder.coverView, cware.getCwareImg(), R.drawable.cware_cover_default);

            // true is passed when mobileOpen is "1", which hides the lock icon, because the
            // parameter means "unlocked".
            holder.setLocked("1".equals(cware.getMobileOpen()));

            // Must run after setLocked: for courses opened within the last 30 days, showNewTag
            // hides the lock icon again whatever setLocked decided.
            holder.showNewTag(cware.getOpenTime());

            // A new listener is created on every bind so that it captures the course the recycled
            // row shows now.
            holder.itemView.setOnClickListener(new CwareClickListener(this, cware));

        }
    }

    public void setClickListener(OnCwareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCwares(List<Cware> cwares) {
        this.cwares = cwares;
    }

    @Override
    public int getItemCount() {
        return cwares == null ? 0 : cwares.size();
    }

    public interface OnCwareClickListener {
        void onCwareClick(Cware cware);
    }

    public class CwareViewHolder extends RecyclerView.ViewHolder {
        public TextView teacherView;
        public ImageView coverView;
        public TextView titleView;
        public ProgressBar progressBar;
        public TextView statusText;
        public ImageView lockIcon;
        public ImageView newTagIcon;
        public ImageView badgeIcon;
        public LinearLayout progressContainer;
        /**
         * Holds the teacher line's original colours so showNewTag can restore them after a "new"
         * row has set them to black.
         */
        private final ColorStateList teacherDefaultColors;

        public CwareViewHolder(View itemView) {
            super(itemView);
            teacherView = (TextView) itemView.findViewById(R.id.teacher_name_tv);
            teacherDefaultColors = teacherView.getTextColors();
            titleView = (TextView) itemView.findViewById(R.id.courseinfotitle);
            coverView = (ImageView) itemView.findViewById(R.id.courseimage);
            lockIcon = (ImageView) itemView.findViewById(R.id.course_lock_icon);
            newTagIcon = (ImageView) itemView.findViewById(R.id.course_new_icon);
            badgeIcon = (ImageView) itemView.findViewById(R.id.video_play_bg_image);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            statusText = (TextView) itemView.findViewById(R.id.course_progress_text);
            progressContainer = (LinearLayout) itemView.findViewById(R.id.course_progress_container);
        }

        /**
         * true hides the lock icon; the badge is made visible either way.
         */
        public void setLocked(boolean unlocked) {
            if (unlocked) {
                lockIcon.setVisibility(View.GONE);
            } else {
                lockIcon.setVisibility(View.VISIBLE);
            }
            badgeIcon.setVisibility(View.VISIBLE);
        }

        /**
         * First resets the tag and the teacher colour to their defaults, so that a recycled row
         * only shows "new" styling when its own open time qualifies.
         */
        public void showNewTag(String openTime) {
            try {
                //默认不显示
                newTagIcon.setVisibility(View.GONE);
                teacherView.setTextColor(teacherDefaultColors);
                if (StringUtils.isNotEmpty(openTime) && !openTime.equalsIgnoreCase("null")) {
                    Date firstDate = DateUtil.parseDate(openTime);
                    Date secondDate = new Date();
                    // Milliseconds per day, 86,400,000, which fits in an int before it is widened
                    // to long.
                    long nd = 1000 * 24 * 60 * 60;

                    // Counts whole days by dividing both epoch times before subtracting, so the
                    // day boundary is midnight UTC; for example, 23:00 one day and 01:00 the next
                    // count as 1 day apart.
                    long day = secondDate.getTime() / nd - firstDate.getTime() / nd;

                    long dayCompare = day - 30;
                    // Any difference below 30 days counts as new, including 0 for today and
                    // negative values for an open time in the future.
                    if (dayCompare < 0) {
                        // 小于30天，显示new标识
                        lockIcon.setVisibility(View.GONE);
                        badgeIcon.setVisibility(View.VISIBLE);
                        teacherView.setTextColor(Color.BLACK);
                        newTagIcon.setVisibility(View.VISIBLE);
                    } else {
                        newTagIcon.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any exception, for example while parsing the open time, is logged and the
                // defaults set at the top stay in place.
                Logger.error("ChildViewHolder", e.toString());
            }
        }
    }
}
