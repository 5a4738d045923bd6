package com.telnofen.questionlibray.ask.localimage.bean;

/**
 * Shared values of the local image picker: the intent extras and request code it uses, and the
 * album the user last looked at (kept while the process lives).
 */
public final class PickerConstants {

    private PickerConstants() {
    }

    /** Request code of the camera intent. */
    public static final int REQUEST_TAKE_PHOTO = 1001;

    /** Result extra: the paths of the picked images. */
    public static final String EXTRA_PICKED_IMAGES = "extra_picked_images";
    /** Result extra: the paths selected in the album. */
    public static final String EXTRA_SELECTED_PATHS = "extra_selected_paths";
    /** Result extra: the position of the image the user ended on. */
    public static final String EXTRA_POSITION = "extra_position";

    /** The album shown now and the one shown before. */
    public static int albumPosition;
    public static int lastAlbumPosition;
}
