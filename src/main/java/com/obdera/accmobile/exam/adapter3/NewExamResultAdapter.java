/*
 * Lists NewExamResultBean exam results with a date header where the time changes and a collapsible
 * detail panel per row. Every bind rebuilds the panel's rows from the bean: question counts, the
 * correct count with a two-decimal rate, the duration, the score and a continue footer.
 * ResultExpandListener toggles the panel and the bean's state flag, which the next bind reads
 * back. ResultItemClickListener forwards the footer tap to the listener set through setListener.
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
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.accmobile.exam.api.TimeFormatter;
import com.obdera.framework.util.StringUtil;

import java.util.List;

public class NewExamResultAdapter extends RecyclerView.Adapter<NewExamResultAdapter.NewExamResultViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder; bindDetails reads string resources from it and
     * ResultExpandListener loads arrow images with it.
     */
    Context context;
    List<NewExamResultBean> results;
    NewExamResultItemListener listener;

    public void setListener(NewExamResultItemListener listener) {
        this.listener = listener;
    }

    @Override
    public NewExamResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_study_record, parent, false);
        return new NewExamResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewExamResultViewHolder holder,
                                 final int position) {
        holder.timeText.setText(results.get(position).getTime());
        // Rows whose time equals the previous row's time hide the header, so only the first row of
        // each time group shows it.
        if (position != 0 && TextUtils.equals(results.get(position - 1).getTime(), results.get(position).getTime())) {
            holder.headerLayout.setVisibility(View.GONE);
        } else {
            holder.headerLayout.setVisibility(View.VISIBLE);
        }
        holder.titleText.setText(results.get(position).getTitle());
        holder.subtitleText.setText(results.get(position).getSubtitle());
        // The bean's state flag restores the expanded or collapsed state on rebind, since recycled
        // holders keep their last panel visibility.
        if (results.get(position).isStateFlag()) {
            holder.detailContainer.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(com.obdera.accmobile.ebook.R.mipmap.arrow_down);
        } else {
            holder.detailContainer.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(com.obdera.accmobile.ebook.R.mipmap.arrow_right);
        }

        //每个子布局
        bindDetails(holder, position);
        holder.clickArea.setOnClickListener(new ResultExpandListener(this, holder, position));

    }

    private void bindDetails(NewExamResultViewHolder holder, final int position) {

        // Old rows are removed first because the holder may be recycled and this runs on every
        // bind.
        if (holder.detailContainer.getChildCount() > 0) {
            holder.detailContainer.removeAllViews();
        }
        addRow(holder, 0, "共" + results.get(position).getTotalNum() + "题,已做" + results.get(position).getToDoNum() + "道,未做" + results.get(position).getNotToDoNum() + "道");
        // The total is a string on the bean; an empty value counts as 0, which makes correctRate
        // return 0.0.
        int totalNum = !StringUtil.isEmpty(results.get(position).getTotalNum())?Integer.parseInt(results.get(position).getTotalNum()):0;
        double d = correctRate(totalNum, results.get(position).getCorrectNum());
        addRow(holder, 1, "客观题答对" + results.get(position).getCorrectNum() + "题,正确率" + d + "%");
        // A spend time of 0 yields plain 00:00:00 with no duration label.
        addRow(holder, 1, results.get(position).getSpendTime() != 0 ?
                "做题时长：" + TimeFormatter.formatDurationWithHours(results.get(position).getSpendTime())
                : "00:00:00");
        float score;
        String totalScore = "0";
        if (!StringUtil.isEmpty(results.get(position).getTotalScore())) {
            totalScore = results.get(position).getTotalScore();
            score = Float.parseFloat(totalScore);
        }
        // The score text is the raw total score string, or 0 when that string is empty; row type 3
        // is the last row and hides its bottom line.
        addRow(holder, 3, context.getString(R.string.xiti_defen_text) + totalScore + context.getString(R.string.text_fen));
        View footerRow = View.inflate(holder.itemView.getContext(), R.layout
                .item_exam_continue_layout, null);
        TextView footerText = footerRow.findViewById(R.id.tv_continue);
        footerText.setOnClickListener(new ResultItemClickListener(this, position));
        holder.detailContainer.addView(footerRow);
    }

    /**
     * Returns the percentage rounded to two decimals by scaling by 100, rounding and dividing
     * back. For example, 5 correct of 7 gives 71.428..., then 7142.857 rounds to 7143 and becomes
     * 71.43. A total of 0 or less yields 0.0.
     */
    private double correctRate(int totalNum, int correctNum) {
        double rate = 0.0;
        if (totalNum > 0) {
            rate = correctNum * 100.0 / totalNum;
        }
        return (int) Math.round(rate * 100) / 100.0;
    }

    /**
     * Type 0 hides its top line and type 3 hides its bottom line; any other type, such as the 1
     * used for middle rows, shows both lines.
     */
    private void addRow(NewExamResultViewHolder holder, int rowtype, String text) {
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
     * Replaces the list reference only; the caller has to notify the adapter.
     */
    public void setResults(List<NewExamResultBean> results) {
        this.results = results;
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    public interface NewExamResultItemListener {
        void onItemClick(View view, int position);
    }

    /**
     * arrowIcon and detailContainer are package-private so ResultExpandListener can toggle them.
     */
    public class NewExamResultViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout headerLayout;
        private final TextView timeText;
        private final RelativeLayout clickArea;
        final ImageView arrowIcon;
        private final TextView titleText;
        private final TextView subtitleText;
        final LinearLayout detailContainer;

        public NewExamResultViewHolder(View view) {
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
}
