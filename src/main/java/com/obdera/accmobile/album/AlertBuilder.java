package com.obdera.accmobile.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Builds the request that opens the album picker ({@link AlbumPickerActivity}) for a result. The
 * picked paths come back under request code {@link #REQUEST_CODE} as a string list extra.
 */
public class AlertBuilder {

    /** Request code the picker is started with; the hosts handle it in onActivityResult. */
    public static final int REQUEST_CODE = 27;

    static final String EXTRA_MAX_COUNT = "album_max_count";
    static final String EXTRA_SPAN_COUNT = "album_span_count";
    static final String EXTRA_ACTION_BAR_COLOR = "album_action_bar_color";
    static final String EXTRA_STATUS_BAR_COLOR = "album_status_bar_color";
    static final String EXTRA_LIMIT_TEXT = "album_limit_text";
    static final String EXTRA_NOTHING_TEXT = "album_nothing_text";
    static final String EXTRA_SELECTED = "album_selected";
    static final String EXTRA_ALBUM_SPAN_PORTRAIT = "album_span_portrait";
    static final String EXTRA_ALBUM_SPAN_LANDSCAPE = "album_span_landscape";
    static final String EXTRA_ALBUM_BUTTON = "album_button";
    static final String EXTRA_CAMERA = "album_camera";
    static final String EXTRA_EXCLUDE_GIF = "album_exclude_gif";
    static final String EXTRA_AUTO_CLOSE = "album_auto_close";

    private final Activity activity;
    private final Intent intent;

    private AlertBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, AlbumPickerActivity.class);
    }

    public static AlertBuilder with(Activity activity) {
        return new AlertBuilder(activity);
    }

    /** Most images that can be picked. */
    public AlertBuilder setMaxCount(int maxCount) {
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    /** Columns of the image grid. */
    public AlertBuilder setSpanCount(int spanCount) {
        intent.putExtra(EXTRA_SPAN_COUNT, spanCount);
        return this;
    }

    public AlertBuilder setActionBarColor(int actionBarColor, int statusBarColor) {
        intent.putExtra(EXTRA_ACTION_BAR_COLOR, actionBarColor);
        intent.putExtra(EXTRA_STATUS_BAR_COLOR, statusBarColor);
        return this;
    }

    /** Shown when a pick beyond the maximum is tried. */
    public AlertBuilder setLimitReachedText(String text) {
        intent.putExtra(EXTRA_LIMIT_TEXT, text);
        return this;
    }

    /** Shown when done is tapped with nothing picked. */
    public AlertBuilder setNothingSelectedText(String text) {
        intent.putExtra(EXTRA_NOTHING_TEXT, text);
        return this;
    }

    /** Paths shown as already picked; null for none. */
    public AlertBuilder setSelectedPaths(ArrayList paths) {
        ArrayList<String> list = new ArrayList<String>();
        if (paths != null) {
            for (Object path : paths) {
                if (path != null) {
                    list.add(path.toString());
                }
            }
        }
        intent.putStringArrayListExtra(EXTRA_SELECTED, list);
        return this;
    }

    /** Columns of the album list, upright and sideways. */
    public AlertBuilder setAlbumSpanCount(int portrait, int landscape) {
        intent.putExtra(EXTRA_ALBUM_SPAN_PORTRAIT, portrait);
        intent.putExtra(EXTRA_ALBUM_SPAN_LANDSCAPE, landscape);
        return this;
    }

    /** Whether the menu offers a choice of album (one folder) instead of all images. */
    public AlertBuilder setShowAlbumButton(boolean show) {
        intent.putExtra(EXTRA_ALBUM_BUTTON, show);
        return this;
    }

    /** Whether the menu offers taking a photo. */
    public AlertBuilder setCameraEnabled(boolean enabled) {
        intent.putExtra(EXTRA_CAMERA, enabled);
        return this;
    }

    public AlertBuilder setExcludeGif(boolean exclude) {
        intent.putExtra(EXTRA_EXCLUDE_GIF, exclude);
        return this;
    }

    /** Whether the picker returns at once when the maximum is reached. */
    public AlertBuilder setAutoClose(boolean autoClose) {
        intent.putExtra(EXTRA_AUTO_CLOSE, autoClose);
        return this;
    }

    /** Opens the picker for a result under {@link #REQUEST_CODE}. */
    public void start() {
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
