/*
 * RecyclerView adapter for a face sign-in student list, where each row shows an avatar, name, user
 * name and a signed or unsigned status badge. onBindViewHolder tags both the status view and the
 * avatar with the row position. Tapping the avatar opens the full photo through
 * FaceImageClickListener. For the qualifying user types, tapping the status calls the
 * OnSignListener through SignButtonClickListener, and setOnItemClickListener adapts the simpler
 * OnItemClickListener onto that same path.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.school.entity.gson.FaceSiginBean;

import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.FaceSignViewHolder> {
    /**
     * Package-private, like students, so FaceImageClickListener can start the photo activity and
     * read the photo URL.
     */
    Context context;
    List<FaceSiginBean.StudentListBean> students;

    /**
     * Read by SignButtonClickListener, so it must be set before a status view is tapped.
     */
    OnSignListener listener;

    public StudentAdapter(Context context, List<FaceSiginBean.StudentListBean> students) {
        this.context = context;
        this.students = students;
    }

    public void setOnSignListener(OnSignListener listener) {
        this.listener = listener;
    }

    public void setStudents(List<FaceSiginBean.StudentListBean> students) {
        // Notifying makes every row bind again with the new list. A null list gives zero rows.
        this.students = students;
        notifyDataSetChanged();
    }

    /**
     * Same as {@link #setStudents(List)}.
     */
    public void setData(List<FaceSiginBean.StudentListBean> students) {
        setStudents(students);
    }

    /**
     * A tap on a row's sign button reports the row's position to the listener.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Wrapping the listener lets one field serve both interfaces. A null argument clears the
        // field instead of wrapping null.
        setOnSignListener(listener == null ? null : new OnSignListener() {
            @Override
            public void onSignClick(int position) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return students == null ? 0 : students.size();
    }

    @Override
    public FaceSignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's. Binding and FaceImageClickListener
        // then use this context for image loading, colors and starting the photo activity.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_face_sign_student, parent, false);
        return new FaceSignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FaceSignViewHolder holder, int position) {
        FaceSiginBean.StudentListBean student = students.get(position);

        // The default avatar resource is passed to the loader together with the student's photo
        // URL.
        ImageLoader.loadUrlIntoView(context, holder.avatar, student.getUserImg(),
                R.drawable.ic_student_avatar_default);
        // Both names are parsed as HTML, so markup in them is rendered, not shown as text.
        holder.nameView.setText(Html.fromHtml(student.getName()));
        holder.userNameView.setText(Html.fromHtml(student.getUserName()));
        // Only the exact string "1" counts as signed. Both branches set the text, color and
        // background, so a recycled row never keeps the previous student's badge.
        if ("1".equals(student.getSignInStatus())) {
            holder.statusView.setText(R.string.face_sign_status_signed);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.dkyellow));
            holder.statusView.setBackgroundResource(R.drawable.rect_stroke_oriange);
        } else {
            holder.statusView.setText(R.string.face_sign_status_nosign);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.blue));
            holder.statusView.setBackgroundResource(R.drawable.rect_stroke_blue);
        }

        holder.statusView.setTag(position);
        // the sign button only responds for user types 4 and 5
        String userType = SessionFacade.getRealName();
        // The value compared here comes from SessionFacade.getRealName(). A row that fails the
        // check gets no new handler, but a recycled status view keeps any handler set on an
        // earlier bind.
        if ("4".equals(userType) || "5".equals(userType)) {
            holder.statusView.setOnClickListener(new SignButtonClickListener(this));
        }
        holder.avatar.setTag(position);
        // The avatar handler is attached for every row, whatever the user type.
        holder.avatar.setOnClickListener(new FaceImageClickListener(this));
    }

    public interface OnSignListener {
        public void onSignClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class FaceSignViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameView;
        private TextView userNameView;
        private TextView statusView;

        public FaceSignViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            userNameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
