package question.expert.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.baseui.widget.CircleImageView;
import com.telnofen.questionlibray.common.helper.ContextImageLoader;
import com.telnofen.questionlibray.expert.model.entity.gsonbean.ExpertListEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import app.R;
import base.adapter.BaseViewHolder;
import question.library.app.mine.base.BaseListAdapter;

/**
 * Rows of the expert list: avatar, name, fields of expertise, introduction, price and whether the
 * user follows the expert. A tap on a row goes to the listener set with setOnItemClickListener.
 */
public class ExpertAdapter extends BaseListAdapter<ExpertListEntity.ExpertListBean, ExpertAdapter.ExpertViewHolder> {

    public ExpertAdapter(Context context, List<ExpertListEntity.ExpertListBean> experts) {
        super(context, experts);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.expert_item_search, parent, false);
    }

    @Override
    public ExpertViewHolder createViewHolder(View view, int viewType) {
        return new ExpertViewHolder(view);
    }

    @Override
    protected void bindViewHolder(ExpertViewHolder holder, final int position) {
        ExpertListEntity.ExpertListBean expert = items.get(position);
        ContextImageLoader.loadImageWithDefault(expert.getHeadUrl(), holder.avatarView, new WeakReference<Context>(context));
        holder.userNameView.setText(expert.getNickName());
        holder.descriptionView.setText(expert.getSimpleIntroduce());
        holder.descriptionView2.setText(TextUtils.isEmpty(expert.getTopicNameStr()) ? "" : "擅长领域： " + expert.getTopicNameStr());
        if (TextUtils.isEmpty(expert.getCueWord())) {
            holder.rightButton.setVisibility(View.INVISIBLE);
        } else {
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setText(expert.getCueWord());
        }
        holder.infoView.setText("可提问");
        holder.priceView.setText(expert.getPayMoney() + "元");
        holder.attentionView.setText(expert.getIsAttention() == 1 ? "已关注" : "+ 关注");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    static class ExpertViewHolder extends BaseViewHolder {
        final CircleImageView avatarView;
        final TextView userNameView;
        final TextView descriptionView;
        final TextView descriptionView2;
        final TextView rightButton;
        final TextView infoView;
        final TextView priceView;
        final TextView attentionView;

        ExpertViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
            userNameView = (TextView) view.findViewById(R.id.tv_user_name);
            descriptionView = (TextView) view.findViewById(R.id.tv_description);
            descriptionView2 = (TextView) view.findViewById(R.id.tv_description2);
            rightButton = (TextView) view.findViewById(R.id.tv_right);
            infoView = (TextView) view.findViewById(R.id.tv_info);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            attentionView = (TextView) view.findViewById(R.id.tv_attention);
        }
    }
}
