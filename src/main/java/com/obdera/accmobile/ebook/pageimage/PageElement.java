package com.obdera.accmobile.ebook.pageimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;

/**
 * UI元素基类
 */
public abstract class PageElement {
    /**
     * Order of this element within its page; the layout methods shown here never read it.
     */
    public int position;
    public String label;
    /** Id of the html label the element was laid out from (its position in the section). */
    public String source;
    public String content;
    public boolean visible;
    public boolean newLine;

    /**
     * All fields start at Java defaults; subclasses fill them in after construction.
     */
    public PageElement() {
    }

    /**
     * 布局行
     *
     * @param context   上下文
     * @param canvas    图像Canvas
     * @param linePoint 布局当前位置
     * @return 位移后的布局当前位置
     */
    public abstract Point layoutCanvasLine(Context context, Canvas canvas,
                                           Point linePoint, int flag, boolean isFrist, int count);


    /**
     * 在left与right限定的宽度内绘制布局
     */
    public abstract Point layoutCanvasWrapped(Context context, Canvas canvas,
                                              Point linePoint, int flag, boolean isFrist, int count, int left,
                                              int right, int maxLines);


    /**
     * 布局行
     *
     * @param context   上下文
     * @param linePoint 布局当前位置
     * @return 位移后的布局当前位置
     */
    public abstract Point layoutLine(Context context, Point linePoint, int flag);

    /**
     * 在left与right限定的宽度内布局
     */
    public abstract Point layoutWrapped(Context context, Point linePoint, int flag, int left, int right, int maxLines);
}
