/*
 * Picker settings kept as mutable static fields, so a change made anywhere is seen by every later
 * reader in the same process. By default a user can pick up to 10 images in 4 grid columns, with
 * camera, preview and crop all off. The two toolbar colors are parsed from hex strings once, when
 * the class loads.
 */
package com.telnofen.questionlibray.ask.localimage.bean;

import android.graphics.Color;

/**
 * 配置bean
 */
public class PickerConfig {
    public static int defaultPosition = -1;
    public static int maxCount = 10;
    public static int columnCount = 4;
    public static int mode = 1;
    public static int selectMode = 1;
    public static boolean showCamera = false;
    public static boolean enablePreview = false;

    public static int titleColor = Color.parseColor("#3F51B5");
    public static int toolbarColor = Color.parseColor("#303F9F");

    public static boolean enableCrop = false;

    public static int requestCodeCamera = 0x7F;
    public static int requestCodePreview = 0x80;
    public static int requestCodeCrop = 0x80;

    public static String extraPath = "intent_path";
    public static String extraAddPath = "intent_add_path";
    public static String extraPosition = "intent_position";

    public static String extraTitle = "";
    public static String extraSubtitle = "";
}
