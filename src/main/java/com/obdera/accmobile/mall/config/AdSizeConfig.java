package com.obdera.accmobile.mall.config;

/**
 * 商城广告图的设计尺寸（像素），各处按其宽高比换算出实际显示的大小
 */
public class AdSizeConfig {

    /** 顶部轮播图 */
    public static final float bannerWidth = 750f;
    public static final float bannerHeight = 320f;

    /** 单张横幅广告 */
    public static final float singleBannerWidth = 690f;
    public static final float singleBannerHeight = 200f;

    /** 考试必备宫格图（16:7） */
    public static final float width = 16f;
    public static final float height = 7f;

    /** 推荐列表两列商品图 */
    public static final float IMAGE_WIDTH = 16f;
    public static final float IMAGE_HEIGHT = 9f;
}
