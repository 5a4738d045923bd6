/*
 * Maps a layout style name to an integer code through one switch.
 */
package com.obdera.accmobile.shopping.cart2;

/**
 * <pre>
 * 类描述：样式编码映射器
 * </pre>
 */
public class StyleCodeMapper {
    /**
     * 对样式进行编码
     *
     * @param style 样式名称
     * @return 样式编码值
     */
    public static final int styleCode(String style) {
        // 6 survives only for the five photo styles, because every other case, including default,
        // overwrites it.
        int code = 6;
        // A null style throws NullPointerException here, since switching on a String calls
        // hashCode and nothing catches it.
        switch (style) {
            case "photo120_345":
            case "photo160_345":
            case "photo194_345":
            case "photo225_345":
            case "photo240_345":
                break;
            case "4photo":
                code = 12;
                break;
            // Related styles share a hundreds band: dot titles are 101 to 103, background-colour
            // titles 201 to 203, texts 301 to 302, coloured titles 401 to 404, the icon title 501
            // and the background-picture title 601. The remaining styles use single or low double
            // digits from 6 to 12.
            case "bgpTitle":
                code = 601;
                break;
            case "largeIcon_text":
                code = 8;
                break;
            case "doubleText":
                code = 9;
                break;
            case "icon_text":
                code = 7;
                break;
            case "title_blue":
                code = 401;
                break;
            case "title_black":
                code = 402;
                break;
            // Example: "title_red" returns 403; a misspelled name such as "title_Red" falls to
            // default and returns 0.
            case "title_red":
                code = 403;
                break;
            case "title_gray":
                code = 404;
                break;
            case "iconTitle":
                code = 501;
                break;
            case "bgcTitle_g":
                code = 201;
                break;
            case "bgcTitle_y":
                code = 202;
                break;
            case "bgcTitle_r":
                code = 203;
                break;
            case "dotTitle_g":
                code = 101;
                break;
            case "dotTitle_y":
                code = 102;
                break;
            case "dotTitle_r":
                code = 103;
                break;
            case "text_black":
                code = 301;
                break;
            case "text_gray":
                code = 302;
                break;
            case "moreVideo":
                code = 11;
                break;
            case "4icon":
                code = 10;
                break;
            default:
                // 0 marks any unrecognised style name.
                code = 0;
                break;
        }
        return code;
    }
}
