/*
 * Click handler for the picker dialog's cancel button that closes the dialog held by its
 * ImagePicker.
 */
package photo.picker;

import android.view.View;

class CancelListener implements View.OnClickListener {

    final ImagePicker picker;

    CancelListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.dialog.cancel();
    }
}
