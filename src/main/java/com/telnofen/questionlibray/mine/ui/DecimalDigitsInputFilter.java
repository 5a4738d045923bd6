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
        String text = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
        // Checks the text as it would be after the edit. With decimalDigits 2
        // and "3.14", inserting at the end gives "3.145" with 3 > 2 decimals, so the input is rejected.
        if (text.contains(".") && text.length() - text.indexOf(".") - 1 > activity.decimalDigits)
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
