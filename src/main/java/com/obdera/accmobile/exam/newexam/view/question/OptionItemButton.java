/*
 * The letter badge of an option row: a CheckedTextView that takes neither focus nor clicks itself.
 * bindOption sets the question type and letter. bindOptionWithState also switches to result mode,
 * disables the button, and stores the correct and highlighted flags. applyBackground picks the
 * background and text colour from those flags and from whether the type is single choice or
 * judgement. setChecked and toggle then recolour the letter white or accent.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;

import app.skin.manager.SkinManager;
import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.accmobile.exam.newexam.util.ExamContentCallback;
import com.obdera.accmobile.exam.newexam.util.ExamUtils;
import com.obdera.webcast.R;

import app.skin.AttrsBuilder;
import app.skin.AttrsHelper;

/**
 * 此类的作用描述 题目选项的ABCD按钮 <br>
 *
 */
@SuppressLint("AppCompatCustomView")
public class OptionItemButton extends CheckedTextView implements ExamContentCallback {
    /**
     * correct and highlighted only affect the look when resultShown is true.
     */
    private boolean correct = false;
    private boolean highlighted = false;
    /**
     * The numeric question type as a string. applyBackground parses it, so it must be set before
     * applyBackground runs.
     */
    private String optionType;
    private boolean resultShown = false;

    public OptionItemButton(Context context) {
        super(context);
        initView();
    }

    public OptionItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            setTextAlignment(TEXT_ALIGNMENT_CENTER);
        setPadding(0, 0, 0, 10);
        setFocusable(false);
        setClickable(false);

        // If applying the skin attribute throws, the default theme is restored and the attribute
        // is applied once more. A second failure propagates.
        try {
            AttrsBuilder helper = AttrsHelper.with(this);
            helper.addAttr("alpha", R.dimen.content_alpha);
            helper.apply(false);
        } catch (Exception e) {
            SkinManager.getInstance().restoreDefaultTheme();
            AttrsBuilder helper2 = AttrsHelper.with(this);
            helper2.addAttr("alpha", R.dimen.content_alpha);
            helper2.apply(false);
        }
    }

    /**
     * 设置选项ABCD字母的颜色
     *
     * @param checked
     */
    private void applyTextColor(boolean checked) {
        int color;
        // Checked letters are white; unchecked letters use the accent colour.
        if (checked) {
            color = R.color.white;
        } else {
            color = R.color.accent_text;
        }
        setTextColor(ContextHelper.getColor(getContext(), color));
    }

    private void applyBackground() {
        int resId;
        // Throws NumberFormatException if optionType is not numeric. Single-choice and judgement
        // types use the night drawable set; other types use the plain set.
        if (ExamUtils.isSingleChoice(Integer.parseInt(optionType))
                || ExamUtils.isJudgement(Integer.parseInt(optionType))) {
            // Result mode on a correct option gives white text and the highlighted or normal
            // background. Any other case gives option_button_text on the selected background. For
            // example, a multiple-choice option in result mode, marked correct and with the user's
            // answer wrong, gets option_button_bg_highlighted.
            if (resultShown && correct) {
                setTextColor(ContextHelper.getColor(getContext(), R.color.white));
                if (highlighted) {
                    resId = R.drawable.option_button_bg_night_highlighted;
                } else {
                    resId = R.drawable.option_button_bg_night_normal;
                }
            } else {
                setTextColor(ContextHelper.getColor(getContext(), R.color.option_button_text));
                resId = R.drawable.option_button_bg_night_selected;
            }
        } else {
            if (resultShown && correct) {
                setTextColor(ContextHelper.getColor(getContext(), R.color.white));
                if (highlighted) {
                    resId = R.drawable.option_button_bg_highlighted;
                } else {
                    resId = R.drawable.option_button_bg_normal;
                }
            } else {
                setTextColor(ContextHelper.getColor(getContext(), R.color.option_button_text));
                resId = R.drawable.option_button_bg_selected;
            }
        }
        setBackgroundResource(resId);
    }

    private void setOptionText(String value) {
        setText(value);
    }

    public void bindOption(String key, String optionType) {
        this.optionType = optionType;
        // The background and colour are set before the letter. A later setChecked call can still
        // override the colour.
        applyBackground();
        setOptionText(key);
    }

    public void bindOptionWithState(String key, String optionType, boolean correct, boolean userAnswerWrong) {
        this.optionType = optionType;
        resultShown = true;
        this.highlighted = userAnswerWrong;
        this.correct = correct;
        // Disabled before the background is chosen, so a result-mode button cannot be toggled.
        setEnabled(false);
        applyBackground();
        setOptionText(key);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Recolours after super, so the letter colour matches the new state and replaces the
        // colour chosen by applyBackground.
        applyTextColor(checked);
    }

    @Override
    public void toggle() {
        super.toggle();
        applyTextColor(isChecked());
    }
}
