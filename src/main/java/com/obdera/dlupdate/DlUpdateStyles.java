/*
 * Re-exports seven style resource ids from the app's R class as same-named constants for this
 * package, including the app and dialog themes and a red number progress bar style.
 */
package com.obdera.dlupdate;

import com.obdera.accmobile.R;

public final class DlUpdateStyles {
    public static final int AppBaseTheme = R.style.AppBaseTheme;
    public static final int AppTheme = R.style.AppTheme;
    public static final int BaseDialog = R.style.BaseDialog;
    public static final int UpdateAppDialog = R.style.UpdateAppDialog;
    public static final int UpdateAppNumberProgressBar_Red = R.style.UpdateAppNumberProgressBar_Red;
    public static final int dlUpdateAppTheme = R.style.dlUpdateAppTheme;
    public static final int dlUpdateTransparentTheme = R.style.dlUpdateTransparentTheme;
}
