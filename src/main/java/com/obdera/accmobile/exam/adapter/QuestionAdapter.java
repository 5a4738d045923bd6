/*
 * RecyclerView adapter for question rows. Each row shows the question content through
 * SimpleQuesView, its type name and its last time formatted by formatLastTime. Each bind attaches
 * a QuestionClickListener for the row position, which calls the listener given to
 * setOnQuestionClickListener.
 */
package com.obdera.accmobile.exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.view.SimpleQuesView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    private List<Question>          questions;
    private Context                 context;
    /**
     * Package-private so QuestionClickListener can call it.
     */
    OnQuestionClickListener listener;

    public QuestionAdapter(List<Question> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    /**
     * 格式化时间
     */
    public static String formatLastTime(String createTime) {
        // Input must match "yyyy-MM-dd HH:mm:ss". Elapsed whole days are found by integer
        // division, so anything under 24 hours old shows as HH:mm and older times show as
        // yyyy/MM/dd. An item from late yesterday, 9 hours ago, still shows its time.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat format3 = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = format1.parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long days = (new Date().getTime() - date.getTime()) / 1000 / 60 / 60 / 24;
        if ((int) days == 0) {
            // "HH:mm" shows the hour and minute of the day.
            return format3.format(date);
        } else {
            return format2.format(date);
        }
    }

    public void setOnQuestionClickListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        Question ques = questions.get(position);
        holder.quesView.loadData(ques);
        // The question id is stored as the view's tag.
        holder.quesView.setTag(ques.getId());
        holder.typeText.setText(ques.getViewTypeName());
        holder.timeText.setText(formatLastTime(ques.getLastTime()));
        holder.itemView.setOnClickListener(new QuestionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        View itemView = View.inflate(context, R.layout.exam_product_old_item, null);
        return new QuestionViewHolder(itemView);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        private TextView     typeText;
        private TextView     timeText;
        private LinearLayout contentLayout;
        private final SimpleQuesView quesView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.tv_qustype_old);
            timeText = (TextView) itemView.findViewById(R.id.tv_time_old);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.content_old);
            quesView = (SimpleQuesView) itemView.findViewById(R.id.simplequestionview);
        }
    }

    public interface OnQuestionClickListener {
        void onQuestionClick(int position);
    }
}
