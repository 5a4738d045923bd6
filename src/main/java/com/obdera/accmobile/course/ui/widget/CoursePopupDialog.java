/*
 * A full-width dialog anchored to the bottom of the screen, whose content is a CoursePopupContent
 * made in onCreate. Every getter goes through contentView, so they need the dialog to be created
 * first; before that contentView is null. The confirm button dismisses the dialog through
 * DismissClickListener, and the cancel button gets no listener here.
 */
package com.obdera.accmobile.course.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.baseui.widget.CommonDialog;

/**
 * 可设置内容的弹窗
 */
public class CoursePopupDialog extends CommonDialog {

    public CoursePopupContent contentView;

    public CoursePopupDialog(Context context) {
        super(context);
    }

    public TextView getTitleView() {
        return contentView.getTitleView();
    }

    public TextView getConfirmView() {
        return contentView.confirmButton;
    }

    public TextView getCancelView() {
        return contentView.exitButton;
    }

    public TextView getMessageView() {
        return contentView.getMessageView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new CoursePopupContent(getContext());
        setContentView(contentView.getRootLayout());
        setWidthAndGravity(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        contentView.confirmButton.setOnClickListener(new DismissClickListener(this));
    }
}
