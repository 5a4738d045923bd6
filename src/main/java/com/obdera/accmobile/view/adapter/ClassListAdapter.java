/*
 * Feeds a list of ClassBean entries to a list view. Each row shows a class name and a mark that is
 * visible only when the entry is selected. Rows reuse inflated views through a ClassViewHolder
 * kept in the view's tag.
 */
package com.obdera.accmobile.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.notice.entity.ClassBean;

import java.util.List;

public class ClassListAdapter extends BaseAdapter {

    private List<ClassBean> classes;
    private Context context;

    public ClassListAdapter(Context context, List<ClassBean> classes) {
        this.context = context;
        this.classes = classes;
    }

    public void updateClasses(List<ClassBean> classes) {
        // A null or empty list is ignored, so this cannot clear the adapter, and the old list
        // stays shown.
        if (classes != null && classes.size() > 0) {
            this.classes = classes;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return classes == null ? 0 : classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ClassViewHolder classViewHolder;
        // Inflates only when no recycled view is passed in; otherwise the holder stored in the tag
        // saves repeating the findViewById lookups.
        if (view == null) {
            classViewHolder = new ClassViewHolder();
            view = View.inflate(context, R.layout.item_class_select, null);
            classViewHolder.titleText = (TextView) view.findViewById(R.id.class_title_text);
            classViewHolder.selectedMark = (ImageView) view.findViewById(R.id.class_selected_mark);

            view.setTag(classViewHolder);
        } else {
            classViewHolder = (ClassViewHolder) view.getTag();
        }
        ClassBean temp = classes.get(position);
        classViewHolder.titleText.setText(temp.getClassName());
        // INVISIBLE rather than GONE keeps the mark's space in the row layout when the class is
        // not selected.
        classViewHolder.selectedMark.setVisibility(temp.isSelected()
                ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    private class ClassViewHolder {
        TextView titleText;
        ImageView selectedMark;
    }
}
