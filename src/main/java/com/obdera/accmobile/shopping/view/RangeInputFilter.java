package com.obdera.accmobile.shopping.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a number field take only whole numbers between a minimum and a maximum, both included: an
 * edit is refused unless its result is in range or can still reach the range as more digits are typed.
 */
public class RangeInputFilter implements InputFilter {

    private final int min;
    private final int max;

    public RangeInputFilter(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length()).toString();
        if (result.isEmpty()) {
            // Clearing the field is allowed while typing.
            return null;
        }
        try {
            int value = Integer.parseInt(result);
            if ((value >= min && value <= max) || canGrowIntoRange(value)) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a whole number
        }
        return "";
    }

    private boolean canGrowIntoRange(int value) {
        if (value <= 0) {
            return false;
        }
        long low = value;
        long high = value;
        while (low <= max) {
            if (high >= min) {
                return true;
            }
            low = low * 10;
            high = high * 10 + 9;
        }
        return false;
    }
}
