/*
 * List adapter that shows students from a FaceSiginBean list with a name, an avatar and a marker
 * for students who have not signed in. Avatars load through Universal Image Loader with one set of
 * display options built in the constructor. Tapping the marker of an unsigned student fires a
 * PositionClickListener, which reads the package-private listener field and reports the row
 * position. setList and setOnItemClickListener only forward to setStudentList and setListener.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.school.entity.gson.FaceSiginBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 展示签到的列表适配器
 */

public class SignStudentAdapter extends BaseAdapter {

    private List<FaceSiginBean.StudentListBean> studentList;
    private Context context;
    private DisplayImageOptions displayOptions;
     /**
      * Package-private so PositionClickListener can read it when clicked; it stays null until a
      * setter is called.
      */
     OnStudentClickListener listener;

    public interface OnStudentClickListener {
        void onStudentClick(int position);
    }

    public SignStudentAdapter(Context context) {
        this.context = context;

        // 显示图片的配置
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // default_img shows while loading, when the address is empty and when loading fails, so an
        // avatar slot is never left blank.
        builder.showImageOnLoading(R.drawable.default_img);
        builder.showImageForEmptyUri(R.drawable.default_img);
        builder.showImageOnFail(R.drawable.default_img);
        // Avatars are cached in memory and on disk, scaled to the exact view size, and turned by
        // their EXIF orientation.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.considerExifParams(true);
        displayOptions = builder.build();
    }

    public void setListener(OnStudentClickListener listener) {
        this.listener = listener;
    }

    public void setStudentList(List<FaceSiginBean.StudentListBean> studentList) {
        this.studentList = studentList;
    }

    /**
     * Same as {@link #setStudentList(List)}.
     */
    public void setList(List<FaceSiginBean.StudentListBean> studentList) {
        setStudentList(studentList);
    }

    /**
     * Same as {@link #setListener(OnStudentClickListener)}.
     */
    public void setOnItemClickListener(OnStudentClickListener listener) {
        setListener(listener);
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list, not an error.
        return studentList == null ? 0 : studentList.size();
    }

    @Override
    public Object getItem(int position) {
        return studentList == null ? null : studentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        StudentViewHolder viewHolder;
        // Only a new row inflates item_student and looks up its three views; a recycled row takes
        // the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new StudentViewHolder();
            view = View.inflate(context, R.layout.item_student, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.student_name);
            viewHolder.signStatusView = (TextView) view.findViewById(R.id.student_no_sign);
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.student_avatar);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (StudentViewHolder) view.getTag();
        }
        FaceSiginBean.StudentListBean studentListEntity = studentList.get(position);
        try {
            viewHolder.nameView.setText(studentListEntity.getName());
            // The avatar address is trimmed before loading; if the name or address call throws,
            // the trace is printed and the sign marker below is still set.
            ImageLoader.getInstance().displayImage(studentListEntity.getUserImg().trim(), viewHolder.avatarView, displayOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A status of "1" means signed, so the marker is made INVISIBLE, which keeps its space in
        // the row layout.
        if (studentListEntity.getSignInStatus().equals("1")) {
            viewHolder.signStatusView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.signStatusView.setVisibility(View.VISIBLE);
            // Each bind gives the marker a new listener carrying this row's position, replacing
            // the one from the row's earlier binding.
            viewHolder.signStatusView.setOnClickListener(new PositionClickListener(this,position));
        }
        return view;
    }

    /**
     * Static holder for the three views of one row, kept in the row's tag.
     */
    private static final class StudentViewHolder {
        private TextView nameView;
        private TextView signStatusView;
        private ImageView avatarView;
    }


}
