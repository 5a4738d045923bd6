package com.telnofen.questionlibray.mine.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits how many digits can be typed after the decimal point, using the activity's decimalDigits.
 */
class DecimalDigitsInputFilter
    implements InputFilter
{

    final EditActivity activity;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        String text = dest.toString();
        // Uses dend, the end of the replaced range, as the insert position. With decimalDigits 2
        // and "3.14", inserting at the end gives 4 - 1 = 3 >= 3, so the input is rejected.
        if (text.contains(".") && dend - text.indexOf(".") >= activity.decimalDigits + 1)
        {
            // An empty string drops the new input; returning null keeps it unchanged.
            return "";
        } else
        {
            return null;
        }
    }

    DecimalDigitsInputFilter(EditActivity activity)
    {
        this.activity = activity;
    }
}
