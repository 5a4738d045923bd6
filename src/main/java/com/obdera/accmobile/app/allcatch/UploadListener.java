/*
 * On a successful upload it deletes the rows that AllCatchDao.deleteOldest selects, then clears
 * the service's uploading flag so the next timer run may send again.
 */
package com.obdera.accmobile.app.allcatch;

import com.android.volley.Response;
import com.obdera.accmobile.app.allcatch.db.AllCatchDao;

class UploadListener implements Response.Listener<String> {
    final UploadTask owner;

    UploadListener(UploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        AllCatchDao.deleteOldest();
        owner.service.uploading = false;
    }
}
