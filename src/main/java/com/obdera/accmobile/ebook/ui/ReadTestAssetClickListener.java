package com.obdera.accmobile.ebook.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.epubread.ui.FolioActivity;

class ReadTestAssetClickListener implements View.OnClickListener {

    /**
     * A reference back to the parent activity for field access.
     */
    final ReadTestActivity activity;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param activity The parent ReadTestActivity instance.
     */
    ReadTestAssetClickListener(ReadTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // If storage permissions are not available, we request for the same.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Code 102 is what ReadTestActivity.onRequestPermissionsResult checks. Granting there
            // does not open the book, so the user taps again.
            ActivityCompat.requestPermissions(activity, ReadTestActivity.storagePermissions,
                    102);
        }
        // Otherwise, open the epub as a direct asset
        else {
            // raw is 0, so openEpub puts the asset file name under the asset path extra.
            activity.openEpub(FolioActivity.EpubSourceType.ASSESTS,
                    "The Silver Chair.epub",0);
        }
    }
}
