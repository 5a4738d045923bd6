package com.obdera.accmobile.adapter4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.home.entity.BottomDialogItemBean;
import com.obdera.accmobile.home.widget.dialog.BottomDialog;
import com.obdera.accmobile.personal.bean.Recommon;
import com.obdera.framework.util.ConfigManager;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表Adapter
 * 每行显示任务图标、名称、描述、奖励和状态；finishFlag 1 已完成，2 领取奖励，3 去完成.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.TaskHolder> {

    /**
     * Receives the taps on a task whose reward can be claimed.
     */
    public interface OnRecommendClickListener {
        void onRecommendClick(Recommon model, int position);
    }

    final Context context;
    /**
     * Passed on to the QQ share of the app share task ("fxyy").
     */
    final IUiListener shareListener;
    OnRecommendClickListener clickListener;
    private final List<Recommon> recommons;

    /**
     * @param type the list kind ("0" recommended, "1" daily); rows of both look alike
     */
    public RecommendAdapter(Context context, List<Recommon> recommons, String type, IUiListener shareListener) {
        this.context = context;
        this.recommons = recommons;
        this.shareListener = shareListener;
    }

    public void setClickListener(OnRecommendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Offers the app share (title, text and link from the settings) on the share channels.
     */
    void showShareDialog() {
        ShareMessage message = new ShareMessage();
        message.setTitle(ConfigManager.getInstance().getConfig().getProperty("SHARE_TITLE"));
        message.setContent(ConfigManager.getInstance().getConfig().getProperty("SHARE_CONTENT"));
        message.setUrl(ConfigManager.getInstance().getConfig().getProperty("SHARE_WEB_SITE"));
        List<BottomDialogItemBean> items = new ArrayList<>();
        items.add(new BottomDialogItemBean("WeChart", "微信好友", context.getResources().getDrawable(R.drawable.share_wechat), null, 0, null, null, null));
        items.add(new BottomDialogItemBean("WeChartCircle", "微信朋友圈", context.getResources().getDrawable(R.drawable.share_moments), null, 0, null, null, null));
        items.add(new BottomDialogItemBean("QQ", "QQ", context.getResources().getDrawable(R.drawable.share_qq), null, 0, null, null, null));
        items.add(new BottomDialogItemBean("Qzone", "QQ空间", context.getResources().getDrawable(R.drawable.share_zone), null, 0, null, null, null));
        BottomDialog dialog = new BottomDialog(context, 1);
        dialog.setTitle("分享到");
        dialog.setOrientation(LinearLayout.HORIZONTAL);
        dialog.setItems(items, new ShareDialogListener(this, message, dialog));
        dialog.setActionVisible(true);
        dialog.show();
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_task, parent, false);
        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskHolder holder, int position) {
        Recommon recommon = recommons.get(position);
        if (recommon == null) {
            return;
        }
        holder.nameView.setText(recommon.getUseName());
        holder.describeView.setText(recommon.getDescribe());
        holder.rewardView.setText("金币+" + recommon.getGoldValue() + "  经验+" + recommon.getExperValue());
        if (!TextUtils.isEmpty(recommon.getImgUrl())) {
            Glide.with(context).load(recommon.getImgUrl()).into(holder.iconView);
        } else {
            Glide.with(context).load((String) null).into(holder.iconView);
        }
        String flag = recommon.getFinishFlag();
        if ("1".equals(flag)) {
            holder.actionView.setText("已完成");
            holder.actionView.setEnabled(false);
        } else if ("2".equals(flag)) {
            holder.actionView.setText("领取");
            holder.actionView.setEnabled(true);
        } else {
            holder.actionView.setText("去完成");
            holder.actionView.setEnabled(true);
        }
        holder.actionView.setOnClickListener(new RecommendClickListener(this, recommon, position));
    }

    @Override
    public int getItemCount() {
        return recommons == null ? 0 : recommons.size();
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;
        final TextView describeView;
        final TextView rewardView;
        final TextView actionView;

        TaskHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_task_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_task_name);
            describeView = (TextView) itemView.findViewById(R.id.tv_task_describe);
            rewardView = (TextView) itemView.findViewById(R.id.tv_task_reward);
            actionView = (TextView) itemView.findViewById(R.id.tv_task_action);
        }
    }
}
