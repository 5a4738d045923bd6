/*
 * Binds course items to rows with a cover image, title, teacher, lock icon, new tag, status icon,
 * and either a progress bar or an open-state text. Each bind sets the title and teacher, chooses
 * between progress and open state, then loads the cover. It then calls bindOpenState before
 * bindOpenTime, so a recent opening can hide the lock that the first call showed. Row clicks go to
 * CwareAdapterClickListener, which hands the bound item to the listener stored here.
 */
package com.obdera.accmobile.course.adapter2;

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
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CwareAdapter2 extends RecyclerView.Adapter<CwareAdapter2.CwareViewHolder> {
    private List<Cware> cwares;
    private Context context;
    /**
     * Package-visible so CwareAdapterClickListener can read it at click time.
     */
    CwareItemClickListener listener;

    public class CwareViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public ImageView lockIcon;
        public ImageView newTag;
        public ProgressBar progressBar;
        public LinearLayout progressLayout;
        public ImageView statusIcon;
        public TextView statusText;
        public TextView teacherName;
        public TextView title;
        private final ColorStateList teacherDefaultColors;

        public CwareViewHolder(View view) {
            super(view);
            this.teacherName = (TextView) view.findViewById(R.id.teacher_name);
            // Captured before any bind changes the colour, so bindOpenTime can restore the
            // layout's own colours on a recycled holder.
            this.teacherDefaultColors = this.teacherName.getTextColors();
            this.title = (TextView) view.findViewById(R.id.cware_title);
            this.cover = (ImageView) view.findViewById(R.id.cover);
            this.lockIcon = (ImageView) view.findViewById(R.id.lock_icon);
            this.newTag = (ImageView) view.findViewById(R.id.new_tag);
            this.statusIcon = (ImageView) view.findViewById(R.id.status_icon);
            this.progressBar = (ProgressBar) view.findViewById(R.id.cware_progress_bar);
            this.statusText = (TextView) view.findViewById(R.id.cware_status_text);
            this.progressLayout = (LinearLayout) view.findViewById(R.id.progress_layout);
        }

        /**
         * Hides newTag and resets the teacher colour first, so a recycled holder without a recent
         * openTime drops them. A parse failure is logged and swallowed, which leaves newTag hidden.
         */
        public void bindOpenTime(String openTime) {
            try {
                this.newTag.setVisibility(View.GONE);
                this.teacherName.setTextColor(this.teacherDefaultColors);
                if (StringUtils.isNotEmpty(openTime) && !openTime.equalsIgnoreCase("null")) {
                    Date date = DateUtil.parseDate(openTime);
                    // opened less than 30 whole days ago
                    if (new Date().getTime() / 1000 / 3600 / 24 - date.getTime() / 1000 / 3600 / 24 < 30) {
                        // Hides the lock even for items not open on mobile, overriding
                        // bindOpenState; that is why bindOpenState must run first.
                        this.lockIcon.setVisibility(View.GONE);
                        this.statusIcon.setVisibility(View.VISIBLE);
                        this.teacherName.setTextColor(Color.BLACK);
                        this.newTag.setVisibility(View.VISIBLE);
                    } else {
                        this.newTag.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                Logger.error("ChildViewHolder", e.toString());
            }
        }

        public void bindOpenState(boolean mobileOpen) {
            // The lock shows exactly when the item is not open on mobile; a later bindOpenTime may
            // hide it again.
            if (mobileOpen) {
                this.lockIcon.setVisibility(View.GONE);
            } else {
                this.lockIcon.setVisibility(View.VISIBLE);
            }
            this.statusIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(CwareItemClickListener cwareItemClickListener) {
        this.listener = cwareItemClickListener;
    }

    /**
     * Stores the reference only and does not notify RecyclerView, so the caller must refresh the
     * adapter after setting a new list.
     */
    public void setCwares(List<Cware> list) {
        this.cwares = list;
    }

    @Override
    public CwareViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Kept for the cover image load during binding; RecyclerView creates a holder before it
        // binds one, so the field is set by then.
        this.context = viewGroup.getContext();
        return new CwareViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cware_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CwareViewHolder cwareViewHolder, final int position) {
        double progress;
        // A null entry skips all binding and leaves the holder's views as they were.
        final Cware cware = this.cwares.get(position);
        if (cware != null) {
            String mobileTitle = cware.getMobileTitle();
            // The year is appended only when a year name exists and the home-show flag is exactly
            // "1"; title T with year name Y becomes T[Y].
            if (!TextUtils.isEmpty(cware.getYearName()) && "1".equals(cware.getHomeShowYear())) {
                mobileTitle = mobileTitle + "[" + cware.getYearName() + "]";
            }
            cwareViewHolder.title.setText(mobileTitle);
            // Only the first row on a first launch gets the highlight colour; every other bind
            // resets it so recycled rows lose it.
            if (position == 0 && SessionFacade.isFirstLaunch()) {
                cwareViewHolder.title.setTextColor(Color.parseColor("#f2b53f"));
            } else {
                cwareViewHolder.title.setTextColor(Color.parseColor("#222222"));
            }
            // A literal "null" string is treated the same as a missing teacher name.
            if (!TextUtils.isEmpty(cware.getTeacherName()) && !"null".equals(cware.getTeacherName())) {
                cwareViewHolder.teacherName.setVisibility(View.VISIBLE);
                cwareViewHolder.teacherName.setText("讲师：" + cware.getTeacherName());
            } else {
                cwareViewHolder.teacherName.setVisibility(View.GONE);
            }
            boolean showOpenState = true;
            // Progress handling applies when the item is open on mobile or has no open-state text;
            // closed items with text skip straight to showing that text.
            if (cware.getMobileOpen().equals("1") || !StringUtils.isNotEmpty(cware.getCourseOpenState())) {
                try {
                    // Rounds to two decimals using US symbols so the text parses back; 33.456
                    // becomes 33.46, the bar gets 33 and the label reads 学完33.46%.
                    progress = Double.parseDouble(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(cware.getProgress()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    progress = 0.0d;
                }
                // courses with special flag 4 or 7 always show their open state
                if (cware.getSpecialFlag() != 4 && cware.getSpecialFlag() != 7) {
                    showOpenState = false;
                    // Progress shows only on first launch with progress above 0. In every other case
                    // the whole progress layout is hidden.
                    if (SessionFacade.isFirstLaunch() && progress > 0.0d) {
                        cwareViewHolder.progressLayout.setVisibility(View.VISIBLE);
                        cwareViewHolder.progressBar.setVisibility(View.VISIBLE);
                        cwareViewHolder.progressBar.setProgress((int) progress);
                        cwareViewHolder.statusText.setText("学完" + progress + "%");
                    } else {
                        cwareViewHolder.progressLayout.setVisibility(View.GONE);
                    }
                }
            }
            // Reached by closed items with open-state text and by any flag 4 or 7 item that
            // entered the progress branch.
            if (showOpenState) {
                cwareViewHolder.progressLayout.setVisibility(View.VISIBLE);
                cwareViewHolder.progressBar.setVisibility(View.GONE);
                cwareViewHolder.statusText.setText(cware.getCourseOpenState());
            }
            Context context = this.context;
            ImageView imageView = cwareViewHolder.cover;
            // Uses the context stored in onCreateViewHolder and passes a default cover drawable
            // along with the item's image URL.
            ImageLoader.loadUrlIntoViewWithTarget(context, imageView, cware.getCwareImg(), R.drawable.cware_cover_default);
            // Must run before bindOpenTime, which may hide the lock this call shows for items not
            // open on mobile.
            cwareViewHolder.bindOpenState(cware.getMobileOpen().equals("1"));
            cwareViewHolder.bindOpenTime(cware.getOpenTime());
            cwareViewHolder.itemView.setOnClickListener(new CwareAdapterClickListener(this, cware));
        }
    }

    @Override
    public int getItemCount() {
        List<Cware> list = this.cwares;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public interface CwareItemClickListener {
        void onItemClick(Cware cware);
    }
}
