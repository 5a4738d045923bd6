package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.view.View;

/**
 * Full-screen notice that the data could not be loaded: the message and a button that closes it
 * (see {@link ImagePopupWindow}); the close listener hears when it goes away.
 */
public class LoadFailedDialog extends ImagePopupWindow {

    public LoadFailedDialog(Context context) {
        super(context);
    }

    /**
     * Shows the failure state: no picture, and the button that closes the notice.
     */
    public void updateView() {
        hideImage();
        setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnCloseListener(OnDismissListener listener) {
        setOnDismissListener(listener);
    }
}
