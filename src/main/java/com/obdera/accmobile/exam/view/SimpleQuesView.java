/*
 * Shows a question's HTML stem followed by one HTML row per option, sorted by sequence, in a
 * vertical layout. Child 0 is always the stem view and children 1 onward are option rows. These
 * rows are reused across loadData calls: extra ones are hidden and missing ones are created, so
 * scrolling through questions does not rebuild the whole view. Touches are intercepted so the
 * child views never receive them.
 */
package com.obdera.accmobile.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.view.question.CommonContentView;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述 ：   仅包含题干和选项的最简单的题目预览布局
 */
public class SimpleQuesView extends LinearLayout {

    private static final String TAG = "SimpleQuesView";
    private Context context;
    private List<Option> options = new ArrayList<Option>();
    private CommonContentView contentView;
    /**
     * Pixel size read from resources once in initView and reused for the padding of the stem and
     * option rows.
     */
    private int padding;

    public SimpleQuesView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SimpleQuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        padding = getResources().getDimensionPixelOffset(R.dimen.common_size_forty_1);
        setOrientation(LinearLayout.VERTICAL);
        setEnabled(true);
    }

    public void loadData(Question quesBean) {
        if (quesBean == null) {
            return;
        }
        // The view's tag is compared with the question id, so loading the question that is already
        // shown returns early and redraws nothing.
        String tag = (String) getTag();
        if (StringUtils.isNotNull(tag) && tag.equals(quesBean.getId())) {
            Logger.debug(TAG, "loadData:  has already init quesId = " + quesBean.getId());
            return;
        }
        // Only the first load creates the stem view, which makes it child 0; later loads just
        // replace its content.
        if (contentView == null) {
            contentView = new CommonContentView(context);
            contentView.setPadding(padding, padding, padding, padding);
            addView(contentView);
        }
        contentView.setHtmlContent(quesBean.getContent());
        List<Option> options = quesBean.getOptions();
        // getOptions must return a non-null ArrayList, or this cast or the sort throws; the sort
        // reorders the question's own list in place.
        ArrayList<Option> optionList = (ArrayList<Option>) options;
        //排序
        Collections.sort(optionList, new OptionSequenceComparator(this));
        int childCount = getChildCount();
        // A count of 1 means only the stem exists yet, so one new row is created per option; with
        // no options none are added.
        if (childCount == 1) {
            for (Option option : optionList) {
                CommonContentView optionView = new CommonContentView(context);
                optionView.setHtmlContent(option.getValue() + "." + option.getOption());
                optionView.setPadding(padding, 0, padding, 0);
                addView(optionView);
            }
        } else if (optionList.size() > 0) {
            // With 4 rows and 4 options, row i simply shows option i - 1.
            if (childCount - 1 == optionList.size()) {
                //选项数量等于选项布局数量  直接给每个布局设置子选项
                for (int i = 1; i < childCount; i++) {
                    Option option = optionList.get(i - 1);
                    CommonContentView optionView = (CommonContentView) getChildAt(i);
                    optionView.setVisibility(VISIBLE);
                    optionView.setHtmlContent(option.getValue() + "." + option.getOption());
                }

            } else if (childCount - 1 > optionList.size()) {
                //选项布局多于选项数量
                for (int i = 1; i < childCount; i++) {
                    if (i - 1 < optionList.size()) {
                        Option option = optionList.get(i - 1);
                        CommonContentView optionView = (CommonContentView) getChildAt(i);
                        optionView.setVisibility(VISIBLE);
                        optionView.setHtmlContent(option.getValue() + "." + option.getOption());
                    } else {
                        getChildAt(i).setVisibility(GONE);
                    }
                }
            } else {
                //选项比选项布局数目多
                for (int i = 0; i < optionList.size(); i++) {
                    Option option = optionList.get(i);
                    CommonContentView optionView;
                    if (i + 1 < childCount) {
                        optionView = (CommonContentView) getChildAt(i + 1);
                        optionView.setVisibility(VISIBLE);
                    } else {
                        optionView = new CommonContentView(context);
                        optionView.setPadding(padding, 0, padding, 0);
                        addView(optionView);
                    }
                    optionView.setHtmlContent(option.getValue() + "." + option.getOption());
                }
            }
        }else{
            // no options, hide all option views
            if(childCount>1){
                for(int i=1; i<childCount;i++){

                    getChildAt(i).setVisibility(GONE);
                }
            }

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only delegates to the default dispatch; the interception rule below decides where
        // touches go.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every touch to this view's own onTouchEvent, so the stem and option
        // rows never get touches.
        return true;
    }

}
