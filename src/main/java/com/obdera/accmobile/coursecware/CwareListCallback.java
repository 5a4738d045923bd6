/*
 * Fills CwareListFragment's cware list from a network response. It chooses between the received
 * list and locally stored free or paid lists by sign-in state, the first-launch flag and the
 * fragment's course mode. It writes fragment.cwares directly, hides the loading view, and ends
 * either in showCwares or in a retryable error. Nothing runs once the fragment's activity is dead.
 */
package com.obdera.accmobile.coursecware;

import android.util.Log;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.handout.CwareDataProvider;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.util.ContextUtil;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class CwareListCallback implements DataCallback<Cware> {

    @Override
    public void buildDataCallBack(BuildResponse<Cware> result) {
        if (ContextUtil.isActivityDead(this.fragment.getContext())) {
            return;
        }

        fragment.recyclerView.setState(0);
        fragment.cwares = result.getData();
        if (fragment.cwares == null || fragment.cwares.size() <= 0) {
            fragment.hideLoading();
            // nothing received: fall back to the cwares stored locally
            if (SessionFacade.isSignedIn() && SessionFacade.isFirstLaunch()) {
                if (fragment.isNewCourse()) {
                    if (fragment.isFreeMode()) {
                        fragment.cwares = CwareDataProvider.queryFreeCwares(fragment.subject.getEduSubjectID(), SessionFacade.getOrgName(), "1");
                    } else {
                        fragment.cwares = CwareDataProvider.queryPaidCwares(fragment.subject.getEduSubjectID(), SessionFacade.getOrgName(), "1");
                    }
                } else {
                    fragment.cwares = CwareDataProvider.queryCwares(fragment.subject.getEduSubjectID(), SessionFacade.getOrgName());
                }
                // An empty local result also ends in the retry error, so showCwares is not reached
                // with an empty list on this path.
                if (fragment.cwares == null || fragment.cwares.size() <= 0) {
                    fragment.showError("获取班次列表失败，点击重试", true);
                    return;
                }
                if (SessionFacade.isFirstLaunch()) {
                    fragment.moveLastPlayedToTop();
                }
                Log.e("cware",fragment.cwares.size()+ "cware 2 >>");
                fragment.showCwares(fragment.cwares);
            } else {
                fragment.showError("获取班次列表失败，点击重试", true);
            }
        } else {
            fragment.hideLoading();
            // Only new courses replace the received list; for other courses the response data is
            // shown as fetched. Example: a new course without the first-launch flag shows
            // getSpecialCwares instead of the response.
            if (fragment.isNewCourse()) {
                if (SessionFacade.isFirstLaunch() && SessionFacade.isSignedIn()) {
                    if (fragment.isFreeMode()) {
                        fragment.cwares = CwareDataProvider.queryFreeCwares(fragment.subject.getEduSubjectID(), SessionFacade.getOrgName(), "1");
                    } else {
                        fragment.cwares = CwareDataProvider.queryPaidCwares(fragment.subject.getEduSubjectID(), SessionFacade.getOrgName(), "1");
                    }
                } else {
                    fragment.cwares = fragment.getSpecialCwares();
                }
            }
            if (SessionFacade.isFirstLaunch()) {
                fragment.moveLastPlayedToTop();
            }
            Log.e("cware",fragment.cwares.size()+ "cware 3 >>");
            fragment.showCwares(fragment.cwares);
        }
    }

    final CwareListFragment fragment;

    CwareListCallback(CwareListFragment fragment) {
        this.fragment = fragment;
    }
}
