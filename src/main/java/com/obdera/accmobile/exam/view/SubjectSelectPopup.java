/*
 * A full-width popup that lists subjects and highlights the current choice. A tap is routed
 * through PopupItemClickListener, which dismisses the popup, stores the tapped position in the
 * static selectedIndex and calls SubjectSelectListener. On dismiss, PopupDismissListener restores
 * the activity window's alpha. The adapter reads the same list passed to the constructor, so
 * callers that change that list call refreshSubjects to redraw it.
 */
package com.obdera.accmobile.exam.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.entity.PublicObject;

import java.util.List;

/**
 * 描述 ：   选科弹窗
 */
public class SubjectSelectPopup extends PopupWindow {


    private View contentView;
    private Context context;
    private List<PublicObject> subjects;
    private ListView listView;
    /**
     * Static, so the highlighted position is shared by every instance and kept when a new popup is
     * created.
     */
    public static int selectedIndex = 0;

    private SubjectAdapter adapter;

    SubjectSelectListener listener;

    public interface SubjectSelectListener {
        void onSubjectSelected(PublicObject subject);
    }

    public SubjectSelectPopup(Activity context, List<PublicObject> subjects) {
        super(context);
        this.context = context;
        this.subjects = subjects;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_subject_select_dialog, null);
        listView = (ListView) contentView.findViewById(R.id.subject_listView);
        // The click listener and the adapter share the constructor's list, so a tapped position
        // always maps to the row that was drawn.
        listView.setOnItemClickListener(new PopupItemClickListener(this,subjects));
        initAdapter();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A background drawable, transparent here, is set so that outside touches can dismiss the
        // popup on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new PopupDismissListener(this,context));

    }

    private void initAdapter() {
        adapter = new SubjectAdapter();
        listView.setAdapter(adapter);
    }

    class SubjectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subjects == null? 0 : subjects.size();
        }

        @Override
        public Object getItem(int position) {
            // With no list this returns the boxed value 0 rather than a subject.
            return subjects== null? 0 : subjects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and never reuses convertView, so a row never keeps the
            // highlight of a previous position.
            View view_item = View.inflate(context, R.layout.layout_subject_item, null);
            TextView tvContent = (TextView) view_item.findViewById(R.id.tv_content);
            // Only the selected row is recolored; all other rows keep the text color from the item
            // layout.
            if (position == selectedIndex){
                int color = context.getResources().getColor(R.color.exam_blue);
                tvContent.setTextColor(color);
            }
            tvContent.setText(subjects.get(position).getSubjectName());
            return view_item;
        }
    }

    public void refreshSubjects() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setWindowAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added on every call and never cleared here; the alpha value itself is
        // applied through setAttributes.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    public void setOnSubjectSelectListener(SubjectSelectListener listener) {
        this.listener = listener;
    }
}
