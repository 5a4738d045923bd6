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
     * Builds the view's children.
     */
    public void initView(Context context) {
    }

    /**
     * Wires the children's listeners; called after {@link #initView(Context)}.
     */
    public void bindListeners() {
    }

    /**
     * Builds the children, then wires their listeners.
     */
    protected void setup(Context context) {
        initView(context);
        bindListeners();
    }

    /**
     * Lets go of what the view holds (event bus registrations …) when its screen closes.
     */
    public void release() {
    }
}
