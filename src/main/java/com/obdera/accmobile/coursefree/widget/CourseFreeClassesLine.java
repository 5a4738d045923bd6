/*
 * Inflates a layout that shows one title line and hands it out through getView(); the inflated
 * view is not added to this layout itself.
 */
package com.obdera.accmobile.coursefree.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

public class CourseFreeClassesLine extends RelativeLayout{
    private Context context;
    private String title;

    private View rootView;
    private TextView titleView;

    public CourseFreeClassesLine(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;

        // With a null parent and attach false, the XML root's layout params are not applied until
        // a caller adds the view.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.course_free_classes_line, null, false);

        initViews();
        bindData();
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.course_free_classes_line_title);
    }

    private void bindData() {
        // A null title leaves the layout's own text in place.
        if (title != null) {
            titleView.setText(title);
        }
    }

    public View getView() {
        return rootView;
    }
}
