/*
 * Handles the question-bank reply for PartStateLoader. In a successful, non-empty response, the
 * first bean supplies a category list, which is cached, and its first item ID starts the
 * function-list request. When there are no categories, a code of 1 shows the content state, and
 * every other outcome shows the error view.
 */
package com.obdera.accmobile.course.studyview;

import android.support.v4.app.FragmentManager;

import com.obdera.accmobile.exam.cache.CapacityCache;
import com.obdera.accmobile.newexam.entity.QBCourseDeatailBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 模块功能列表和做题模块获取
 */

class QuestionBankCallback implements DataCallback {
    final PartStateLoader owner;
    final FragmentManager fragmentManager;
    final int containerId;

    QuestionBankCallback(PartStateLoader owner, FragmentManager fragmentManager, int containerId) {
        this.owner = owner;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (!response.getSuccess()) {
            owner.showError();
            return;
        }

        List<QBCourseDeatailBean> QBCourseDeatailBeanList = (List<QBCourseDeatailBean>) response.getData();
        if (QBCourseDeatailBeanList == null || QBCourseDeatailBeanList.size() <= 0) {
            owner.showError();
            return;
        }
        int code = QBCourseDeatailBeanList.get(0).getCode();
        List<QBCourseDeatailBean.CategoryListBean> categoryList = QBCourseDeatailBeanList.get(0).getCategoryList();
        if (categoryList != null && categoryList.size() > 0) {
            // Cached under the owner's courseId and subjectId before the first item is requested.
            CapacityCache.saveCategoryList(owner.courseId, categoryList, "2", owner.subjectId);
            QBCourseDeatailBean.CategoryListBean categoryListBean = categoryList.get(0);
            // A null first category falls through to showError.
            if (categoryListBean != null) {
                String itemID = "" + categoryListBean.getItemID();
                owner.requestFunctionList(itemID, fragmentManager, containerId);
                return;
            }
        } else if (code == 1) {
            owner.showContent();
            return;
        }

        owner.showError();
    }
}
