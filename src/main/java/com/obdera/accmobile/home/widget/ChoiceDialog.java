package com.obdera.accmobile.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdera.accmobile.live.callback.OnNameSelectedListener;

/**
 * A dialog listing names to choose one from (the rates a replay video is offered in); a tap on a
 * name tells the listener.
 */
public class ChoiceDialog extends Dialog {

    private final LinearLayout list;

    public ChoiceDialog(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** Shows the names; choosing one calls the listener with it. */
    public void setChoices(String[] names, final OnNameSelectedListener listener) {
        list.removeAllViews();
        if (names == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getContext().getResources().getDisplayMetrics());
        for (final String name : names) {
            TextView item = new TextView(getContext());
            item.setText(name);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNameSelected(name);
                    }
                }
            });
            list.addView(item);
        }
    }
}
