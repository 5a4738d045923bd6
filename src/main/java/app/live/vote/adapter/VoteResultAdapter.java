/*
 * Lists each vote option as a labelled row with a percentage bar and a two-coloured count and
 * percent line. setData copies the options into the adapter's own list and keeps the answer keys.
 * onBindViewHolder labels each row by its option index and fills the bar from the percent string.
 * It gives a different progress drawable to rows whose option is among the answer keys.
 */
package app.live.vote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.framework.util.ListUtil;

import app.player.ColorRes;
import app.live.resources.DrawableIds;
import app.live.resources.LayoutIds;
import app.resource3.StringRes;
import app.live.resources.ViewIds;
import app.live.module.room.function.vote.model.VoteOptionItem;

import java.util.ArrayList;

/**
 * 投票结果摘要中各选项的统计列表
 */
public class VoteResultAdapter extends RecyclerView.Adapter<VoteResultAdapter.OptionViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Indexed by option number, with five entries, and used when there are more than two options.
     */
    String[] optionLabels = {"A：", "B：", "C：", "D：", "E："};
    /**
     * Used when there are at most two options: index 0 gives √ and index 1 gives X.
     */
    String[] trueFalseLabels = {"√：", "X："};
    private ArrayList<VoteOptionItem> items = new ArrayList<>();
    private String[] answerKeys;

    public VoteResultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(ArrayList<VoteOptionItem> data, String[] answerKeys) {
        // Null or empty data leaves the list empty; answerKeys keeps the given array, and null is
        // allowed.
        items.clear();
        if (!ListUtil.isEmpty(data)) {
            items.addAll(data);
        }
        this.answerKeys = answerKeys;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item_const = inflater.inflate(LayoutIds.qs_summary_single, parent, false);
        return new OptionViewHolder(item_const);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        if (position > ListUtil.size(items)) {
            return;
        }
        VoteOptionItem item = items.get(position);
        holder.progressBar.setMax(100);
        try {
            // The percent string is cut to an int on the 0–100 scale, so "66.7" becomes 66; a
            // parse failure is caught and also skips the drawable change.
            holder.progressBar.setProgress((int) Float.parseFloat(item.getPercent()));
            if (isUserAnswer(item)) {
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(DrawableIds.qs_progress_right_bg));
            } else {
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(DrawableIds.qs_progress_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: with four options, option 2 gets "C："; with two options, option 1 gets "X：".
        if (items.size() > 2) {
            holder.orderText.setText(labelAt(optionLabels, item.getOption()));
        } else {
            holder.orderText.setText(labelAt(trueFalseLabels, item.getOption()));
        }
        String count = String.format(context.getString(StringRes.live_vote_single_count), item.getCount());
        // The count part comes first and the percent part follows, and the two spans split at
        // count.length(): if count has 5 characters and the whole text 12, they cover 0–5 and
        // 5–12.
        String percent = count + String.format(context.getString(StringRes.live_vote_single_percent), item.getPercent());
        SpannableString colorCount = new SpannableString(percent);
        colorCount.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(ColorRes.live_answer_single_count_color))
                , 0, count.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
        colorCount.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(ColorRes.live_answer_single_percent_color))
                , count.length(), percent.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.countText.setText(colorCount);
    }

    private String labelAt(String[] labels, int index) {
        // An out-of-range index such as 5 or -1 gives an empty label instead of throwing.
        return index >= 0 && index < labels.length ? labels[index] : "";
    }

    private boolean isUserAnswer(VoteOptionItem item) {
        // Only options with at least one vote can match. The option number as a string is compared
        // with every key, so option 2 matches the key "2".
        if (item != null && item.getCount() > 0 && answerKeys != null) {
            boolean match = false;
            for (int i = 0; i < answerKeys.length; i++) {
                if (String.valueOf(item.getOption()).equals(answerKeys[i])) {
                    match = true;
                }
            }
            return match;
        }
        return false;
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search again.
     */
    final class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView orderText;
        ProgressBar progressBar;
        TextView countText;

        OptionViewHolder(View itemView) {
            super(itemView);
            orderText = (TextView) itemView.findViewById(ViewIds.qs_summary_order);
            progressBar = (ProgressBar) itemView.findViewById(ViewIds.qs_summary_progressBar);
            countText = (TextView) itemView.findViewById(ViewIds.qs_summary_count);
        }
    }
}
