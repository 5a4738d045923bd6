/*
 * Turns a layout style name and a screen or column value into pixel sizes for images. Heights
 * scale the screen width less 30 by a ratio out of 345. Widths pick one of two dp sizes per style.
 */
package com.obdera.accmobile.shopping.cart2;

import com.obdera.framework.util.UiUtil;

/**
 * <pre>
 * 类描述： 图标计算器
 * </pre>
 */
public class ImageSizeCalculator {

    /**
     * Example: with screenWith 375 and "photo120_345", (375-30)*120/345 gives 120. Multiplying
     * before the integer division keeps the precision. An unknown style falls to the 240/345
     * ratio. A null style throws inside the try, so the method returns the unscaled screenWith -
     * 30.
     */
    public static int photoHeight(String style, int screenWith) {
        int height = screenWith - 30;
        try {
            switch (style) {
                case "photo120_345":
                    height = (screenWith - 30) * 120 / 345;
                    break;
                case "photo160_345":
                    height = (screenWith - 30) * 160 / 345;
                    break;
                case "photo194_345":
                    height = (screenWith - 30) * 194 / 345;
                    break;
                case "photo225_345":
                    height = (screenWith - 30) * 225 / 345;
                    break;
                case "photo240_345":
                default:
                    height = (screenWith - 30) * 240 / 345;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Values above 2 choose the wider size: "4photo" gives dpToPx(276) or dpToPx(138), and any
     * other style gives dpToPx(350) or dpToPx(175). A null style is caught and yields 0.
     */
    public static int photoWidth(String style, int width) {
        int size = 0;
        try {
            switch (style) {
                case "4photo":
                    if(width>2){
                        size = UiUtil.dpToPx(69*4);
                    }else{
                        size = UiUtil.dpToPx(69*2);
                    }
                    break;
                default:
                    if(width>2){
                        size = UiUtil.dpToPx(70*5);
                    }else{
                        size = UiUtil.dpToPx(35*5);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
