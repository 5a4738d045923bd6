/*
 * ListView adapter for entering one score per student, where each row shows an avatar, a name and
 * an EditText whose text is written back into its Student as it changes. Each recycled row has a
 * StudentViewHolder that owns one ScoreTextWatcher. bindPosition retargets that watcher on every
 * getView, so edits land on the student now shown. PositionTouchListener records the touched
 * input's position in selectedPosition, and getView uses it to give focus back to that row after a
 * redraw. getPositionForSection maps a letter to the first student whose pinyin starts with it.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.school.entity.Student;
import com.obdera.framework.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StudentScoreAdapter extends BaseAdapter {

    private List<Student> students;
    private Context context;
    private DisplayImageOptions imageOptions;
    private ScoreChangeListener listener;
    /**
     * Package-private so PositionTouchListener can set it. It defaults to 0, so row 0 gets focus
     * until another input is touched.
     */
    int selectedPosition;

    public StudentScoreAdapter(List<Student> students, Context context) {
        this.students = students;
        this.context = context;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Shows the default personal image while loading, for an empty URI and on failure. Images
        // are cached in memory and on disk, and the view is reset before each load so a recycled
        // row does not briefly show the previous student's photo.
        builder.showImageOnLoading(R.drawable.default_personal).showImageForEmptyUri(R.drawable.default_personal)
                .showImageOnFail(R.drawable.default_personal).cacheInMemory().cacheOnDisc().imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .resetViewBeforeLoading();
        imageOptions = builder.build();
    }

    /**
     * Scans from the start and returns the index of the first student whose upper-cased first
     * pinyin begins with the char whose code equals section, or -1 if none does. Example: section
     * 66 ('B') matches the first student whose pinyin starts with "b" or "B". Every student's
     * pinyin must be non-empty, because charAt(0) is read.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < students.size(); i++) {
            String sortStr = students.get(i).getFirstPinYin().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public void setScoreChangeListener(ScoreChangeListener l) {
        this.listener = l;
    }

    @Override
    public int getCount() {
        return students == null ? 0 : students.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_student_score, null);
            viewHolder = new StudentViewHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_student_face);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_student_name);
            viewHolder.scoreInput = (EditText) convertView.findViewById(R.id.et_input_score);
            viewHolder.scoreInput.setOnTouchListener(new PositionTouchListener(this));
            viewHolder.watcher = new ScoreTextWatcher();
            viewHolder.scoreInput.addTextChangedListener(viewHolder.watcher);
            // The watcher is retargeted before setText below, so the change event that setText
            // fires is recorded against this row's student.
            viewHolder.bindPosition(position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StudentViewHolder) convertView.getTag();
            viewHolder.bindPosition(position);
        }

        Student student = students.get(position);
        viewHolder.avatar.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(student.getUserImg(), viewHolder.avatar, imageOptions);
        viewHolder.nameView.setText(student.getName());
        // PositionTouchListener reads this tag.
        viewHolder.scoreInput.setTag(position);
        // setText fires the watcher, which writes the same value back and reports it to the
        // listener. onScoreChanged therefore fires on every bind, not only when the user edits.
        if (!StringUtils.isEmpty(student.getUserScore())) {
            viewHolder.scoreInput.setText(student.getUserScore());
        } else {
            viewHolder.scoreInput.setText("");
        }

        // Focusing the selected row's input and moving the cursor to the end lets typing continue
        // after ListView redraws rows. Every other row clears focus so a recycled view does not
        // keep it.
        if (selectedPosition == position) {
            viewHolder.scoreInput.requestFocus();
            viewHolder.scoreInput.setSelection(viewHolder.scoreInput.getText().length());
        } else {
            viewHolder.scoreInput.clearFocus();
        }

        return convertView;
    }

    class StudentViewHolder {
        ImageView avatar;
        TextView nameView;
        EditText scoreInput;
        ScoreTextWatcher watcher;

        public void bindPosition(int position) {
            watcher.setPosition(position);
        }
    }

    class ScoreTextWatcher implements TextWatcher {

        /**
         * Set through bindPosition on every getView, and 0 until the first bind.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: "  85 " is stored and reported as "85". A blank or all-space field stores
            // "" and reports "".
            students.get(position).setUserScore(s.toString().trim());
            if (!StringUtils.isEmpty(s.toString().trim())) {
                if (listener != null) {
                    listener.onScoreChanged(position, s.toString().trim());
                }
            } else {
                if (listener != null) {
                    listener.onScoreChanged(position, "");
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }

    /**
     * Receives the row position and the trimmed score, which is "" when the field is blank.
     */
    public interface ScoreChangeListener {
        public void onScoreChanged(int position, String score);
    }
}
