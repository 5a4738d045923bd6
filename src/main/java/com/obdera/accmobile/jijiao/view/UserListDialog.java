package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.view.View;

/**
 * Dialog listing the accounts found for one login, so that the user picks the one to use; the
 * bottom text closes it.
 */
public class UserListDialog extends ListDialog {

    public UserListDialog(Context context) {
        super(context);
    }

    public View getCloseView() {
        return getBottomView();
    }
}
