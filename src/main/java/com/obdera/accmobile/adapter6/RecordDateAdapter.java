/*
 * Lists years, and each year row holds a nested grid of month cells served by its own
 * MonthAdapter. The currently selected year and month live in a static EsayObject shared with
 * MonthAdapter and MonthSelectForwarder. A month tap updates it, refreshes this adapter and calls
 * the DateChangeListener.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.school.entity.EsayObject;
import com.obdera.accmobile.school.entity.gson.RecordDateEntity;
import com.obdera.baseui.widget.DLGridLayoutManager;

import java.util.List;

public class RecordDateAdapter extends RecyclerView.Adapter<RecordDateAdapter.RecordDateViewHolder> {

    /**
     * Static, so the selection is shared across every instance of this adapter and outlives any
     * one of them. MonthAdapter reads it while binding, and MonthSelectForwarder writes it.
     */
    public static EsayObject selectedDate = new EsayObject();
    /**
     * A null list gives zero rows; setDateList only stores the reference, so the caller refreshes
     * the adapter afterwards.
     */
    List<RecordDateEntity.DateEntity> dateList;
    private MonthAdapter monthAdapter;
    private GridLayoutManager layoutManager;
    private Context context;

    public void setListener(DateChangeListener listener) {
        this.listener = listener;
    }

    DateChangeListener listener;

    @Override
    public void onBindViewHolder(RecordDateViewHolder holder, int position) {
        RecordDateEntity.DateEntity dateEntity = dateList.get(position);
        holder.yearText.setText(dateEntity.getYear());
        // A new four-column grid manager and month adapter are made on every bind. The fields keep
        // only the ones from the last row bound.
        layoutManager = new DLGridLayoutManager(context, 4);
        holder.monthList.setLayoutManager(layoutManager);
        monthAdapter = new MonthAdapter();
        // The forwarder links month taps back to this adapter so that notifyDataSetChanged can
        // redraw the highlight in every year.
        monthAdapter.setListener(new MonthSelectForwarder(this));
        monthAdapter.setMonths(dateEntity.getMonth());
        holder.monthList.setAdapter(monthAdapter);
    }

    public void setDateList(List<RecordDateEntity.DateEntity> dateList) {
        this.dateList = dateList;
    }

    @Override
    public int getItemCount() {
        return (dateList == null) ? 0 : dateList.size();
    }

    @Override
    public RecordDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here because onBindViewHolder needs it to build the grid
        // manager.
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_record_date, parent, false);
        return new RecordDateViewHolder(view);
    }

    public interface DateChangeListener {
        void onMonthChanged();
    }

    class RecordDateViewHolder extends RecyclerView.ViewHolder {

        RecyclerView monthList;
        TextView yearText;

        public RecordDateViewHolder(View itemView) {
            super(itemView);
            yearText = itemView.findViewById(R.id.tv_year);
            monthList = itemView.findViewById(R.id.month_list);
        }
    }
}
