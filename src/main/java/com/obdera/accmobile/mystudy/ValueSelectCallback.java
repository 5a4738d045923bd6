/*
 * Applies an option chosen in the picker to the owner's bound item, writing the text to the item
 * and its EditText. When the item has the other-option key and the choice contains the localized
 * "other" text, the extra input opens, cleared and focused. Any other choice hides that input and
 * stores the chosen option's id as the item's other value.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.obdera.accmobile.personal.view.BaseDialog;
import com.obdera.accmobile.personal.view.picker.OptionPicker;
import com.obdera.framework.util.StringUtils;

import java.util.List;

class ValueSelectCallback extends BaseDialog.SuccessCallback<OptionPicker.SelectedOption> {
    final ChapterViewHolder owner;
    /**
     * Raw list whose elements are cast to ShowValueListBean when an id is read.
     */
    final List valueList;

    ValueSelectCallback(ChapterViewHolder owner, List valueList) {
        this.owner = owner;
        this.valueList = valueList;
    }

    @Override
    public void onSuccess(OptionPicker.SelectedOption selectDataInfo) {
        if (selectDataInfo != null) {
            String value = selectDataInfo.toString();
            if (owner.pickerItem != null) {
                owner.pickerItem.setShowValue(value);
                owner.valueEdit.setText(value);
                if (FillInKeys.OTHER_OPTION_KEY.equals(owner.pickerItem.getInputKey())
                        && !StringUtils.isEmpty(owner.pickerItem.getShowValue()) &&
                        owner.pickerItem.getShowValue().contains(owner.infoActivity.getString(R.string.value_other))) {
                    owner.showOtherValueInput(owner.pickerItem);
                    owner.otherValueEdit.setText("");
                    owner.otherValueEdit.requestFocus();
                } else {
                    owner.otherValueLayout.setVisibility(View.GONE);
                    // Positions outside the list leave the stored id as it was; with three
                    // options, only positions 0 to 2 are read.
                    if (selectDataInfo.position >= 0 && selectDataInfo.position < valueList.size()) {
                        owner.pickerItem.setOtherValue(((ContinueStudyFillInBean.
                                ResultBean.FillInbean.ShowValueListBean) valueList.
                                get(selectDataInfo.position)).getId());
                    }
                }
            }
        }
    }
}
