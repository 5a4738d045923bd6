/*
 * Receives a build response for a BaseCwareFragment and groups its data by year with
 * CwareDataProvider. It stores the grouping on the fragment, then shows the content and year list,
 * or a retryable error when the grouping is null or empty.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.handout.CwareDataProvider;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class CwareDataCallback implements DataCallback {
    private final BaseCwareFragment owner;

    CwareDataCallback(BaseCwareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        //设置加载的数据
        owner.cwareYearList = CwareDataProvider.groupByYear(response.getData());
        //显示数据
        if (null != owner.cwareYearList && owner.cwareYearList.size() > 0) {
            owner.showContent();
            owner.showCwareYearList(owner.cwareYearList);
        } else {
            owner.showError("获取课件数据失败，点击重试", true);
        }
    }
}
