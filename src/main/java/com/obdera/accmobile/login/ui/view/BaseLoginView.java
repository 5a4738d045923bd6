package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class BaseLoginView extends RelativeLayout {
    protected Context context;

    public BaseLoginView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Lets go of what the view holds (event bus registrations …) when its screen closes.
     */
    public void release() {
    }
}
