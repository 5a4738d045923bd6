package com.obdera.accmobile.newexam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.newexam.view.question.CommonContentView;
import com.obdera.accmobile.newexam.entity.ErrorsAndFavBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Preview of an error or favourite question: its stem and then its options in sequence order,
 * each as "A.text". Child 0 is the stem; option views are kept and reused from one question to
 * the next. The preview takes no touches itself, so a tap reaches the row.
 */
public class NewExamSimpleQuesView extends LinearLayout {

    private CommonContentView contentView;
    private final int padding;

    public NewExamSimpleQuesView(Context context) {
        this(context, null);
    }

    public NewExamSimpleQuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = getResources().getDimensionPixelOffset(R.dimen.common_size_forty_1);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void loadData(ErrorsAndFavBean.ListBean item) {
        if (item == null) {
            return;
        }
        // The same question already shown is not built again.
        String id = String.valueOf(item.getQuestionID());
        if (id.equals(getTag())) {
            return;
        }
        setTag(id);
        if (contentView == null) {
            contentView = new CommonContentView(getContext());
            contentView.setPadding(padding, padding, padding, padding);
            addView(contentView, 0);
        }
        contentView.setHtmlContent(item.getContent());

        List<Option> options = item.getOptions() == null
                ? new ArrayList<Option>() : new ArrayList<Option>(item.getOptions());
        Collections.sort(options, new Comparator<Option>() {
            @Override
            public int compare(Option lhs, Option rhs) {
                return lhs.getSequence() - rhs.getSequence();
            }
        });
        int optionViews = getChildCount() - 1;
        for (int i = 0; i < Math.max(optionViews, options.size()); i++) {
            CommonContentView optionView;
            if (i < optionViews) {
                optionView = (CommonContentView) getChildAt(i + 1);
            } else {
                optionView = new CommonContentView(getContext());
                optionView.setPadding(padding, 0, padding, 0);
                addView(optionView);
            }
            if (i < options.size()) {
                Option option = options.get(i);
                optionView.setVisibility(VISIBLE);
                optionView.setHtmlContent(option.getValue() + "." + option.getOption());
            } else {
                optionView.setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
