/*
 * Lists Android drawable resource ids as int constants so code can refer to drawables by name.
 * Each value must equal the id the packaged resources give that name, or the lookup loads a
 * different drawable or fails.
 */
package app.download.resources;

public final class DrawableIds {
    /**
     * These static final int literals are compile-time constants that javac copies into each class
     * using them, so a changed value reaches callers only after they are recompiled.
     */
    public static final int download_progress_shape = 2131231371;
    public static final int ic_launcher = 2131231663;
    public static final int notification_action_background = 2131232333;
    public static final int notification_bg = 2131232334;
    public static final int notification_bg_low = 2131232335;
    public static final int notification_bg_low_normal = 2131232336;
    public static final int notification_bg_low_pressed = 2131232337;
    public static final int notification_bg_normal = 2131232338;
    public static final int notification_bg_normal_pressed = 2131232339;
    public static final int notification_icon_background = 2131232340;
    public static final int notification_template_icon_bg = 2131232341;
    public static final int notification_template_icon_low_bg = 2131232342;
    public static final int notification_tile_bg = 2131232343;
    public static final int notify_background = 2131232344;
    public static final int notify_panel_notification_icon_bg = 2131232345;
}
