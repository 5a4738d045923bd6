package com.obdera.accmobile.personal.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.obdera.accmobile.app.common.AppPreferences;

/**
 * The personal page's privacy setting: whether others may see the user's information. The
 * choice is stored as "1" (shown) or "0" (hidden).
 */
public class PersonInfoShowDialog<S> extends Dialog {

    private int status = 1;
    private CheckBox showCheck;

    public PersonInfoShowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The stored setting to show: 1 shown, anything else hidden. */
    public void setShowStatus(Context context, int status) {
        this.status = status;
        if (showCheck != null) {
            showCheck.setChecked(status == 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        showCheck = new CheckBox(getContext());
        showCheck.setText("向其他人展示我的资料");
        showCheck.setChecked(status == 1);
        showCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                status = isChecked ? 1 : 0;
                AppPreferences.getInstance().setShowPersonInfo(String.valueOf(status));
            }
        });
        layout.addView(showCheck, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}
