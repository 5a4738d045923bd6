/*
 * Section header row whose more button opens the class comparison page. The fields are public so
 * ClassCompareClickListener can start the web screen through this context.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;

public class SectionItemHolder extends CourseColumnViewHolder {

    public Context context;
    public TextView moreButton;

    public SectionItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        moreButton = (TextView) itemView.findViewById(R.id.compare_more_button);

    }

    @Override
    public void bindData(int position, CourseFreeClume clume) {
        // A View keeps one click listener, so setting a new one on every bind replaces the old one
        // rather than stacking them.
        moreButton.setOnClickListener(new ClassCompareClickListener(this));
    }

    @Override
    public void clear() {

    }
}
