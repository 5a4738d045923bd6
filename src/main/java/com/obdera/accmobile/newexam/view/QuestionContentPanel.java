package com.obdera.accmobile.newexam.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obdera.accmobile.newexam.utils.oldutils.ImageZoomMarker;

/**
 * Panel holding one CommonContentView for a question stem, with default colour and size.
 */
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

    @TargetApi(11)
    public QuestionContentPanel(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    private void applyDefaultTextSize(Context context) {
        setTextSize(context.getResources().getDimensionPixelSize(2131165607));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(2131428483, this, true);
        this.contentView = (CommonContentView) findViewById(2131299237);
        // Passing -1 makes the content view take the day or night skin colour instead of only the
        // given resource.
        this.contentView.setTextColorRes(2131100027, -1);
    }

    public void setTextSize(int i) {
        this.contentView.setTextSize(i);
    }

    /**
     * Text size is reset to the default dimension after every content load, since the size applies
     * only to the view that is visible now.
     */
    public void setContent(String str) {
        this.contentView.setContent(str, "#333333");
        applyDefaultTextSize(getContext());
    }

    public void setTitleTable(String str) {
        this.contentView.setTitleTable(str);
    }
}
