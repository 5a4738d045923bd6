package com.obdera.accmobile.home.widget.dialog;

import com.obdera.accmobile.home.entity.BottomDialogItemBean;

/**
 * Receives the bean of the dialog row the user tapped.
 */
public interface OnItemSelectListener {
    void onItemSelect(BottomDialogItemBean bean);
}
