package com.obdera.baseui.indicator.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * The coloured bar an indicator draws at its selected tab. A width or height of 0 takes the
 * tab's own size.
 */
public class SlideBar {

    /** Where the bar sits on the tab. */
    public enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }

    protected final View view;
    protected int color;
    protected int height;
    protected int width;
    protected Gravity gravity;

    public SlideBar(Context context, int color, int height) {
        this(context, color, height, Gravity.BOTTOM);
    }

    public SlideBar(Context context, int color, int height, Gravity gravity) {
        this.view = new View(context);
        this.color = color;
        this.height = height;
        this.gravity = gravity;
        view.setBackgroundColor(color);
    }

    /** The view the indicator moves to the selected tab. */
    public View getSlideView() {
        return view;
    }

    public Gravity getGravity() {
        return gravity;
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        view.setBackgroundColor(color);
    }

    /** The bar's height on a tab of the given height. */
    public int getHeight(int tabHeight) {
        return height == 0 ? tabHeight : height;
    }

    /** The bar's width on a tab of the given width. */
    public int getWidth(int tabWidth) {
        return width == 0 ? tabWidth : width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBarHeight(int height) {
        setHeight(height);
    }

    public void setBarWidth(int width) {
        setWidth(width);
    }
}
