package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.view.ConfirmDialog;

/**
 * Confirm button of the GPS dialog: opens the location settings.
 */
class GpsConfirmListener extends LocationSettingsClickListener {

    GpsConfirmListener(RegionActivity activity, ConfirmDialog dialog) {
        super(activity, dialog);
    }
}
