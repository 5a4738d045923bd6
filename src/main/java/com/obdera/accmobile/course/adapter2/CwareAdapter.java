/*
 * Binds a list of course items to rows showing a title, a teacher, a status icon and either a
 * study-progress bar or an open-state text. Each bind chooses between progress and open state from
 * the item's mobile-open flag, open-state text, special flag and progress, and from whether this
 * is the first launch. The holder's bindOpenState and bindOpenTime then set the status icon and
 * the teacher colour. A row click goes to CwareListClickListener, which forwards the item to the
 * listener set here.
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
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CwareAdapter extends RecyclerView.Adapter<CwareAdapter.CwareAdapterBase> {
    private List<Cware> cwares;
    private Context context;
    /**
     * Package-visible so CwareListClickListener can read it at click time.
     */
    CwareItemClickListener listener;

    public class CwareAdapterBase extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public LinearLayout progressLayout;
        public ImageView statusIcon;
        public TextView statusText;
        public TextView teacherName;
        public TextView title;
        private final ColorStateList teacherDefaultColors;

        public CwareAdapterBase(View view) {
            super(view);
            this.teacherName = (TextView) view.findViewById(R.id.teacher_name);
            // Captured before any bind changes the colour, so bindOpenTime can restore the
            // layout's own colours on a recycled holder.
            this.teacherDefaultColors = this.teacherName.getTextColors();
            this.title = (TextView) view.findViewById(R.id.cware_title);
            this.statusIcon = (ImageView) view.findViewById(R.id.status_icon);
            this.progressBar = (ProgressBar) view.findViewById(R.id.cware_progress_bar);
            this.statusText = (TextView) view.findViewById(R.id.cware_status_text);
            this.progressLayout = (LinearLayout) view.findViewById(R.id.progress_layout);
        }

        /**
         * Resets the teacher colour, then only ever shows the status icon and sets the text
         * colour. A parse failure is logged and skipped.
         */
        public void bindOpenTime(String openTime) {
            this.teacherName.setTextColor(this.teacherDefaultColors);
            try {
                if (StringUtils.isNotEmpty(openTime) && !openTime.equalsIgnoreCase("null")) {
                    Date date = DateUtil.parseDate(openTime);
                    // opened less than 30 whole days ago
                    if (new Date().getTime() / 1000 / 3600 / 24 - date.getTime() / 1000 / 3600 / 24 < 30) {
                        this.statusIcon.setVisibility(View.VISIBLE);
                        this.teacherName.setTextColor(Color.BLACK);
                    }
                }
            } catch (Exception e) {
                Logger.error("ChildViewHolder", e.toString());
            }
        }

        public void bindOpenState(boolean mobileOpen) {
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
    public CwareAdapterBase onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        return new CwareAdapterBase(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cware_base, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CwareAdapterBase cwareAdapterBase, int position) {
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
            cwareAdapterBase.title.setText(mobileTitle);
            // Only the first row, and only on a first launch, gets the highlight colour; every
            // other bind resets the title colour so a recycled row loses it.
            if (position == 0 && SessionFacade.isFirstLaunch()) {
                cwareAdapterBase.title.setTextColor(Color.parseColor("#f2b53f"));
            } else {
                cwareAdapterBase.title.setTextColor(Color.parseColor("#222222"));
            }
            // A literal "null" string is treated the same as a missing teacher name.
            if (!TextUtils.isEmpty(cware.getTeacherName()) && !"null".equals(cware.getTeacherName())) {
                cwareAdapterBase.teacherName.setVisibility(View.VISIBLE);
                cwareAdapterBase.teacherName.setText("讲师：" + cware.getTeacherName());
            } else {
                cwareAdapterBase.teacherName.setVisibility(View.GONE);
            }
            boolean showOpenState = true;
            // Progress is considered only when the item is open on mobile or has no open-state
            // text; otherwise showOpenState stays true and the open-state text is shown.
            if (cware.getMobileOpen().equals("1") || !StringUtils.isNotEmpty(cware.getCourseOpenState())) {
                try {
                    // Rounds to two decimals through a format with US symbols, so the separator is
                    // '.' and Double.parseDouble accepts it. For example, 33.456 becomes 33.46,
                    // the bar gets 33 and the text reads 学完33.46%.
                    progress = Double.parseDouble(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(cware.getProgress()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    progress = 0.0d;
                }
                if (SessionFacade.isFirstLaunch() && progress > 0.0d) {
                    showOpenState = false;
                    cwareAdapterBase.progressLayout.setVisibility(View.VISIBLE);
                    cwareAdapterBase.progressBar.setVisibility(View.VISIBLE);
                    cwareAdapterBase.progressBar.setProgress((int) progress);
                    cwareAdapterBase.statusText.setText("学完" + progress + "%");
                } else if (cware.getSpecialFlag() != 4) {
                    // courses with special flag 4 still show their open state
                    showOpenState = false;
                    cwareAdapterBase.progressLayout.setVisibility(View.GONE);
                }
            }
            // Reached by closed items with open-state text, and by flag-4 items that showed no
            // progress; the bar is hidden and only the text remains.
            if (showOpenState) {
                cwareAdapterBase.progressLayout.setVisibility(View.VISIBLE);
                cwareAdapterBase.progressBar.setVisibility(View.GONE);
                cwareAdapterBase.statusText.setText(cware.getCourseOpenState());
            }
            cwareAdapterBase.bindOpenState(cware.getMobileOpen().equals("1"));
            cwareAdapterBase.bindOpenTime(cware.getOpenTime());
            // A new listener is created on each bind, so the click always carries the item this
            // row currently shows.
            cwareAdapterBase.itemView.setOnClickListener(new CwareListClickListener(this, cware));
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
