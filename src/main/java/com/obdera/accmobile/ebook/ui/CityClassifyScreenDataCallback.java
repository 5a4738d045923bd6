/*
 * Receives the screening-options response for BookCityClassifyActivity. When the first element of
 * the data list is a non-null CityClassifyScreenBean, it passes that bean to showScreenPopup. A
 * null or empty response shows nothing and reports no error.
 */
package com.obdera.accmobile.ebook.ui;

import com.obdera.accmobile.ebook.entity.CityClassifyScreenBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class CityClassifyScreenDataCallback implements DataCallback {

    final BookCityClassifyActivity activity;

    CityClassifyScreenDataCallback(BookCityClassifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        ArrayList dataList = (ArrayList)response.getData();
        if(dataList != null && dataList.size() > 0) {
            CityClassifyScreenBean screenBean = ((CityClassifyScreenBean)dataList.get(0));
            if(screenBean != null) {
                this.activity.showScreenPopup(screenBean);
            }
        }
    }
}
