/*
 * Lists study-record papers grouped under time headers, each with a collapsible panel that is
 * rebuilt on every bind. The panel shows the counts, the correct rate to two decimals, the
 * duration, the score and a continue footer. The click area gets a PaperToggleListener holding the
 * holder and position, and the footer gets an ExpandClickListener holding the position. The
 * papers' state flags carry the expanded state between binds.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.StudyRecordBean;
import com.obdera.accmobile.exam.api.TimeFormatter;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import java.util.List;

public class StudyRecordAdapter extends
        RecyclerView.Adapter<StudyRecordAdapter.StudyRecordViewHolder> {
    /**
     * Set in onCreateViewHolder from the parent view.
     */
    Context context;
    List<StudyRecordBean.PapersBean> papers;
    StudyRecordItemListener listener;

    public void setListener(StudyRecordItemListener listener) {
        this.listener = listener;
    }

    @Override
    public StudyRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_study_record, parent, false);
        return new StudyRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyRecordViewHolder holder,
                                 final int position) {
        holder.timeText.setText(papers.get(position).getTime());
        if (position != 0 && TextUtils.equals(papers.get(position - 1).getTime(), papers.get(position).getTime())) {
            holder.headerLayout.setVisibility(View.GONE);
        } else {
            holder.headerLayout.setVisibility(View.VISIBLE);
        }
        // The paper name is split on underscores: A_B_C gives title A and subtitle C, and a name
        // without underscores fills both fields with the whole name. A name that is a single
        // underscore splits into no parts and falls back to the raw name; a null name leaves both
        // fields untouched.
        if (papers.get(position).getPaperName() != null) {
            String[] arr = papers.get(position).getPaperName().split("_");
            if (arr.length > 1) {
                holder.titleText.setText(arr[0]);
                holder.subtitleText.setText(arr[arr.length - 1]);
            } else if (arr.length > 0 && arr.length < 2) {
                holder.titleText.setText(arr[0]);
                holder.subtitleText.setText(arr[0]);
            } else {
                holder.titleText.setText(papers.get(position).getPaperName());
                holder.subtitleText.setText(papers.get(position).getPaperName());
            }
        }
        // The state flag restores the panel state, since recycled holders keep their last
        // visibility.
        if (papers.get(position).isStateFlag()) {
            holder.detailContainer.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(com.obdera.accmobile.ebook.R.mipmap.arrow_down);
        } else {
            holder.detailContainer.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(com.obdera.accmobile.ebook.R.mipmap.arrow_right);

        }
        //每个子布局
        bindDetails(holder, position);
        holder.clickArea.setOnClickListener(new PaperToggleListener(this, holder, position));

    }

    private void bindDetails(StudyRecordViewHolder holder, int position) {

        // Clears rows left from a previous bind before adding new ones.
        if (holder.detailContainer.getChildCount() > 0) {
            holder.detailContainer.removeAllViews();
        }
        addRow(holder, 0, "共" + papers.get(position).getTotalNum() + "题,已做" + papers.get(position).getToDoNum() + "道,未做" + papers.get(position).getNotToDoNum() + "道");
        // Here the total and correct counts are ints on the bean, so no parsing is needed.
        double d = correctRate(papers.get(position).getTotalNum(), papers.get(position).getCorrectNum());
        addRow(holder, 1, "客观题答对" + papers.get(position).getCorrectNum() + "题,正确率" + d + "%");
        // Spend time is a string: an empty value shows plain 00:00:00, and a non-numeric value is
        // formatted as 0.
        addRow(holder, 2, !TextUtils.isEmpty(papers.get(position).getSpendTime()) ?
                "做题时长：" + TimeFormatter.formatDurationWithHours(EbookUtils.isNumeric(papers.get(position).getSpendTime()) ?
                        Integer.parseInt(papers.get(position).getSpendTime()) : 0) :
                "00:00:00");
        // Spaces are stripped before the numeric check. A score of 12.5 becomes 1250 after scaling
        // and 12.5 again after dividing by 100.0, and a non-numeric score keeps the default 0.0.
        String score = "0.0";
        if (TextUtils.isEmpty(papers.get(position).getTotalScore())) {
            score = "0.0";
        } else {
            String s = papers.get(position).getTotalScore().replaceAll(" ", "");
            if (EbookUtils.isNumeric(s)) {
                score = (double) (Float.parseFloat(s) * 100.0F) / 100.0 + "";
            }
        }
        addRow(holder, 3, "做题得分：" + score + "分");
        View footerRow = View.inflate(holder.itemView.getContext(), R.layout
                .item_exam_continue_layout, null);
        TextView footerText = footerRow.findViewById(R.id.tv_continue);
        footerText.setOnClickListener(new ExpandClickListener(this, position));
        holder.detailContainer.addView(footerRow);
    }

    /**
     * The same two-decimal rounding: 1 correct of 3 gives 33.333..., scaled to 3333.33, rounded to
     * 3333 and returned as 33.33; a total of 0 gives 0.0.
     */
    private double correctRate(int totalNum, int correctNum) {
        double rate = 0.0;
        if (totalNum > 0) {
            rate = correctNum * 100.0 / totalNum;
        }
        return (int) Math.round(rate * 100) / 100.0;
    }

    /**
     * Type 0 hides the top line and type 3 the bottom line; types 1 and 2 show both lines.
     */
    private void addRow(StudyRecordViewHolder holder, int rowtype, String text) {
        View rowView = View.inflate(holder.itemView.getContext(), R.layout
                .item_exam_expand_row, null);
        // the first row hides its top line, the last row its bottom line
        int visibility = View.INVISIBLE;
        View skipLine;
        if (rowtype == 0) {
            skipLine = rowView.findViewById(R.id.skip_line_top);
        } else {
            if (rowtype != 3) {
                View topLine = rowView.findViewById(R.id.skip_line_top);
                visibility = View.VISIBLE;
                topLine.setVisibility(View.VISIBLE);
            }
            skipLine = rowView.findViewById(R.id.skip_line_bottom);
        }
        skipLine.setVisibility(visibility);

        TextView rowText = rowView.findViewById(R.id.content);
        rowText.setText(text);
        holder.detailContainer.addView(rowView);
    }

    /**
     * Stores the reference only; getItemCount returns 0 while it is null.
     */
    public void setPapers(List<StudyRecordBean.PapersBean> papers) {
        this.papers = papers;
    }

    @Override
    public int getItemCount() {
        return papers == null ? 0 : papers.size();
    }

    public class StudyRecordViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout headerLayout;
        private final TextView timeText;
        private final RelativeLayout clickArea;
        final ImageView arrowIcon;
        private final TextView titleText;
        private final TextView subtitleText;
        final LinearLayout detailContainer;

        public StudyRecordViewHolder(View view) {
            super(view);
            headerLayout = view.findViewById(R.id.header_layout);
            timeText = view.findViewById(R.id.time);
            clickArea = view.findViewById(R.id.click_area);
            arrowIcon = view.findViewById(R.id.arrow_icon);
            titleText = view.findViewById(R.id.title);
            subtitleText = view.findViewById(R.id.subtitle);
            detailContainer = view.findViewById(R.id.container);

        }
    }

    public interface StudyRecordItemListener {
        void onItemClick(View view, int position);
    }
}
