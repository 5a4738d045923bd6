/*
 * Routes an expert-list response back to ExpertListFragment. Load indicators are reset first
 * whatever the outcome; a failed or empty response then stops processing, and otherwise the
 * fragment parses and shows it.
 */
package app.question.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ExpertDataCallback implements DataCallback {
    private final ExpertListFragment owner;

    ExpertDataCallback(ExpertListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse baseEntityResponse) {
        owner.resetLoadState();
        if (owner.isResponseError(baseEntityResponse)) {
            return;
        }
        owner.handleResponse(baseEntityResponse);
    }
}
