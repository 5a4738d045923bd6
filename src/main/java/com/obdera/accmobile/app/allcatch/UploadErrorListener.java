/*
 * On a failed upload it clears the service's uploading flag so a later timer run can try again;
 * the stored records are left in place.
 */
package com.obdera.accmobile.app.allcatch;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener {
    final UploadTask owner;

    UploadErrorListener(UploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.service.uploading = false;
    }
}
