/*
 * Receives the AREA_LIST response for AreaFragment. A null or empty response only shows a
 * load-error toast, while a non-empty one rebuilds the fragment's AreaCache entry by entry, pushes
 * the list to its adapter and rebinds its listeners. Loading is hidden on both paths.
 */
package com.obdera.accmobile.taxrule.browse;

import com.obdera.accmobile.R;
import com.obdera.accmobile.taxrule.entity.AreaEntity;
import com.obdera.accmobile.tax.db.AreaCache;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class AreaLoadCallback implements DataCallback {
    final AreaFragment areaFragment;

    AreaLoadCallback(AreaFragment areaFragment) {
        this.areaFragment = areaFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (buildResponse == null || buildResponse.getData() == null || buildResponse.getData().size() <= 0) {
            EditTextUtils.showIconToastRes(areaFragment.getContext(), R.drawable.cdel_imgerror, R.string.cdel_error_load);
        } else {
            List<AreaEntity> list = buildResponse.getData();
            // A new cache replaces the old one, so refreshAreas finds these areas next time
            // without another request.
            areaFragment.areaCache = new AreaCache();
            for (AreaEntity areaEntity : list) {
                areaFragment.areaCache.add(areaEntity);
            }
            areaFragment.areaAdapter.setData(list);
            areaFragment.areaAdapter.notifyDataSetChanged();
            areaFragment.bindListeners();
        }
        this.areaFragment.hideLoading();
    }
}
