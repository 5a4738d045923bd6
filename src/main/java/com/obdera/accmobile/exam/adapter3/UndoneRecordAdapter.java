/*
 * Shows unfinished practice records as expandable rows grouped under date headers. Each bind sets
 * the header, title and subtitle, and takes the expanded or collapsed state from isStateFlag(). It
 * then rebuilds the stats container: two stat rows from addStatRow, then a continue button whose
 * taps reach the StudyRecordItemListener through RecordContinueClickListener. Taps on the expand
 * area go to UnDoneExpandListener with the holder and position. setRecords only stores the list,
 * so callers must refresh the adapter themselves.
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
import com.obdera.accmobile.exam.api.TimeFormatter;
import com.obdera.accmobile.newexam.entity.RecordUnDoneBean;

import java.util.List;

public class UndoneRecordAdapter extends RecyclerView.Adapter<UndoneRecordAdapter.UndoneRecordHolder> {
    Context context;
    List<RecordUnDoneBean> records;
    /**
     * Package-visible so RecordContinueClickListener can call it when the continue button is
     * tapped.
     */
    StudyRecordAdapter.StudyRecordItemListener listener;

    public void setOnItemClickListener(StudyRecordAdapter.StudyRecordItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(UndoneRecordHolder holder, int position) {
        holder.dateText.setText(records.get(position).getTime());
        // A header appears only on the first row of each run of equal times: times A, A, B give
        // header, hidden, header. Only neighbouring rows are compared, so equal times separated by
        // another date each get their own header.
        if (position==0||!TextUtils.equals(records.get(position-1).getTime(),records.get(position).getTime())){
            holder.dateLayout.setVisibility(View.VISIBLE);
        }else {
            holder.dateLayout.setVisibility(View.GONE);
        }
        holder.badgeText.setVisibility(View.VISIBLE);
        holder.titleText.setText(records.get(position).getTitle());
        holder.subtitleText.setText(records.get(position).getSubtitle());
        // A true state flag shows the stats container with the down arrow; false hides it and
        // shows the up arrow.
        if (records.get(position).isStateFlag()) {
            holder.statsContainer.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageResource(R.drawable.icon_down_arrow);
        }else {
            holder.statsContainer.setVisibility(View.GONE);
            holder.stateIcon.setImageResource(R.drawable.icon_up_arrow);
        }
        // The stats rows are rebuilt on every bind, even while the container is hidden.
        fillItemViews(holder, position);
        // UnDoneExpandListener receives the holder as well as the position.
        holder.expandLayout.setOnClickListener(new UnDoneExpandListener(this, holder, position));
    }

    public void setRecords(List<RecordUnDoneBean> records) {
        // Nothing is notified here, so after replacing the list the caller must call
        // notifyDataSetChanged or a similar method.
        this.records = records;
    }

    @Override
    public int getItemCount() {
        if (records == null)
            return 0;
        return records.size();
    }

    @Override
    public UndoneRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_study_record_undone, parent, false);
        return new UndoneRecordHolder(v);
    }

    private void fillItemViews(UndoneRecordHolder holder, int position) {
        // Recycled holders still carry the previous record's rows, so without this clear the rows
        // would pile up on each bind.
        if (holder.statsContainer.getChildCount() > 0) {
            holder.statsContainer.removeAllViews();
        }
        // For example, counts 10, 6 and 4 produce "共10题,已做6道,未做4道".
        addStatRow(holder, 0, "共" + records.get(position).getTotalNum() + "题," + "已做" + records.get(position).getToDoNum() + "道,未做" + records.get(position).getNotToDoNum() + "道");
        // A null spend time shows 00:00:00 without the label. Otherwise the string must parse as
        // an int, which TimeFormatter.formatDurationWithHours formats; a non-numeric value throws
        // NumberFormatException.
        addStatRow(holder, 1, records.get(position).getSpendTime() != null ? "做题时长：" + TimeFormatter.formatDurationWithHours(Integer.parseInt(records.get(position).getSpendTime())) : "00:00:00");
        // The continue button is added last, after the two stat rows.
        View v = View.inflate(holder.itemView.getContext(), R.layout.item_record_undone_continue, null);
        TextView textView = (TextView) v.findViewById(R.id.continue_tv);
        textView.setText("继续做题");
        textView.setOnClickListener(new RecordContinueClickListener(this, position));
        holder.statsContainer.addView(v);
    }

    /**
     * index picks which of v1 and v2 is hidden, and INVISIBLE rather than GONE keeps the space
     * those views take.
     */
    private void addStatRow(UndoneRecordHolder holder, int index, String text) {
        View v = View.inflate(holder.itemView.getContext(), R.layout.layout_record_un_done_item, null);

        // the first row hides v2, the second row hides v1, any later row shows both
        if (index == 0) {
            v.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            v.findViewById(R.id.v1).setVisibility(View.INVISIBLE);
        } else {
            v.findViewById(R.id.v2).setVisibility(View.VISIBLE);
            v.findViewById(R.id.v1).setVisibility(View.VISIBLE);
        }
        TextView tv = (TextView) v.findViewById(R.id.content_tv);
        tv.setText(text);
        holder.statsContainer.addView(v);
    }

    public class UndoneRecordHolder extends RecyclerView.ViewHolder {

        private final LinearLayout dateLayout;
        private final TextView dateText;
        private final TextView titleText;
        private final TextView subtitleText;
        private final TextView badgeText;
        private final RelativeLayout expandLayout;
        /**
         * These two fields are package-visible, unlike the others, so other classes in the package
         * can reach the arrow and the stats container.
         */
        final ImageView stateIcon;
        final LinearLayout statsContainer;

        public UndoneRecordHolder(View itemView) {
            super(itemView);
            dateLayout = itemView.findViewById(R.id.date_layout);
            dateText = (TextView) itemView.findViewById(R.id.date);
            expandLayout = (RelativeLayout) itemView.findViewById(R.id.expand_layout);
            stateIcon = (ImageView) itemView.findViewById(R.id.state_icon);
            titleText = (TextView) itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.subtitle);
            statsContainer = (LinearLayout) itemView.findViewById(R.id.stats_container);
            badgeText = itemView.findViewById(R.id.badge);
        }
    }
}
