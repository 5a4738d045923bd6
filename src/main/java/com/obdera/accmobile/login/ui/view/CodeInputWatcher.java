/*
 * Moves each input into the layout's code list, emptying the field every time so it acts only as
 * an entry point.
 */
package com.obdera.accmobile.login.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

class CodeInputWatcher implements TextWatcher {
    final VerificationLayoutView layout;

    CodeInputWatcher(VerificationLayoutView layout) {
        this.layout = layout;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if (null != s && s.length() > 0) {
            // Emptying the field calls this watcher again with empty text, which the length check
            // above ignores.
            layout.codeInput.setText("");
            if (layout.codes.size() < layout.codeLength) {
                final String temp = s.toString().trim();
                // Multi-character input, as from a paste, keeps only digits up to codeLength: with
                // 4 of 6 digits held, "12a34" adds 1 and 2 and drops the rest. A single character
                // is added without a digit check.
                if (temp.length() > 1) {
                    for (int i = 0; i < temp.length(); i++) {
                        if (layout.codes.size() < layout.codeLength) {
                            String one = temp.substring(i, i + 1);
                            if (Character.isDigit(one.charAt(0))) {
                                layout.codes.add(one);
                            }
                        }
                    }
                } else {
                    layout.codes.add(s.toString());
                }
                layout.refreshCodeViews();
            }
        }
    }
}
