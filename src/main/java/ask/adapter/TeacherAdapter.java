package ask.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.player.ResultCallback;
import com.obdera.baseui.widget.CircleImageView;
import com.telnofen.questionlibray.common.helper.ContextImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.R;
import app.bean.UserInfo;

/**
 * Teachers a question can be put to: avatar, name, fields of expertise, introduction and price.
 * A tap on a row hands that teacher to the callback.
 */
public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherHolder> {

    private List<UserInfo> teachers = new ArrayList<>();
    private ResultCallback<UserInfo> callback;

    public void setCallback(ResultCallback<UserInfo> callback) {
        this.callback = callback;
    }

    /**
     * Shows the given list, kept by reference; call notifyDataSetChanged afterwards.
     */
    public void setData(List<UserInfo> teachers) {
        this.teachers = teachers == null ? new ArrayList<UserInfo>() : teachers;
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    @Override
    public TeacherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expert_item_search, parent, false);
        return new TeacherHolder(view);
    }

    @Override
    public void onBindViewHolder(TeacherHolder holder, int position) {
        final UserInfo teacher = teachers.get(position);
        Context context = holder.itemView.getContext();
        ContextImageLoader.loadImageWithDefault(teacher.getHeadUrl(), holder.avatarView, new WeakReference<Context>(context));
        holder.userNameView.setText(teacher.getNickName());
        holder.descriptionView.setText(teacher.getSimpleIntroduce());
        holder.descriptionView2.setText(TextUtils.isEmpty(teacher.getTopicNameStr()) ? "" : "擅长领域： " + teacher.getTopicNameStr());
        if (TextUtils.isEmpty(teacher.getCueWord())) {
            holder.rightButton.setVisibility(View.INVISIBLE);
        } else {
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setText(teacher.getCueWord());
        }
        holder.infoView.setText("可提问");
        holder.priceView.setText(teacher.getPayMoney() + "元");
        holder.attentionView.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResult(teacher);
                }
            }
        });
    }

    static class TeacherHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatarView;
        final TextView userNameView;
        final TextView descriptionView;
        final TextView descriptionView2;
        final TextView rightButton;
        final TextView infoView;
        final TextView priceView;
        final TextView attentionView;

        TeacherHolder(View view) {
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
