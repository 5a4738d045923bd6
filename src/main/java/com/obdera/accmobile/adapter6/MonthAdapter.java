/*
 * Shows the months of one year as tappable cells inside a RecordDateAdapter row. Each cell is
 * highlighted when its year and month equal the shared RecordDateAdapter.selectedDate. Taps go
 * through MonthClickListener to a MonthSelectListener, which RecordDateAdapter sets to a
 * MonthSelectForwarder that updates that shared date. Cell width is computed on every bind from
 * the screen width.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.school.entity.gson.RecordDateEntity.DateEntity.MonthEntity;
import com.obdera.framework.util.UiUtil;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> {
    private List<MonthEntity> months;
    private Context context;

    public void setListener(MonthSelectListener listener) {
        this.listener = listener;
    }

    MonthSelectListener listener;

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        MonthEntity monthEntity = months.get(position);
        holder.monthText.setText(monthEntity.getMonthTime() + "月");
        // Both year and month must match, so the same month in another year stays unselected. The
        // selection is read from the static shared date, not from any state in this adapter.
        if (monthEntity.getYearTime().equals(RecordDateAdapter.selectedDate.getYear())
                && monthEntity.getMonthTime().equals(RecordDateAdapter.selectedDate.getMonth())) {
            holder.monthLayout.setBackgroundResource(R.drawable.bg_month_selected);
            holder.monthText.setTextColor(context.getResources().getColor(com.obdera.webcast.R.color.white));
        } else {
            holder.monthLayout.setBackgroundResource(R.drawable.bg_month_unselected);
            holder.monthText.setTextColor(context.getResources().getColor(R.color.easy_color_text));
        }
        holder.monthLayout.setOnClickListener(new MonthClickListener(this, monthEntity, position));
        // Each cell is a quarter of the screen width minus four margins. For example, a 1080 px
        // screen with a 20 px margin gives 270 - 80 = 190 px, with 10 px on the left, 20 px on the
        // right and 10 dp below.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.single_margin);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        (ScreenUtil.getScreenWidth(context) / 4) - margin * 4,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin / 2, 0, margin, UiUtil.dpToPx(10));
        holder.itemView.setLayoutParams(params);
    }

    /**
     * Only stores the reference; RecordDateAdapter calls this before handing the adapter to the
     * list, so no refresh is needed there.
     */
    public void setMonths(List<MonthEntity> months) {
        this.months = months;
    }

    @Override
    public int getItemCount() {
        return (months == null) ? 0 : months.size();
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here for use in onBindViewHolder.
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_month_select, parent, false);
        return new MonthViewHolder(view);
    }

    public interface MonthSelectListener {
        void onMonthClick(MonthEntity monthEntity, int position);
    }

    class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView monthText;
        RelativeLayout monthLayout;

        public MonthViewHolder(View itemView) {
            super(itemView);
            monthText = itemView.findViewById(R.id.tv_month);
            monthLayout = itemView.findViewById(R.id.ly_month);
        }
    }
}
