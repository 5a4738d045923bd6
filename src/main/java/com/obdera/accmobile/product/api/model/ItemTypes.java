/*
 * Public static string codes for item kinds, each paired with a field name. Values repeat across
 * fields (typeText, typeImage, typeAudio and typeDoc are all "1"), so a value alone does not tell
 * which field it came from.
 */
package com.obdera.accmobile.product.api.model;

/**
 * title: ItemTypes
 */
public class ItemTypes {
    public static String typeDefault = "0";// 默认
    public static String typeText = "1";// 文本类型
    public static String  typeImage = "1";// 图片类型
    public static String  typeTen = "10";
    public static String  typeAudio = "1";
    public static String   typeVideo = "2";// 视频类型
    public static String  typeDoc = "1";// 文档类型
    public static String  typeLink= "2";// 链接类型
    public static String typePaid= "2";// 付费
    public static String typeFree= "2";// 免费
    public static String typeOther= "3";
}
