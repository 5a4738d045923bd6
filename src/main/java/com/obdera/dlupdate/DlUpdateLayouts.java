/*
 * Re-exports five layout resource ids from the app's R class as same-named constants: three custom
 * download dialogs, the update app dialog and a notification layout.
 */
package com.obdera.dlupdate;

import com.obdera.accmobile.R;

public final class DlUpdateLayouts {
    public static final int custom_download_brower_dialog = R.layout.custom_download_brower_dialog;
    public static final int custom_download_failed_dialog = R.layout.custom_download_failed_dialog;
    public static final int custom_download_wifi_dialog = R.layout.custom_download_wifi_dialog;
    public static final int lib_update_app_dialog = R.layout.lib_update_app_dialog;
    public static final int notifi_layout = R.layout.notifi_layout;
}
