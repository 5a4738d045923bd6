/*
 * A short toast showing a message in a custom layout, placed at the centre of the screen.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;

public class MessageToast extends Toast {

    public MessageToast(Context context, String msg) {
        super(context);
        View rootView = View.inflate(context, R.layout.toast_layout, null);
        TextView view = (TextView) rootView.findViewById(R.id.content_tip);
        view.setText(msg);
        // Zero offsets keep it exactly centred on both axes.
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
        setView(rootView);
    }
}
