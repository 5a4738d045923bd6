/*
 * Lists teachers by name. Each row inflates the shared subject layout and shows the teacher's
 * getName() folded to half width. The row at selectedPosition takes the accent color and every
 * other row takes the dark color. Positions past the end, including the one row reported for a
 * null list, show an image row in place of text. setSelectedPosition only records the index, so
 * the caller must refresh the list to see the change.
 */
package com.obdera.accmobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.course.entity.Teacher;
import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;

import java.util.List;

/**
 * 主讲老师的列表
 */
public class TeacherAdapter extends BaseAdapter {

    private List<Teacher> teachers;
    private Context context;
    /**
     * Index of the highlighted row; any value outside the list highlights nothing.
     */
    private int selectedPosition;

    public TeacherAdapter(List<Teacher> filterList, Context mContext,
                          int selectedPosition) {
        teachers = filterList;
        context = mContext;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Folds U+3000 (12288) to a space and U+FF01..U+FF5E to ASCII by subtracting 65248, e.g. '：'
     * (65306) becomes ':' (58). Characters outside those ranges stay as they are.
     */
    private String toHalfWidth(String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;

            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }

        }
        return new String(c);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list reports one row so getView can draw the image row.
        return teachers == null ? 1 : teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused, so the image branch's
        // changes never carry into a text row.
        View item = View.inflate(context, R.layout.item_course_subject, null);
        if (teachers != null && position < teachers.size()) {
            TextView tvVideoSub = (TextView) item
                    .findViewById(R.id.course_video_sub);
            tvVideoSub
                    .setTextColor(position == selectedPosition ? context
                            .getResources().getColor(R.color.accent_text)
                            : context.getResources().getColor(R.color.text_dark));
            // The name is converted before display; a full-width name such as "Ａ" shows as "A".
            tvVideoSub.setText(toHalfWidth(teachers.get(position).getName()));
        } else {// 列表之外的位置显示图片项
            LinearLayout teacherLayout = (LinearLayout) item
                    .findViewById(R.id.course_video_sub_layout);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.ic_list_item_selected);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            imageLayoutParams.setMargins(UiUtil.dpToPx(20),
                    UiUtil.dpToPx(15), UiUtil.dpToPx(20), UiUtil.dpToPx(15));
            imageView.setLayoutParams(imageLayoutParams);
            // Replaces the layout's inflated children with the image alone.
            teacherLayout.removeAllViews();
            teacherLayout.addView(imageView);
        }
        return item;
    }
}
