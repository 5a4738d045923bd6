/*
 * Shows a short icon toast for a warning, success or error message by picking the matching
 * drawable, then setting it and the text on a new IconToastView.
 */
package com.obdera.accmobile.course.widget;

import com.obdera.accmobile.R;

public class MessageUtil {

    public static void show(android.content.Context mContext,MessageType type,String msgInfo){
        int iconId = -1;
        IconToastView toast = null;
        // Each enum constant sets both the icon and the toast, so the guard below passes for all
        // three; a null type throws NullPointerException here.
        switch (type){
            case WARNING:
                iconId = R.drawable.ic_message_warning;
                toast = new IconToastView(mContext);
                break;
            case SUCC:
                iconId = R.drawable.ic_message_success;
                toast = new IconToastView(mContext);
                break;
            case ERR:
                iconId = R.drawable.ic_message_error;
                toast = new IconToastView(mContext);
                break;
            default:
                break;
        }
        if(toast!=null && iconId!= -1){
            toast.setIcon(iconId);
            toast.setMessage(msgInfo);
            toast.show();
        }
    }


    /**********************************************************************************************
     * enum start
     */
    public enum MessageType{
        WARNING,SUCC,ERR
    }


    /**********************************************************************************************
     * enum end
     */
}
