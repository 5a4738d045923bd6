package com.obdera.dlupdate;

/**
 * Unlike the other mirror classes, these are fixed integer literals rather than R references, so
 * they go stale if resource ids are regenerated.
 */
public final class DlUpdateDrawables {
    public static final int ic_launcher = 2131558406;
    public static final int lib_update_app_close = 2131558412;
    public static final int lib_update_app_top_bg = 2131558413;
    public static final int lib_update_app_update_icon = 2131558414;
    public static final int update_app_close = 2131558427;
}
