/*
 * A verification-code input. One EditText receives keystrokes while a row of VerificationTextView
 * cells shows one entry each above an underline. The entries are held in the package-visible codes
 * list, which the watcher and key listener attached in bindInput can read. refreshCodeViews
 * redraws every cell from that list, highlights the first empty cell, and tells the listener
 * whether the code is complete.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :验证码视图
 */

public class VerificationLayoutView extends RelativeLayout {
    InputMethodManager inputManager;
    private Context context;
    private List<VerificationTextView> codeViews;
    private int normalColor, activeColor;
    EditText codeInput;
    /**
     * One string per filled cell, in order; getPhoneCode joins them.
     */
    List<String> codes = new ArrayList<>();
    private VerificationInputListener listener;
    /**
     * The number of cells built by initCodeViews, and also the size at which the code counts as
     * complete.
     */
    int codeLength = 6;

    public VerificationLayoutView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VerificationLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initCodeViews(View rootView) {
        // Looked up on this view rather than on rootView. Inflating with this as the root returns
        // this, so both refer to the same tree.
        LinearLayout containerLayout = (LinearLayout) findViewById(R.id.code_text_layout);
        for (int i = 0; i < codeLength; i++) {
            VerificationTextView codeView = new VerificationTextView(context);
            // Only the first cell starts with the active line color. The others keep the color
            // from the cell layout until the first refresh.
            if (i == 0) {
                codeView.setLineColor(activeColor);
            }

            android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A width of 0 with weight 1 splits the row equally among the cells.
            params.weight = 1;
            params.width = 0;
            containerLayout.addView(codeView, params);
            codeViews.add(codeView);
        }
        codeInput = (EditText) rootView.findViewById(R.id.code_input);
    }

    private void notifyListener() {
        if (listener == null) {
            return;
        }
        // Complete once codes holds at least codeLength entries. For example, 6 entries fire
        // onComplete with the joined string, and 5 fire onIncomplete.
        if (codes.size() >= codeLength) {
            listener.onComplete(getPhoneCode());
        } else {
            listener.onIncomplete();
        }
    }

    public interface VerificationInputListener {
        void onIncomplete();

        void onComplete(String code);
    }

    private void bindInput() {
        codeInput.addTextChangedListener(new CodeInputWatcher(this));
        codeInput.setOnKeyListener(new CodeDeleteKeyListener(this));
    }

    private void initView() {
        normalColor = context.getResources().getColor(R.color.gray_6565);
        activeColor = context.getResources().getColor(R.color.skin_main);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_sms_code_layout, this);
        codeViews = new ArrayList<>();

        initCodeViews(rootView);
        bindInput();
    }

    final void refreshCodeViews() {
        // Only the first empty cell gets the active color. For example, with 2 entries, cells 0
        // and 1 show text with the normal line, cell 2 is active, and cells 3 to 5 are normal.
        boolean firstEmpty = false;
        for (int i = 0; i < codeViews.size(); i++) {
            VerificationTextView textView = codeViews.get(i);
            if (codes.size() > i) {
                textView.setTextCode(codes.get(i));
            } else {
                textView.setTextCode("");
                if (!firstEmpty) {
                    textView.setLineColor(activeColor);
                    firstEmpty = true;
                    continue;
                }
            }
            textView.setLineColor(normalColor);
        }

        // The listener is told on every refresh, so onIncomplete fires repeatedly while a partial
        // code is typed.
        notifyListener();
    }

    public void showKeyboard() {
        if (inputManager == null || codeInput == null) {
            return;
        }

        // The work is posted on the input with a 200 ms delay rather than run immediately. It
        // returns silently when the input manager or the input view is missing.
        codeInput.postDelayed(new ShowKeyboardRunnable(this), 200);
    }


    /**
     * Concatenates the entries in order; the result is an empty string when codes is empty.
     */
    public String getPhoneCode() {
        StringBuilder phoneCode = new StringBuilder();
        for (String item : codes) {
            phoneCode.append(item);
        }

        return phoneCode.toString();
    }

    public void setOnInputListener(VerificationInputListener listener) {
        this.listener = listener;
    }
}
