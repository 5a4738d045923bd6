/*
 * Receives the free-data list result for NewDataFreeClassifyActivity and either fills its adapter
 * or shows a tip. It writes straight into the activity's package-private datumList, adapter,
 * tipView and loadingView.
 */
package com.obdera.accmobile.home.newfreedata.activity;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ClassifyDataCallback implements DataCallback {
    final NewDataFreeClassifyActivity activity;

    ClassifyDataCallback(NewDataFreeClassifyActivity newDataFreeClassifyActivity) {
        activity = newDataFreeClassifyActivity;
    }


    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // The response can arrive after the screen is gone, and touching its views then would act
        // on a dead activity, so the result is dropped.
        if (EbookUtils.isActivityDead(activity)) {
            return;
        }
        //返回数据
        if (!buildResponse.getSuccess()) {
            // Only a failed request gets the retry button (true). Empty results below pass false,
            // because retrying would return the same empty data.
            activity.showTip("请求失败,请重试", true);
            return;
        }
        List loadListObj = buildResponse.getData();
        if (loadListObj == null || loadListObj.size() == 0) {
            activity.showTip("暂无免费资料", false);
            return;
        }
        // Only the first element is used. The response list is expected to wrap a single
        // DatumOnlineListResponse, and the cast throws if it holds another type.
        DatumOnlineListResponse datumOnlineList = (DatumOnlineListResponse) loadListObj.get(0);
        if (datumOnlineList == null) {
            activity.showTip("暂无免费资料", false);
            return;
        }
        // Stored on the activity before the emptiness check, so an empty or null list is still
        // left in datumList.
        activity.datumList = datumOnlineList.getDatumOnlineList();
        if (activity.datumList == null || activity.datumList.size()==0){
            activity.showTip("暂无免费资料",false);
            return;
        }
        activity.adapter.setItems(activity.datumList);
        // Both overlays are hidden only after the adapter has items, so a successful load never
        // leaves the tip or spinner on top of the list.
        activity.tipView.hideView();
        activity.loadingView.hideView();
    }
}
