/*
 * Binds a fill-in field whose value is a time range picked from a dialog rather than typed.
 * bindData keeps the item for PickerResultCallback, blocks text input and installs
 * InputTouchListener, whose finger lift calls showPicker. The chosen range is then written back
 * into the item and this EditText.
 */
package com.obdera.accmobile.mystudy;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.plugin.huawei.R;

import com.obdera.accmobile.coursenew.activity.ContinueStudyInfoFillIn;
import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;
import com.obdera.accmobile.personal.view.TimeSelectDialog;

public class PickerViewHolder extends BaseFillInViewHolder<ContinueStudyFillInBean.ResultBean.FillInbean> {
    EditText inputView;
    ContinueStudyFillInBean.ResultBean.FillInbean item;
    private TextView titleView;
    private View divider;
    private ImageView arrowView;
    private final ContinueStudyInfoFillIn activity;

    public PickerViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.name);
        inputView = itemView.findViewById(R.id.input_view);
        divider = itemView.findViewById(R.id.divider);
        arrowView = itemView.findViewById(R.id.arrow_view);
        // Casts the inherited context, so the holder only works inside ContinueStudyInfoFillIn;
        // any other host throws ClassCastException.
        activity = (ContinueStudyInfoFillIn) context;
    }

    final void showPicker() {
        TimeSelectDialog dialog = new TimeSelectDialog(context);
        dialog.show();
        // A new dialog and callback are created for each open; the callback reads item and
        // inputView from this holder when the range arrives.
        dialog.setSuccessCallback(new PickerResultCallback(this));
    }

    @Override
    public void bindData(ContinueStudyFillInBean.ResultBean.FillInbean item) {
        setIsRecyclable(false);
        this.item = item;
        String showName = item.getShowName();
        if ("1".equals(item.getIfRequired())) {
            titleView.setText(String.format("*%s", showName));
        } else {
            titleView.setText(showName);
        }
        inputView.setHint(item.getInputHintValue());
        inputView.setText(item.getShowValue());
        arrowView.setVisibility(View.VISIBLE);
        // TYPE_NULL marks the field as not text-editable for the input method, so its value comes
        // from the dialog.
        inputView.setInputType(InputType.TYPE_NULL);
        inputView.setOnTouchListener(new InputTouchListener(this));
        activity.styleItemView(titleView, inputView, arrowView, item);
    }
}
