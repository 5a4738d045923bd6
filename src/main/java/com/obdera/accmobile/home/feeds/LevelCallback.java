/*
 * Fills ThirdColumnFragment's level list from a server response, falling back to levels stored
 * locally for the fragment's column when the response fails or is empty.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.cache.db.ColumnStore;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class LevelCallback implements DataCallback<LevelBean> {
    final ThirdColumnFragment fragment;

    LevelCallback(ThirdColumnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<LevelBean> buildResponse) {
        // Cleared first, so the result replaces the previous levels rather than adding to them.
        fragment.levelBeans.clear();
        boolean success = buildResponse.getSuccess();
        List<LevelBean> beans;
        if (success && (beans = buildResponse.getData()) != null && beans.size() > 0) {
            fragment.levelBeans.addAll(beans);
        } else {
            List<LevelBean> localLevels = ColumnStore.loadLevels(fragment.thirdColumnId, "t");
            fragment.levelBeans.addAll(localLevels);
        }
        // When neither source yields any levels, the adapter is left unrefreshed.
        if (fragment.levelBeans.size() > 0) {
            fragment.refreshAdapter();
        }
    }
}
