/*
 * List adapter for a follow list of users. Each row shows avatar, name, expert badge, follow
 * button, introduction, field of expertise and an optional cue line. bindItem fills a row from its
 * AttentionListBean and then attaches three click listeners: the avatar opens the user's personal
 * page, the row reports its position to the base adapter's item click listener, and the follow
 * button toggles following through AttentionManager. The package-visible fields focusRequest,
 * attentionListener, listType and loadingDialog are shared with those listener classes, which read
 * and update them around each request.
 */
package question.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.question.library.adapter.base.AttentionChangeListener;
import base.adapter.BaseListAdapter;
import base.adapter.BaseViewHolder;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.AttentionManager;
import com.telnofen.questionlibray.common.helper.ContextImageLoader;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.AttentionFun;
import app.player.ColorRes;
import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import app.LayoutIds;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 关注用户列表适配器
 */
public class AttentionAdapter extends BaseListAdapter<AttentionFun.AttentionListBean, AttentionAdapter.AttentionViewHolder> {

    /**
     * Created lazily by AttentionFocusClickListener on the first follow-button tap and reused for
     * later taps.
     */
    AttentionManager focusRequest;
    /**
     * Set through setItemClickListener; it is told of follow and unfollow results only when
     * listType is 1.
     */
    AttentionChangeListener attentionListener;
    private Drawable cueDrawable;
    /**
     * Given at construction; the value 1 turns on the attentionListener notifications in
     * AttentionFocusResultCallback.
     */
    int listType;
    /**
     * One dialog per adapter, shown when a follow request starts and dismissed by
     * AttentionFocusResultCallback on both success and failure.
     */
    LoadingDialog loadingDialog;

    public AttentionAdapter(Context context, List<AttentionFun.AttentionListBean> items, int type) {
        super(context, items);
        listType = type;
        loadingDialog = new LoadingDialog(this.context);
    }

    //提示语左侧图标，首次使用时加载
    private Drawable getCueDrawable() {
        // Loaded and sized once, then reused by every row; setBounds is needed because
        // setCompoundDrawables draws a drawable using its bounds, and unset bounds are empty.
        if (cueDrawable == null) {
            cueDrawable = context.getResources().getDrawable(DrawableRes.icon_cshy);
            cueDrawable.setBounds(0, 0, cueDrawable.getMinimumWidth(), cueDrawable.getMinimumHeight());
        }
        return cueDrawable;
    }

    public void setItemClickListener(AttentionChangeListener listener) {
        attentionListener = listener;
    }

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.mine_item_attention, parent, false);
    }

    @Override
    public AttentionViewHolder createViewHolder(View itemView, int viewType) {
        return new AttentionViewHolder(itemView);
    }

    @Override
    protected void bindItem(AttentionViewHolder holder, int position) {
        AttentionFun.AttentionListBean bean = items.get(position);
        ContextImageLoader.loadImageWithDefault(bean.getHeadUrl(), holder.avatar, new WeakReference<Context>(context));
        holder.userName.setText(bean.getNickName());

        // Reset to VISIBLE first because a recycled row may still carry the INVISIBLE state set
        // below for the signed-in user's own row.
        holder.attention.setVisibility(View.VISIBLE);
        holder.typeIcon.setVisibility(bean.getIsProfessor() == 1 ? View.VISIBLE : View.GONE);
        // isAttention 1 gives the filled "followed" style; any other value gives the outlined "+
        // follow" style with its background drawable.
        if (bean.getIsAttention() == 1) {
            holder.attention.setText("已关注");
            holder.attention.setTextColor(Color.parseColor("#ffffff"));
            holder.attention.setBackgroundColor(context.getResources().getColor(ColorRes.acc_main_color));
        } else {
            holder.attention.setText("+  关注");
            holder.attention.setTextColor(context.getResources().getColor(ColorRes.acc_main_color));
            holder.attention.setBackgroundResource(DrawableRes.expert_shape_add_attention);
        }
        String uid = UserSession.uid;
        // On the signed-in user's own row the follow button is hidden but still takes up its space
        // in the layout, since INVISIBLE keeps layout.
        if (uid != null && uid.equals(bean.getUserID())) {
            holder.attention.setVisibility(View.INVISIBLE);
        }

        //描述
        if (StringUtils.isNotEmpty(bean.getSimpleIntroduce())) {
            holder.description.setText(bean.getSimpleIntroduce());
            holder.description.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not an
            // introduction exists; the expertise line below works the same way.
            holder.description.setVisibility(View.INVISIBLE);
        }
        //副描述
        if (StringUtils.isNotEmpty(bean.getTopicNameStr())) {
            holder.subDescription.setText("擅长领域：" + bean.getTopicNameStr());
            holder.subDescription.setVisibility(View.VISIBLE);
        } else {
            holder.subDescription.setVisibility(View.INVISIBLE);
        }
        // The cue icon is shown only for VIP-free users who also have cue text; for example,
        // isVipFree 1 with an empty cue word gets no icon, and the next check leaves its text
        // invisible.
        if (bean.getIsVipFree() == 1 && !TextUtils.isEmpty(bean.getCueWord())) {
            holder.rightText.setCompoundDrawables(getCueDrawable(), null, null, null);
        } else {
            holder.rightText.setCompoundDrawables(null, null, null, null);
        }
        if (!TextUtils.isEmpty(bean.getCueWord())) {
            holder.rightText.setVisibility(View.VISIBLE);
            holder.rightText.setText(bean.getCueWord());
        } else {
            holder.rightText.setVisibility(View.INVISIBLE);
        }

        // New listeners are made on every bind, so a recycled row never acts on the bean or
        // position of its previous item.
        bindItemClicks(holder, position, bean);
    }

    private void bindItemClicks(AttentionViewHolder holder, int position, AttentionFun.AttentionListBean bean) {
        //点击头像
        holder.avatar.setOnClickListener(new AttentionUserClickListener(this, bean));

        // The position is captured at bind time and handed to the base adapter's item click
        // listener when the row is tapped.
        holder.rootLayout.setOnClickListener(new AttentionPositionClickListener(this, position));

        holder.attention.setOnClickListener(new AttentionFocusClickListener(this, bean));
    }

    /**
     * Holds the row's views, looked up once per inflated row, so bindItem does no view lookups.
     */
    static class AttentionViewHolder extends BaseViewHolder {
        private RelativeLayout rootLayout;
        private ImageView avatar, typeIcon;
        private TextView userName, rightText, description, subDescription, attention;

        public AttentionViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(IdRes.rl_item_root);
            avatar = (ImageView) itemView.findViewById(IdRes.iv_avatar);
            typeIcon = (ImageView) itemView.findViewById(IdRes.iv_type);
            userName = (TextView) itemView.findViewById(IdRes.tv_user_name);
            rightText = (TextView) itemView.findViewById(IdRes.tv_right);
            description = (TextView) itemView.findViewById(IdRes.tv_description);
            subDescription = (TextView) itemView.findViewById(IdRes.tv_description2);
            attention = (TextView) itemView.findViewById(IdRes.tv_attention);
        }
    }
}
