package app.lib.resource;

/**
 * String ids of the video player module, by name. Each takes the value aapt gives the string of
 * the same name.
 */
public final class StringIds {

    private StringIds() {
    }

    public static final int briderix_video_paper = com.obdera.accmobile.R.string.briderix_video_paper;
    public static final int briderix_video_video = com.obdera.accmobile.R.string.briderix_video_video;
}
