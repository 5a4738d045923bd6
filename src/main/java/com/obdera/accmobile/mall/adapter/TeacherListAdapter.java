/*
 * Binds teacher results to RecyclerView rows with a round avatar, a name and a line built from the
 * teacher's subjects. setTeachers supplies the list and setListener the click target. Each row
 * stores its position as the view tag and gets a TeacherItemClickListener, which reads the tag
 * back and calls the listener.
 */
package com.obdera.accmobile.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.entity.MallEliteTeacherBean;
import com.obdera.baseui.widget.CircleImageView;

import java.util.List;

/**
 * 教师列表适配器
 * 
 */
public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.TeacherViewHolder> {
    private Context context;
    private List<MallEliteTeacherBean.ResultBean> teachers;

    /**
     * Package-private so TeacherItemClickListener can call it.
     */
    OnTeacherItemClickListener listener;

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept for the string resources read in onBindViewHolder.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_teacher_list, parent, false);
        return new TeacherViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        // The entry is read directly; getItemCount keeps the position within the list.
        MallEliteTeacherBean.ResultBean bean = teachers.get(position);
        EbookUtils.loadImageWithError(holder.avatar, bean.getImage(), R.drawable.default_image);
        holder.nameView.setText(bean.getName());
        List<MallEliteTeacherBean.ResultBean.SubjectInfoBean> subjectInfoBeans = bean.getSubjectInfo();
        // When there are no subjects, the text view is cleared, so a recycled row does not keep its
        // earlier text.
        if (subjectInfoBeans != null && subjectInfoBeans.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            // Each subject adds title_subject, its name and title_profession, in that order. For
            // subjects X and Y the text is title_subject, X, title_profession, title_subject, Y,
            // title_profession, and the result is trimmed at both ends.
            for (int i = 0; i < subjectInfoBeans.size(); i++) {
                String subjectName = subjectInfoBeans.get(i).getSubjectName();
                stringBuffer.append(context.getString(R.string.title_subject));
                stringBuffer.append(subjectName);
                stringBuffer.append(context.getString(R.string.title_profession));
            }
            holder.subjectsView.setText(stringBuffer.toString().trim());
        } else {
            holder.subjectsView.setText("");
        }
        // The tag is the position at bind time, cast back to int by TeacherItemClickListener.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new TeacherItemClickListener(this));
    }

    public void setListener(OnTeacherItemClickListener listener) {
        this.listener = listener;
    }

    public void setTeachers(List<MallEliteTeacherBean.ResultBean> teachers) {
        this.teachers = teachers;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return (teachers == null) ? 0 : teachers.size();
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView nameView;
        private TextView subjectsView;
        private TextView extraView;

        public TeacherViewHolder(View v) {
            super(v);
            avatar = (CircleImageView) v.findViewById(R.id.iv_teacher_icon);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            subjectsView = (TextView) v.findViewById(R.id.tv_desc);
            extraView = (TextView) v.findViewById(R.id.tv_teacher_extra);
        }
    }

    public interface OnTeacherItemClickListener {
        /**
         * 点击
         */
        void onItemAction(int pos, int viewId, int tag);
    }
}
