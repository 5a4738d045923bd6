/*
 * Hosts one CommonContentView from an inflated layout and forwards content, text size and title
 * tables to it. setContent also resets the text size to the question_font_size dimension, so any
 * size set before it is overwritten.
 */
package com.obdera.accmobile.newexam.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.utils.oldutils.ImageZoomMarker;

public class QuestionContentPanel extends LinearLayout implements ImageZoomMarker {
    private CommonContentView contentView;

    public QuestionContentPanel(Context context) {
        super(context);
        initView(context);
    }

    public QuestionContentPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public QuestionContentPanel(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    private void applyDefaultTextSize(Context context) {
        setTextSize(context.getResources().getDimensionPixelSize(R.dimen.question_font_size));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_question_content, this, true);
        this.contentView = (CommonContentView) findViewById(R.id.question_content_content_view);
        // Passing -1 makes CommonContentView swap this colour for its own day or night content
        // colour.
        this.contentView.setTextColorRes(R.color.question_content_text_night, -1);
    }

    public void setTextSize(int sizePx) {
        this.contentView.setTextSize(sizePx);
    }

    public void setContent(String content) {
        // #333333 colours the text only when the content goes to a WebView. The size reset must
        // follow setContent so it reaches whichever view is now visible.
        this.contentView.setContent(content, "#333333");
        applyDefaultTextSize(getContext());
    }

    public void setTitleTable(String tableHtml) {
        this.contentView.setTitleTable(tableHtml);
    }
}
