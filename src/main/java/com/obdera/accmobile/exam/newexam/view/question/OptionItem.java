/*
 * One answer row: an OptionItemButton showing the letter, next to a CommonContentView showing the
 * option's HTML. The row intercepts every touch, and taps are handled by an
 * OptionItemClickListener that is installed whenever the row is enabled. The checked state lives
 * in the button, and panels read it through isChecked and getOptionButtonText. Panels supply the
 * check-state listener through setOnCheckStateChangeListener.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.obdera.webcast.R;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.newexam.util.ExamContentCallback;

/**
 * 此类的作用描述 题目的选项条目 <br>
 *
 */
public class OptionItem extends LinearLayout implements ExamContentCallback {

    private CommonContentView contentView;
    protected OnCheckStateChangeListener checkStateListener;
    /**
     * Found in the inflated layout. setEnabled uses it, so it must be assigned before
     * setEnabled(true) runs in initViews.
     */
    OptionItemButton optionButton;

    public OptionItem(Context context) {
        super(context);
        initViews();
    }

    public OptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.our_option_item, this);
        optionButton = (OptionItemButton) findViewById(R.id.our_option_button);
        contentView = (CommonContentView) findViewById(R.id.our_option_content_view);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.select_item_bg);
        setPadding(5, 5, 5, 5);
        setEnabled(true);
        // -1 makes the theme's day or night colour replace option_content_text.
        contentView.setContentTextColor(R.color.option_content_text, -1);
        int padding = getResources().getDimensionPixelOffset(R.dimen.common_content_padding);
        // For example, a padding of 16 gives left 16, top 8, right 16, bottom 8.
        contentView.setPadding(padding, padding / 2, padding, padding / 2);// 上下边距减半
    }

    public void setContentTextSize(int size) {
        contentView.setContentTextSize(size);
    }

    public void bindOption(Option option, String questionType) {
        // The button shows the option's value, the letter, and the content view renders its HTML
        // text.
        optionButton.bindOption(option.getValue(), questionType);
        contentView.setHtmlContent(option.getOption());
    }

    public void bindOptionWithState(Option option, String questionType, boolean markAsCorrect,
                                    boolean userAnswerWrong) {
        // Puts the button into result mode, which also disables it.
        optionButton.bindOptionWithState(option.getValue(), questionType, markAsCorrect, userAnswerWrong);
        contentView.setHtmlContent(option.getOption());
        if (markAsCorrect) updateCheckedState(true);
    }

    public boolean isChecked() {
        return optionButton.isChecked();
    }

    public final void setChecked(boolean checked) {
        // Sets the state on the button first, and the button recolours its letter.
        optionButton.setChecked(checked);
        updateCheckedState(checked);
    }

    public void selectAndRefresh() {
        optionButton.setChecked(true);
        updateCheckedState(isChecked());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        return super.dispatchTouchEvent(me);
    }

    /**
     * 拦截所有触摸事件，子view不再单独处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps touch events away from the children, including the button and the
        // content's image spans. The row's own click listener handles taps.
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The button follows the row's enabled state. Each enable installs a new
        // OptionItemClickListener; disabling clears the listeners on both the row and the content
        // view.
        super.setEnabled(enabled);
        optionButton.setEnabled(enabled);
        if (enabled) {
            setOnClickListener(new OptionItemClickListener(this));
        } else {
            setOnClickListener(null);
            contentView.setOnClickListener(null);
        }
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener listener) {
        this.checkStateListener = listener;
    }

    public CommonContentView getContentView() {
        return this.contentView;
    }

    public String getOptionButtonText() {
        // The button's letter, for example "A".
        return optionButton.getText().toString();
    }

    private void updateCheckedState(boolean selected) {
    }

    public interface OnCheckStateChangeListener {

        void onCheckStateChange(boolean selected);
    }
}
