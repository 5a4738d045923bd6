/*
 * Shows a list of topics with a follow button in each row and handles taps on that button itself.
 * A tap stores the row index in the static clickedIndex, shows a non-cancelable wait dialog and
 * asks AttentionManager to follow or unfollow. TopicFocusCallback then updates the same entry in
 * topics and refreshes the row. topics holds the list given to the constructor, which
 * bindViewHolder reads for every row.
 */
package app.question.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnofen.questionlibray.common.helper.AttentionManager;
import com.telnofen.questionlibray.common.helper.GlideImageUtil;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import app.question.lib.R;
import question.library.app.mine.base.BaseListAdapter;
import base.adapter.BaseViewHolder;
import app.question.lib.main.dialog.WaitDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class TopicListAdapter extends BaseListAdapter<TopicLibBean, TopicListAdapter.TopicViewHolder> implements View.OnClickListener {

    private Context context;

    private AttentionManager attentionManager;
    WaitDialog loadingDialog;
    List<TopicLibBean> topics;
    /**
     * Static, so it is shared by every instance of this adapter; it must still hold the tapped row
     * when the callback reads it.
     */
    static int clickedIndex;

    public TopicListAdapter(List<TopicLibBean> data, Context context) {
        super(context,data);
        this.context = context;
        loadingDialog = new WaitDialog(this.context);
        // Non-cancelable, so the dialog stays up until the callback hides it.
        loadingDialog.setCancelable(false);
        topics = data;
    }
    @Override
    public void onClick(View v) {
        //关注/取消关注
        loadingDialog.showLoading();
        clickedIndex = (int) v.getTag();
        // The manager is created on the first tap and reused afterwards.
        if(attentionManager == null) {
            attentionManager = new AttentionManager();
        }
        // A topic already followed ("1") is unfollowed; any other value, including null, is
        // followed.
        boolean needUnfocus = "1".equals(topics.get(clickedIndex).getIsAttention());
        attentionManager.focusTopic(needUnfocus, topics.get(clickedIndex).getTopicID(),
                new WeakReference<>(context), new TopicFocusCallback(this));
    }
    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
    }

    @Override
    public TopicViewHolder createViewHolder(View itemView, int viewType) {
        return new TopicViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(TopicViewHolder holder, int position) {
        // The position tag is what onClick reads to find the topic.
        holder.focusButton.setTag(position);
        holder.titleText.setText(topics.get(position).getTopicName());
        holder.focusTimeText.setText("已有" + topics.get(position).getAttentionCount() + "人关注");
        if ("1".equals(topics.get(position).getIsAttention())) {
            holder.focusButton.setText("已关注");
            holder.focusButton.setTextColor(context.getResources().getColor(R.color.main_bg_white_color));
            holder.focusButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_unfocus));
        } else {
            holder.focusButton.setText("+ 关注");
            holder.focusButton.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.focusButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_focus));
        }
        String pic = topics.get(position).getHeadUrl();
        // Rows without a head URL get a fixed default image instead of a GlideImageUtil load,
        // which also replaces any picture left from a recycled row.
        if (!TextUtils.isEmpty(pic)) {
            GlideImageUtil.loadImage(context, holder.iconView, pic, R.drawable.p_mrt_bg2_2);
        } else {
            holder.iconView.setImageResource(R.drawable.sy_dzs_image_mr);
        }
        holder.focusButton.setTag(position);
        // The adapter itself is the listener for every row; the tag set just above tells the rows
        // apart.
        holder.focusButton.setOnClickListener(this);
    }

    static class TopicViewHolder extends BaseViewHolder{

        private TextView focusButton;
        private TextView titleText;
        private ImageView iconView;
        private TextView focusTimeText;

        public TopicViewHolder(View itemView) {
            super(itemView);
            focusButton = (TextView) itemView.findViewById(R.id.tv_topic_focus);
            titleText = (TextView) itemView.findViewById(R.id.tv_topic_title);
            iconView = (ImageView) itemView.findViewById(R.id.iv_topic_icon);
            focusTimeText = (TextView) itemView.findViewById(R.id.tv_topic_focus_time);
        }
    }
}
