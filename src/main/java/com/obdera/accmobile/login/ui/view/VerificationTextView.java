/*
 * One cell of the verification-code row. It inflates a layout with a text view for a single entry
 * and an underline view, and offers a setter for each. VerificationLayoutView creates these cells
 * in code and recolors the line to mark the cell awaiting input.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

/**
 * Description :输入验证码的编辑框
 */

public class VerificationTextView extends LinearLayout {
    private TextView codeText;
    private View lineView;

    /**
     * The shorter constructors chain down to the three-argument one, so inflation happens exactly
     * once whichever constructor is used.
     */
    public VerificationTextView(Context context) {
        this(context, null);
    }

    public VerificationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views directly under this
        // LinearLayout and returns this.
        View rootView = inflater.inflate(R.layout.view_verification_code, this);
        codeText = (TextView) rootView.findViewById(R.id.code_text);
        lineView = rootView.findViewById(R.id.line_view);
    }

    public void setLineColor(int color) {
        lineView.setBackgroundColor(color);
    }

    public void setTextCode(String code) {
        codeText.setText(code);
    }
}
