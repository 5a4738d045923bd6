/*
 * Binds one free-text fill-in field. The label gets an asterisk prefix when the field is required,
 * and the EditText shows the field's hint and current value. A FillInTextWatcher for that item is
 * attached, and the hosting ContinueStudyInfoFillIn activity then styles the row.
 */
package com.obdera.accmobile.mystudy;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jiguang.plugin.huawei.R;

import com.obdera.accmobile.coursenew.activity.ContinueStudyInfoFillIn;
import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;

public class FillInTextViewHolder extends BaseFillInViewHolder<ContinueStudyFillInBean.ResultBean.FillInbean> {
    private EditText inputView;
    private View divider;
    private TextView titleView;
    /**
     * Field initializers run after the super constructor, so this casts the inherited context; a
     * host other than ContinueStudyInfoFillIn throws ClassCastException.
     */
    private final ContinueStudyInfoFillIn activity = (ContinueStudyInfoFillIn) context;

    public FillInTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(ContinueStudyFillInBean.ResultBean.FillInbean item) {
        setIsRecyclable(false);
        titleView = itemView.findViewById(R.id.name);
        inputView = itemView.findViewById(R.id.input_view);
        divider = itemView.findViewById(R.id.divider);

        String showName = item.getShowName();
        if ("1".equals(item.getIfRequired())) {
            titleView.setText(String.format("*%s", showName));
        } else {
            titleView.setText(showName);
        }
        inputView.setHint(item.getInputHintValue());
        inputView.setText(item.getShowValue());
        // The previous watcher is kept in the view tag and removed here, so each EditText carries
        // only the watcher for the item bound last.
        if (inputView.getTag() instanceof TextWatcher) {
            inputView.removeTextChangedListener(((TextWatcher) inputView.getTag()));
        }

        FillInTextWatcher textWatcher = new FillInTextWatcher(this, item);
        inputView.addTextChangedListener(textWatcher);
        inputView.setTag(textWatcher);
        activity.styleItemView(titleView, inputView, null, item);
    }
}
