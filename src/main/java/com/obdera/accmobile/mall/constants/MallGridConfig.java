package com.obdera.accmobile.mall.constants;

/**
 * 商城科目宫格的尺寸：每屏列数、格子间距（dp）以及格子的高宽比
 */
public class MallGridConfig {

    /** 一屏显示的列数 */
    public static final int COLUMN_COUNT = 4;

    /** 格子之间及两侧的间距，单位 dp */
    public static final int ITEM_MARGIN = 10;

    /** 一行里间距的个数：列与列之间加上左右两边 */
    public static final int MARGIN_COUNT = COLUMN_COUNT + 1;

    /** 格子高 : 宽 = HEIGHT_RATIO : WIDTH_RATIO */
    public static final int HEIGHT_RATIO = 5;
    public static final int WIDTH_RATIO = 4;
}
