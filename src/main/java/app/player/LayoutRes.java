package app.player;

import com.obdera.accmobile.R;

/**
 * Layout resource ids of the player screens and dialogs by name, taken from the app's R.
 */
public final class LayoutRes {

    private LayoutRes() {
    }

    public static final int briderix_audio_float_layout = R.layout.briderix_audio_float_layout;
    public static final int briderix_audio_notify_layout = R.layout.briderix_audio_notify_layout;
    public static final int briderix_audio_speed_layout = R.layout.briderix_audio_speed_layout;
    public static final int briderix_dialog_brightness = R.layout.briderix_dialog_brightness;
    public static final int briderix_dialog_double_dialog = R.layout.briderix_dialog_double_dialog;
    public static final int briderix_dialog_progress = R.layout.briderix_dialog_progress;
    public static final int briderix_dialog_video_definition = R.layout.briderix_dialog_video_definition;
    public static final int briderix_dialog_volume = R.layout.briderix_dialog_volume;
    public static final int briderix_video_layout = R.layout.briderix_video_layout;
    public static final int briderix_video_setting_layout = R.layout.briderix_video_setting_layout;
}
