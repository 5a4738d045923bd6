/*
 * Sets a view's background colour from an answer-state number. The colour goes through the skin
 * attribute builder rather than being set on the view directly. State values 1 to 6 and 21 each
 * pick one colour resource.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import android.view.View;

import com.obdera.accmobile.R;

import app.skin.AttrsBuilder;
import app.skin.AttrsHelper;

/**
 * 背景信息调整工具类
 */
public class ViewBackgroundUtil {


    /**
     * 根据传入的状态类型与 View，设置相应的统一的背景信息。
     *
     * @param stateType 正确性状态类型。
     */
    public static void applyAnswerBackground(int stateType, View v) {
        int colorRes;
        switch (stateType) {
            case 1:
                colorRes = R.color.correct_score;
                break;

            case 2:
                colorRes = R.color.wrong;
                break;

            case 3:
                colorRes = R.color.not_finish;
                break;

            case 4:
                colorRes = R.color.item_background;
                break;

            case 5:
                colorRes = R.color.essay_title;
                break;

            case 6:
                colorRes = R.color.not_score;
                break;
            case 21:
                colorRes = R.color.unset_judge_color;
                break;
            default:
                // Unknown states return before touching the view, so a reused view keeps whatever
                // background it had.
                return;
        }
        // The colour resource is registered under the "background" attribute and applied through
        // AttrsHelper, not via View.setBackgroundColor.
        AttrsBuilder attrs = AttrsHelper.with(v);
        attrs.addAttr("background", colorRes);
        attrs.apply(false);
    }
}
