/*
 * Handles the choice dialog's buttons. It closes the dialog first, then uses the view id to either
 * start the camera capture through ImagePicker or open the album picker. The album picker is
 * limited to ImagePicker.maxCount and starts with the previously selected paths.
 */
package photo.picker;

import android.graphics.Color;
import android.view.View;

import app.player.IdRes;
import com.obdera.accmobile.album.AlertBuilder;

import java.util.ArrayList;

class PickOptionListener implements View.OnClickListener {

    final ImagePicker picker;
    final ArrayList selected;

    PickOptionListener(ImagePicker picker, ArrayList list) {
        this.picker = picker;
        selected = list;
    }

    @Override
    public void onClick(View view) {
        // Cancelled before either branch, so a click on any other view still closes the dialog.
        picker.dialog.cancel();

        if (view.getId() == IdRes.btn_camera) {
            picker.openCamera();
        }

        if (view.getId() == IdRes.btn_file) {
            // The album picker opens with selected already checked and closes itself once the
            // choice is made.
            AlertBuilder.with(picker.activity)
                    .setMaxCount(ImagePicker.maxCount)
                    .setSpanCount(4)
                    .setActionBarColor(Color.parseColor("#3F51B5"), Color.parseColor("#303F9F"))
                    .setLimitReachedText("Limit Reached!")
                    .setNothingSelectedText("Nothing Selected")
                    .setSelectedPaths(selected)
                    .setAlbumSpanCount(2, 4)
                    .setCameraEnabled(true)
                    .setShowAlbumButton(false)
                    .setAutoClose(true)
                    .start();
            picker.dialog.cancel();
        }
    }
}
