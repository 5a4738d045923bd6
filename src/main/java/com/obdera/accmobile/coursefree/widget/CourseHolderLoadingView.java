/*
 * A container that inflates the loading layout and adds it as a child, with both the content group
 * and the loading message hidden at start. All three constructors run the same setup, so it
 * behaves the same whether it is built in code or from XML.
 */
package com.obdera.accmobile.coursefree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

public class CourseHolderLoadingView extends RelativeLayout {

    private ViewGroup contentView;
    private TextView loadingText;

    public CourseHolderLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public CourseHolderLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CourseHolderLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.course_holder_loading_layout, null, false);
        contentView = (ViewGroup) rootView.findViewById(R.id.course_holder_loading_view);
        contentView.setVisibility(GONE);
        loadingText = (TextView) rootView.findViewById(R.id.course_loading_message);
        loadingText.setVisibility(GONE);
        // Unlike the other widgets here, the inflated view is added to this layout, so no
        // getView() is needed.
        addView(rootView);
    }
}
