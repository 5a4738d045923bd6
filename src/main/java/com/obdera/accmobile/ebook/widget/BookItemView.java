/*
 * Supplies the content view for a TitleBar-based list item. initView inflates item_enroll_major
 * and keeps five of its child views, which the getters return and setTitle writes into.
 */
package com.obdera.accmobile.ebook.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * 我的书架  报考专业item  我的书城  分类列表 item
 */
public class BookItemView<S> extends TitleBar {
    private ImageView iconView;
    private TextView textView;
    private ImageView secondIconView;
    private TextView secondTextView;
    private FrameLayout container;

    public BookItemView(Context context) {
        super(context);
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * textView is assigned only in initView, so this throws NullPointerException if called before
     * initView has run, and the getters return null until then.
     */
    public void setTitle(String title){
        textView.setText(title);
    }

    public ImageView getSecondIconView() {
        return secondIconView;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public TextView getSecondTextView() {
        return secondTextView;
    }


    public TextView getTextView() {
        return textView;
    }

    @Override
    public View initView() {
        // Inflated with no parent. If the layout lacks one of the five IDs below, the matching
        // field stays null.
        View view = View.inflate(_context, R.layout.item_enroll_major, null);
        iconView = (ImageView) view.findViewById(R.id.enroll_major_img);
        textView = (TextView) view.findViewById(R.id.enroll_major_text);
        secondIconView = (ImageView) view.findViewById(R.id.download_img);
        secondTextView = (TextView) view.findViewById(R.id.download_text);
        container = (FrameLayout) view.findViewById(R.id.enroll_major_layout);
        return view;
    }
}
