/*
 * Bottom bar of the ask form, inflated from ask_bottom_view and added as this view's only child.
 * Of the views it looks up, only the secret check box is read, through isSecretChecked.
 */
package com.telnofen.questionlibray.ask.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.player.IdRes;
import app.LayoutIds;

public class AskBottomView extends RelativeLayout {
    private View rootView;
    private TextView coinText;
    private TextView dymoneyText;
    private RadioButton diyongRadio;
    private CheckBox secretCheck;

    public AskBottomView(Context context) {
        super(context);
        // With a null parent, the root's layout_ attributes are dropped, and addView gives it
        // RelativeLayout's default wrap-content params.
        rootView = LayoutInflater.from(context).inflate(LayoutIds.ask_bottom_view, null);
        coinText = rootView.findViewById(IdRes.tv_coin);
        dymoneyText = rootView.findViewById(IdRes.tv_dymoney);
        diyongRadio = rootView.findViewById(IdRes.rb_diyong);
        secretCheck = rootView.findViewById(IdRes.rb_sceret);
        addView(rootView);
    }

    public boolean isSecretChecked() {
        return secretCheck.isChecked();
    }
}
