/*
 * List adapter for topics that can be followed and unfollowed; each row shows the topic icon,
 * name, follower count and a follow button. A tap on the button stores the row's position in the
 * static selectedPosition. TopicFocusClickListener then sends the request at once, or first asks
 * for confirmation through showUnfocusDialog and UnfocusConfirmListener when listType is 1 and the
 * topic is already followed. sendFocusRequest shows the loading dialog and calls AttentionManager.
 * TopicFocusResultCallback then updates the item at selectedPosition and redraws the list.
 */
package question.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.question.library.adapter.base.AttentionChangeListener;
import base.adapter.BaseListAdapter;
import base.adapter.BaseViewHolder;
import com.telnofen.questionlibray.common.helper.AttentionManager;
import com.telnofen.questionlibray.common.helper.GlideImageUtil;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.TopicEntity;
import app.player.ColorRes;
import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import app.LayoutIds;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 话题列表适配器，可关注和取消关注
 */
public class ExpertListAdapter extends BaseListAdapter<TopicEntity.ExpertListBean, ExpertListAdapter.ExpertViewHolder> {

    /**
     * Created lazily by TopicFocusClickListener before its first call to sendFocusRequest, which
     * relies on it being non-null.
     */
    AttentionManager focusRequest;

    AttentionChangeListener attentionListener;

    /**
     * Static, so every instance of this adapter shares one value. It holds the position of the
     * last tapped follow button and is read by sendFocusRequest and TopicFocusResultCallback.
     */
    static int selectedPosition;

    LoadingDialog loadingDialog;

    /**
     * Also decides whether TopicFocusResultCallback notifies attentionListener.
     */
    int listType; //为1时取消关注前先确认

    public ExpertListAdapter(Context context, List<TopicEntity.ExpertListBean> items, int type) {
        super(context, items);
        loadingDialog = new LoadingDialog(this.context);
        listType = type;
    }

    /**
     * Builds a dialog asking whether to unfollow, with yes and no labels. The request goes out
     * from UnfocusConfirmListener, which receives isFocus unchanged and passes it to
     * sendFocusRequest.
     */
    void showUnfocusDialog(boolean isFocus) {
        ExitDialog dialog = new ExitDialog(context);
        dialog.show();
        ExitDialog.ExitView exitView = dialog.getExitView();
        exitView.messageText.setText("是否消关注？");
        exitView.exitText.setText("是");
        exitView.exitText.setTextColor(Color.parseColor("#000000"));
        exitView.cancelText.setText("否");
        dialog.setExitClickListener(new UnfocusConfirmListener(this, dialog, isFocus));
    }

    public void setItemClickListener(AttentionChangeListener listener) {
        attentionListener = listener;
    }

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.item_topic, parent, false);
    }

    @Override
    public ExpertViewHolder createViewHolder(View itemView, int viewType) {
        return new ExpertViewHolder(itemView);
    }

    @Override
    protected void bindItem(ExpertViewHolder holder, int position) {
        TopicEntity.ExpertListBean bean = items.get(position);
        // An empty or null head URL shows a fixed placeholder image; otherwise the image is loaded
        // through GlideImageUtil with a default drawable.
        if (!TextUtils.isEmpty(bean.getHeadUrl())) {
            GlideImageUtil.loadImage(context, holder.icon, bean.getHeadUrl(), DrawableRes.p_mrt_bg2_2);
        } else {
            holder.icon.setImageResource(DrawableRes.sy_dzs_image_mr);
        }
        holder.title.setText(bean.getTopicName());
        // For example, an attention count of 12 shows as "12人关注", meaning twelve people follow the
        // topic.
        holder.focusTime.setText(bean.getAttentionCount() + "人关注");
        if (bean.getIsAttention() == 1) {
            holder.focus.setText("已关注");
            holder.focus.setTextColor(Color.parseColor("#ffffff"));
            holder.focus.setBackgroundColor(context.getResources().getColor(ColorRes.acc_main_color));
            holder.focus.setClickable(false);
        } else {
            holder.focus.setText("+  关注");
            holder.focus.setTextColor(context.getResources().getColor(ColorRes.acc_main_color));
            holder.focus.setBackgroundResource(DrawableRes.expert_shape_add_attention);
        }
        // The position goes into the button's tag so that TopicFocusClickListener can find the
        // tapped row; it is read back with an int cast, so the tag must stay an Integer.
        holder.focus.setTag(position);
        holder.focus.setOnClickListener(new TopicFocusClickListener(this));
    }

    /**
     * Needs focusRequest created and selectedPosition set, both done by TopicFocusClickListener;
     * isFocus is true when the topic is currently followed.
     */
    void sendFocusRequest(boolean isFocus) {
        loadingDialog.show();
        focusRequest.focusTopic(isFocus, items.get(selectedPosition).getTopicID(), new WeakReference<Context>(context), new TopicFocusResultCallback(this));
    }

    /**
     * Holds a topic row's views, looked up once per inflated row.
     */
    static class ExpertViewHolder extends BaseViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView focusTime;
        private TextView focus;

        public ExpertViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(IdRes.iv_topic_icon);
            title = (TextView) itemView.findViewById(IdRes.tv_topic_title);
            focusTime = (TextView) itemView.findViewById(IdRes.tv_topic_focus_time);
            focus = (TextView) itemView.findViewById(IdRes.tv_topic_focus);
        }
    }
}
