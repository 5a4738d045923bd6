/*
 * String resource id constants for app, download and error messages. Because they are static final
 * ints, their values are copied into calling classes at compile time, so changing one needs those
 * classes rebuilt. Each value must match the resource table of the package whose resources resolve
 * it.
 */
package app.resource2;

public final class StringIds {
    public static final int app_name = 2131689565;
    public static final int download_no_space = 2131689993;
    public static final int download_url_error = 2131690018;
    public static final int file_notexists = 2131690085;
    public static final int mp4file_notexists = 2131690545;
    public static final int read_error = 2131690809;
    public static final int no_internet = 2131690614;
    public static final int generic_error = 2131690123;
    public static final int generic_server_down = 2131690124;
    public static final int global_uploading = 2131690140;
    public static final int global_error_params = 2131690130;
    public static final int global_no_space = 2131690135;
    public static final int global_please_insert_sdcard = 2131690137;
    public static final int global_play_use_wifi = 2131690136;
    public static final int global_please_use_wifi = 2131690139;



    /**
     * Labels for download details such as sizes, percent, update time, file name and pause cause,
     * as the names give.
     */
    public static final int download_file_and_block_size = 2131689965;
    public static final int download_file_size_change = 2131689968;
    public static final int download_update_time = 2131690016;
    public static final int download_file_name = 2131689967;
    public static final int download_download_size_and_percent = 2131689954;
    public static final int download_pause_other_cause = 2131690003;



}
