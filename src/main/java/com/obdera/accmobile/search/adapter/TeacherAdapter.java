/*
 * Binds Q&A teacher beans to item_teacher rows. Each row shows the price with a "元" suffix, an
 * avatar through AvatarLoader with default images, the nickname parsed as HTML, a topic line, a
 * VIP badge, a short introduction and the fixed label "可提问". The context captured in
 * onCreateViewHolder reaches AvatarLoader inside a WeakReference. TeacherClickListener gets the
 * adapter and the bound position directly rather than reading the view tag.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.entity.QateacherListBean;
import com.obdera.baseui.widget.CircleImageView;
import app.question.view.AvatarLoader;

import java.lang.ref.WeakReference;
import java.util.List;

public class TeacherAdapter extends
        RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder> {

    List<QateacherListBean> teachers;
    Context                 context;
    
    public TeacherAdapter(List<QateacherListBean> teachers) {
        this.teachers = teachers;
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        QateacherListBean teacher = teachers.get(position);
        // 抢答价格
        holder.priceView.setText(teacher.getPayMoney() + "元");
        // 老师图像
        AvatarLoader.loadImage(teacher.getHeadUrl(), holder.avatarView,
                new WeakReference<Context>(context), R.drawable.ic_teacher_avatar_default,
                R.drawable.ic_teacher_avatar_default);
        // 老师昵称
        holder.nameView.setText(Html.fromHtml(teacher.getNickName()));
        // 老师介绍
        if (TextUtils.isEmpty(teacher.getTopicNameStr())) {
            // An empty topic string clears the text, so a recycled row never shows another
            // teacher's topics.
            holder.topicView.setText("");
        } else {
            holder.topicView.setText("擅长领域： " + teacher.getTopicNameStr());
        }
        if ("1".equals(teacher.getIsVipFree())) {
            // The badge shows only when isVipFree is exactly "1". INVISIBLE keeps its space in the
            // layout.
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.INVISIBLE);
        }

        // 简短介绍
        holder.introView.setText(teacher.getSimpleIntroduce());
        holder.askLabel.setText("可提问");
        // 点击事件
        holder.itemView.setTag(position);
        // The position is fixed into the listener at bind time. The tag set above is not read by
        // TeacherClickListener.
        holder.itemView.setOnClickListener(new TeacherClickListener(this , position));
    }

    @Override
    public int getItemCount() {
        return teachers == null ? 0 : teachers.size();
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored here before any bind, for AvatarLoader to use.
        this.context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.item_teacher, parent, false);
        
        return new TeacherViewHolder(rootView);
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {
        
        private CircleImageView avatarView;
        private TextView introView;
        private TextView topicView;
        private TextView nameView;
        private TextView priceView;
        private TextView vipBadge;
        private TextView askLabel;
        private TextView extraView;
        
        public TeacherViewHolder(View itemView) {
            super(itemView);
            askLabel = (TextView) itemView.findViewById(R.id.teacherIconText);
            vipBadge = (TextView) itemView.findViewById(R.id.freeFlag);
            priceView = (TextView) itemView.findViewById(R.id.tv_book_price);
            nameView = (TextView) itemView.findViewById(R.id.teachername);
            extraView = (TextView) itemView
                    .findViewById(R.id.teacherTotalAnswerInfo);

            topicView = (TextView) itemView.findViewById(R.id.subject_text);
            introView = (TextView) itemView.findViewById(R.id.loignsubject_info);

            avatarView = (CircleImageView) itemView.findViewById(R.id.teacher_imgs);
        }
    }
}
