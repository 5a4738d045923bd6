/*
 * RecyclerView adapter that lists a teacher's classes by name, with the row background cycling
 * through three drawables by position. Click and long-click handlers are attached only when an
 * OnItemClickListener exists at bind time. ClassItemClickListener and ClassItemLongClickListener
 * then read the holder's layout position when the event happens and call itemListener.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.school.entity.gson.TeacherClassList;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter2 extends RecyclerView.Adapter<ClassListAdapter2.ClassViewHolder> {

    private Context context;
    private List<TeacherClassList.ClassListEntity> classes;
    /**
     * Package-private so the two listener classes can call it.
     */
    OnItemClickListener itemListener;

    public ClassListAdapter2(Context context) {
        this.classes = new ArrayList<>();
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void onBindViewHolder(final ClassViewHolder holder, int position) {
        holder.classNameView.setText(classes.get(position).getClassName());

        // Example: rows 0, 1, 2, 3 get normal, orange, or, normal. Positions are never negative,
        // so mod is always 0, 1 or 2.
        int mod = position % 3;
        if (mod == 0) {
            holder.icon.setBackgroundResource(R.drawable.class_item_bg_normal);
        } else if (mod == 1) {
            holder.icon.setBackgroundResource(R.drawable.class_item_bg_orange);
        } else if (mod == 2) {
            holder.icon.setBackgroundResource(R.drawable.class_item_bg_or);
        }

        // Rows bound before setOnItemClickListener get no handlers until they are bound again. A
        // recycled row that already has handlers keeps them.
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new ClassItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new ClassItemLongClickListener(this, holder));
        }
    }

    /**
     * Replaces the list without notifying the adapter. A null list gives zero items.
     */
    public void setClasses(List<TeacherClassList.ClassListEntity> list) {
        this.classes = list;
    }

    @Override
    public int getItemCount() {
        return classes == null ? 0 : classes.size();
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teacher_class, parent, false);

        return new ClassViewHolder(view);
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {

        public final TextView classNameView;
        public final ImageView icon;

        public ClassViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.ic_class_bg);
            this.classNameView = (TextView) itemView.findViewById(R.id.tv_class_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
