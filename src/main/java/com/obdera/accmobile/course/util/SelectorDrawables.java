/*
 * Builds StateListDrawables that switch images by view state, from either bitmaps or ready-made
 * drawables. StateListDrawable uses the first entry whose states all match, so the specific
 * combinations are added before the broader ones, and the empty state set comes last as the
 * fallback.
 */
package com.obdera.accmobile.course.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectorDrawables {

    /**
     * 创建选择器
     */
    public static StateListDrawable createBitmapSelector(Bitmap normal_res, Bitmap press_res, Bitmap select_res) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Any of the three bitmaps may be null; only the non-null ones are wrapped in a
        // BitmapDrawable.
        BitmapDrawable normal = null;
        BitmapDrawable press = null;
        BitmapDrawable select = null;

        if (normal_res != null) {
            normal = new BitmapDrawable(normal_res);
        }

        if (press_res != null) {
            press = new BitmapDrawable(press_res);
        }

        if (select_res != null) {
            select = new BitmapDrawable(select_res);
        }

        // Trace: enabled and selected gives select, even while pressed; enabled and pressed gives
        // press; a disabled view that is selected or pressed still reaches the single-state
        // entries; every other state gives normal.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, select);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, press);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, select);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, press);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        stateListDrawable.addState(new int[]{}, normal);
        return stateListDrawable;
    }


    /**
     * 创建选择drawable
     */
    public static StateListDrawable createDrawableSelector(Drawable normal_res, Drawable press_res) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Pressed while enabled shows press_res; every other state, including pressed but
        // disabled, shows normal_res.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, press_res);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normal_res);
        stateListDrawable.addState(new int[]{}, normal_res);
        return stateListDrawable;
    }

}
