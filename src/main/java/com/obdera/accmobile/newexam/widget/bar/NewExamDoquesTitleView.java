/*
 * Inflates a title bar with left and right buttons and a title text, and enlarges both buttons'
 * touch areas. It hands the buttons out so callers can attach their own listeners and text, while
 * setTitle fills the title and shows it.
 */
package com.obdera.accmobile.newexam.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;

public class NewExamDoquesTitleView extends LinearLayout {
    private Button left_button;
    private Button right_button;
    private TextView title_text;

    public NewExamDoquesTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public NewExamDoquesTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewExamDoquesTitleView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_new_exam_doques_title_layout, this, true);
        left_button = (Button) this.findViewById(R.id.left_button);
        right_button = (Button) this.findViewById(R.id.right_button);
        title_text = (TextView) this.findViewById(R.id.title_text);
        // Each button gets 100 on all four sides; this must follow the lookups so the buttons are
        // already found.
        UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
        UiUtil.expandTouchArea(right_button, 100, 100, 100, 100);
    }

    /**
     * Returns the inflated button itself, so changes made by the caller show directly in the bar.
     */
    public Button getLeftButton() {
        return left_button;
    }

    public Button getRightButton() {
        return right_button;
    }

    public void setTitle(int resId) {
        // The null check covers a layout without title_text. The title is set to VISIBLE on every
        // call, so a title hidden elsewhere reappears once it is set.
        if (title_text != null) {
            title_text.setText(resId);
            title_text.setVisibility(VISIBLE);
        }

    }

    public void setTitle(String text) {
        if (title_text != null) {
            title_text.setText(text);
            title_text.setVisibility(VISIBLE);
        }
    }
}
