/*
 * Binds course items to grid cells that show a title, a teacher, a status icon and an open-state
 * text, with no progress display. Each bind sets the title and teacher, decides whether to show
 * the open-state text, and then calls bindOpenState and bindOpenTime on the holder. Cell clicks go
 * through CwareGridClickListener to the LectureItemClickListener set here.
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
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.List;

public class CwareGridAdapter extends RecyclerView.Adapter<CwareGridAdapter.CwareGridViewHolder> {
    private List<Cware> cwares;
    private Context context;
    /**
     * Package-visible so CwareGridClickListener can read it at click time.
     */
    LectureItemClickListener listener;

    public class CwareGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusIcon;
        public TextView statusText;
        public TextView teacherName;
        public TextView title;
        private final ColorStateList teacherDefaultColors;

        public CwareGridViewHolder(View view) {
            super(view);
            this.teacherName = (TextView) view.findViewById(R.id.teacher_name);
            // Captured before any bind changes the colour, so bindOpenTime can restore the
            // layout's own colours on a recycled cell.
            this.teacherDefaultColors = this.teacherName.getTextColors();
            this.title = (TextView) view.findViewById(R.id.cware_title);
            this.statusIcon = (ImageView) view.findViewById(R.id.status_icon);
            this.statusText = (TextView) view.findViewById(R.id.cware_status_text);
        }

        /**
         * Resets the teacher colour, then only shows the status icon and sets the text colour for
         * openings under 30 days old. Parse errors are logged and skipped.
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

    public void setOnItemClickListener(LectureItemClickListener lectureItemClickListener) {
        this.listener = lectureItemClickListener;
    }

    /**
     * Stores the reference only and does not notify RecyclerView, so the caller must refresh the
     * adapter after setting a new list.
     */
    public void setCwares(List<Cware> list) {
        this.cwares = list;
    }

    @Override
    public CwareGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        return new CwareGridViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cware_grid, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CwareGridViewHolder cwareGridViewHolder, int position) {
        // A null entry skips all binding and leaves the cell as it was.
        final Cware cware = this.cwares.get(position);
        if (cware != null) {
            String mobileTitle = cware.getMobileTitle();
            // The year is appended only when a year name exists and the home-show flag is exactly
            // "1"; title T with year name Y becomes T[Y].
            if (!TextUtils.isEmpty(cware.getYearName()) && "1".equals(cware.getHomeShowYear())) {
                mobileTitle = mobileTitle + "[" + cware.getYearName() + "]";
            }
            cwareGridViewHolder.title.setText(mobileTitle);
            // Only the first cell on a first launch gets the highlight colour; every other bind
            // resets it.
            if (position == 0 && SessionFacade.isFirstLaunch()) {
                cwareGridViewHolder.title.setTextColor(Color.parseColor("#f2b53f"));
            } else {
                cwareGridViewHolder.title.setTextColor(Color.parseColor("#222222"));
            }
            if (!TextUtils.isEmpty(cware.getTeacherName()) && !"null".equals(cware.getTeacherName())) {
                cwareGridViewHolder.teacherName.setVisibility(View.VISIBLE);
                cwareGridViewHolder.teacherName.setText("讲师：" + cware.getTeacherName());
            } else {
                cwareGridViewHolder.teacherName.setVisibility(View.GONE);
            }
            // && binds tighter than ||, so the text shows for a closed item with non-empty state
            // text, or for any flag-4 item; for example, an open flag-4 item still shows its state
            // text.
            if (!cware.getMobileOpen().equals("1") && StringUtils.isNotEmpty(cware.getCourseOpenState()) || cware.getSpecialFlag() == 4) {
                cwareGridViewHolder.statusText.setText(cware.getCourseOpenState());
            } else {
                // Cleared rather than left alone, so a recycled cell does not keep another item's
                // state text.
                cwareGridViewHolder.statusText.setText("");
            }
            cwareGridViewHolder.bindOpenState(cware.getMobileOpen().equals("1"));
            cwareGridViewHolder.bindOpenTime(cware.getOpenTime());
            cwareGridViewHolder.itemView.setOnClickListener(new CwareGridClickListener(this, cware));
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

    public interface LectureItemClickListener {
        void onItemClick(Cware cware);
    }
}
