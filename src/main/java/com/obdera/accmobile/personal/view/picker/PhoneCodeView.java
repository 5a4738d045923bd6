/*
 * Builds, in code rather than from a layout file, a vertical form with a phone-number field beside
 * a get-code button, then a verification-code field, each row followed by a grey one-pixel-high
 * divider. Sizes are scaled with UiUtil factors. getView returns the built root, and callers read
 * the two fields and wire the button.
 */
package com.obdera.accmobile.personal.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;
import com.obdera.framework.widget.ExpandableViewHolder;

public class PhoneCodeView extends ExpandableViewHolder<Object, Object> {

    private LinearLayout root;
    /**
     * Index 0 is the phone field hint, index 1 the code field hint.
     */
    private String[] hints = new String[]{"请输入您的手机号码", "请输入正确的验证码"};
    private EditText phoneInput;
    private EditText codeInput;
    private TextView codeButton;


    /**
     * Replaces root with a fresh vertical layout, then appends the rows in display order: phone
     * row, divider, code row, divider.
     */
    protected void buildLayout(Context context) {
        root = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#ededed"));
        addPhoneRow(context);
        addDivider(context);
        addCodeRow(context);
        addDivider(context);
    }

    public PhoneCodeView(Context context) {
        // No inflated view is passed up; the holder's content is the root built here, which
        // getView returns.
        super(null);
        this.root = new LinearLayout(context);
        this.root.setBackgroundColor(Color.WHITE);
        // buildLayout assigns a new root, so the white layout created just above is not what
        // getView returns.
        buildLayout(context);
    }

    /**
     * Scales a design size by UiUtil.scaleX and divides by density. For example, 19 with scaleX
     * 1.5 and density 3 gives 9.5.
     */
    private float toScaledSize(int size) {
        return size * UiUtil.scaleX / UiUtil.density;
    }

    private void addDivider(Context context) {
        View view = new View(context);
        RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, (int) (1 *UiUtil.scaleX));
        view.setBackgroundColor(Color.parseColor("#ededed"));
        view.setLayoutParams(dividerLayoutParams);
        this.root.addView(view);
    }

    private void addPhoneRow(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneInput = new EditText(context);
        phoneInput.setHint(hints[0]);
        phoneInput.setBackgroundColor(Color.WHITE);
        phoneInput.setTextSize(toScaledSize(19));
        // Padding values are raw pixels and are not scaled like the text size.
        phoneInput.setPadding(15, 35, 35, 35);
        // Both children are MATCH_PARENT wide, so LinearLayout shares out the negative leftover
        // space by weight. The phone field, with the smaller weight, ends up the wider of the two.
        phoneParams.weight = 0.7f;
        // Leaves a gap as tall as the divider below the field.
        phoneParams.bottomMargin = (int) (1 *UiUtil.scaleX);
        phoneInput.setLayoutParams(phoneParams);
        linearLayout.addView(phoneInput);

        codeButton = new TextView(context);
        codeButton.setText("获取验证码");
        codeButton.setTextSize(toScaledSize(15));
        codeButton.setTextColor(context.getResources().getColor(R.color.theme_blue));
        codeButton.setBackgroundResource(R.drawable.personal_get_veri);
        codeButton.setPadding(15, 15, 15, 15);
        codeButton.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams codeLayoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codeLayoutParams.weight = 1;
        codeLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Keeps the button off the right edge by 25 design units scaled by scaleX.
        codeLayoutParams.rightMargin = (int) (25 *UiUtil.scaleX);
        codeButton.setLayoutParams(codeLayoutParams);
        linearLayout.addView(codeButton);
        this.root.addView(linearLayout);
    }

    private void addCodeRow(Context context) {
        RelativeLayout.LayoutParams codeLayoutParam = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codeInput = new EditText(context);
        codeInput.setTextSize(toScaledSize(19));
        codeInput.setPadding(15, 35, 35, 35);
        codeInput.setBackgroundColor(Color.WHITE);
        codeInput.setHint(hints[1]);
        codeInput.setLayoutParams(codeLayoutParam);
        this.root.addView(codeInput);
    }

    @Override
    public View getView() {
        return this.root;
    }


    public EditText getCodeInput() {
        return codeInput;
    }

    public EditText getPhoneInput() {
        return phoneInput;
    }

    public TextView getCodeButton() {
        return codeButton;
    }
}
