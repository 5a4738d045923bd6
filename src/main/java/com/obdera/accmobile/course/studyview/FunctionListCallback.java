/*
 * Handles the reply to the function-list request that PartStateLoader.requestFunctionList starts
 * for one category item. A failed response, an empty list, a null first bean, a first bean whose
 * code is not 1, or an empty function list each turn on the owner's error view. Otherwise the
 * item's capacity index and each function are written to CapacityCache, and then the owner builds
 * the function pager from the same list.
 */
package com.obdera.accmobile.course.studyview;

import android.support.v4.app.FragmentManager;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.cache.CapacityCache;
import com.obdera.accmobile.newexam.entity.CapacityBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class FunctionListCallback implements DataCallback {
    /**
     * Loader whose courseId keys the cache entries and whose views show the outcome.
     */
    final PartStateLoader owner;
    final String itemId;
    final FragmentManager fragmentManager;
    final int containerId;

    FunctionListCallback(PartStateLoader owner, String itemId, FragmentManager fragmentManager, int containerId) {
        this.owner = owner;
        this.itemId = itemId;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (!response.getSuccess()) {
            owner.showError();
            return;
        }

        List<CapacityBean> mCapacityBeanList = (List<CapacityBean>) response.getData();
        if (mCapacityBeanList == null || mCapacityBeanList.size() == 0) {
            owner.showError();
            return;
        }

        CapacityBean capacityBean = mCapacityBeanList.get(0);
        if (capacityBean == null) {
            owner.showError();
            return;
        }
        if (capacityBean.getCode() != 1) {
            owner.showError();
            return;
        }
        List<CapacityBean.FunctionListBean> functionListBeans = capacityBean.getFunctionList();
        if (functionListBeans == null || functionListBeans.size() == 0) {
            owner.showError();
            return;
        }
        // Caching happens before showFunctionList, so the entries are saved even when that method
        // returns early for a finishing activity and adds no fragment.
        CapacityCache.saveCapacityIndex(owner.courseId, SessionFacade.getOrgName(), itemId);
        for (int j = 0; j < functionListBeans.size(); j++) {
            CapacityCache.saveFunction(itemId, functionListBeans.get(j));
        }
        owner.showFunctionList(mCapacityBeanList, fragmentManager, containerId);
    }
}
