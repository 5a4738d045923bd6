/*
 * Handles the paper details reply. It hides the loading view, sets the title bar to the first
 * entry's paper name and shows all entries; it shows the error view when the data is missing or
 * empty at any level.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.home.entity.gson.PaperInfo;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class PaperInfoDataCallback implements DataCallback {

    final PaperInfoActivity activity;

    PaperInfoDataCallback(PaperInfoActivity paperInfoActivity) {
        activity = paperInfoActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildresponse) {
        activity.hideLoading();
        if (buildresponse.getSuccess()) {
            List data = buildresponse.getData();
            if (data != null && data.size() > 0) {
                List<PaperInfo.PaperInforEntity> paperInfor = ((PaperInfo) data.get(0)).getPaperInfor();
                if (paperInfor != null && paperInfor.size() > 0) {
                    activity.titleBar.getTitle_text().setText(paperInfor.get(0).getPaperName());
                    activity.showPapers(paperInfor);
                    return;
                }
            }
        }

        // Reached on failure, or when the data list or the paperInfor list is null or empty.
        activity.showErrorView();
    }

}
