/*
 * Keeps a length counter under an EditActivity input current. On each text change it rewrites the
 * counter as length/maxLength and picks its color from the new length.
 */
package com.telnofen.questionlibray.mine.ui;

import android.text.Editable;
import android.text.TextWatcher;

class CharCountTextWatcher
    implements TextWatcher
{

    final EditActivity activity;

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        int length = s.length();
        // The last five allowed characters are highlighted. With maxLength 50, lengths 45 to 50
        // use highlightColor, while 44 or anything above 50 uses normalColor.
        if (length >= activity.maxLength - 5 && length <= activity.maxLength)
        {
            activity.lengthText.setTextColor(activity.highlightColor);
        } else
        {
            activity.lengthText.setTextColor(activity.normalColor);
        }
        activity.lengthText.setText((new StringBuilder()).append(length).append("/").append(activity.maxLength).toString());
    }

    CharCountTextWatcher(EditActivity activity)
    {
        this.activity = activity;
    }
}
