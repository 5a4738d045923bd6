/*
 * Builds and shows a centred Toast whose content view comes from createView, with icon, message
 * and message resource set through chained setters that return this. show picks the long or short
 * builder by duration, and each build call makes a new Toast, so one CustomToast can be shown
 * repeatedly.
 */
package com.obdera.accmobile.course.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.obdera.framework.log.Logger;

public class CustomToast extends ToastBase {
    protected CharSequence message;
    protected int          iconRes    = 0;
    protected int          messageRes = 0;
    protected int          flags      = 0;
    /**
     * Never changed in this class, so every toast built here is centred with zero offset.
     */
    protected int          gravity    = Gravity.CENTER;

    private String tag = "ToastManager";
    private int    duration;
    protected Context context;

    public CustomToast(Context context) {
        super();
        // duration is set only here, so show() always builds a short toast.
        duration = Toast.LENGTH_SHORT;
        this.context = context;
    }

    public CustomToast setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public CustomToast setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    @Override protected boolean canShow() {
        return false;
    }

    public Toast buildShort() {
        Toast toast = new Toast(context);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(createView(context));
        return toast;
    }

    public CustomToast setMessageRes(int messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public Toast buildLong() {
        Toast toast = new Toast(context);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(createView(context));
        return toast;
    }


    /**
     * A NullPointerException while building or showing is logged under the ToastManager tag
     * instead of reaching the caller.
     */
    public void show(){
        try {
            Toast toast = duration == Toast.LENGTH_LONG ? buildLong() : buildShort();
            toast.show();
        } catch (NullPointerException e) {
            Logger.error(tag, e.toString());
            e.printStackTrace();
        }
    }

}
