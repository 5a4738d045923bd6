/*
 * Shows star teachers in a RecyclerView with name and avatar. Each row gets a
 * StarTeacherClickListener that passes its position to the OnTeacherClickListener. setTeachers
 * stores the list without notifying, and onCreateViewHolder saves the context that binding uses
 * for images and margins. Each position is its own view type, so holders are created per position
 * rather than shared across rows.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.home.entity.StarTeacherBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.log.Logger;

import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Log tag used when binding fails.
     */
    private String tag = "HPRclLiveAdapter";
    private List<StarTeacherBean> teachers;
    private Context context;
    /**
     * Package-visible so StarTeacherClickListener can read it; it may be null.
     */
    OnTeacherClickListener listener;

    public TeacherAdapter() {
        super();
    }

    public void setOnTeacherClickListener(OnTeacherClickListener listener) {
        this.listener = listener;
    }

    public void setTeachers(List<StarTeacherBean> teachers) {
        this.teachers = teachers;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        return teachers == null || teachers.size() == 0 ?
                0 : teachers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps each recycled view tied to a single position,
        // because RecyclerView pools views by type.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StarTeacherViewHolder holder1 = (StarTeacherViewHolder) holder;
        // The click handler is attached before the bean is read, and captures the position at bind
        // time.
        holder1.itemView.setOnClickListener(new StarTeacherClickListener(TeacherAdapter.this, position));
        StarTeacherBean bean = teachers.get(position);
        try {
            holder1.nameText.setText(bean.getTeacherName());
            String header = bean.getTeacherImage();
            // An empty image URL shows the no-product logo instead of loading.
            if (!TextUtils.isEmpty(header)) {
                ImageLoader.loadImage(context, holder1.avatar, header, R.drawable.default_empty_pic);
            } else {
                holder1.avatar.setImageResource(R.drawable.shouye_icon_noproduct_logo_3x);
            }

        } catch (Exception e) {
            Logger.info(tag, "免费课程填充失败");
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Half the horizontal margin is applied on every side. With a 16px dimension each side
        // gets 8px, so neighbouring items sit 16px apart.
        int marginSize = context.getResources().getDimensionPixelSize(R.dimen.activty_horizontal_margin) / 2;
        lp.setMargins(marginSize, marginSize, marginSize, marginSize);
        // Replaces the inflated layout params, so each item wraps its content.
        holder1.itemView.setLayoutParams(lp);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.home_tab_star_teacher_item, parent, false);
        return new StarTeacherViewHolder(itemView);
    }

    public static class StarTeacherViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText;

        StarTeacherViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.teacher_image);
            nameText = (TextView) itemView.findViewById(R.id.teacher_name);
        }
    }


    public interface OnTeacherClickListener {
        void onItemClick(int position);
    }
}
