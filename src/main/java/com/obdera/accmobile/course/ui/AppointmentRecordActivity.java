/*
 * Lists the call-back records of one class on top of BaseModelListActivity, with AppointmentEntity
 * as the response and ReCallListBean rows shown by AppointmentAdapter. launch passes the classID,
 * findViews reads it and sets the paging and empty-list settings, and createRequest builds the
 * query from it.
 */
package com.obdera.accmobile.course.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.app.base.ui.BaseModelListActivity;
import com.obdera.accmobile.course.entity.gsonbean.AppointmentEntity;
import com.obdera.accmobile.adapter.AppointmentAdapter;
import com.obdera.accmobile.course.request3.TypedRequest;
import com.obdera.accmobile.course.url.ErrataRequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtils;

/**
 * 描述: 回访记录
 */

public class AppointmentRecordActivity
        extends BaseModelListActivity<AppointmentEntity, AppointmentEntity.ReCallListBean, AppointmentAdapter> {
    private String classId;

    /**
     * A null or empty ID is logged and nothing is started.
     */
    public static void launch(Context context, String classID) {
        if (!StringUtils.isNotEmpty(classID)) {
            Logger.debug(BaseModelListActivity.logTag,"AppointmentRecordActivitystart: classID null");
            return;
        }
        Intent intent = new Intent(context, AppointmentRecordActivity.class);
        intent.putExtra("classID", classID);
        context.startActivity(intent);
    }

    @Override
    protected BaseBuilder createRequest() {
        // GET_APPOINTMENT is a shared RequestType; its parameter map is cleared and refilled with
        // this screen's classID on each call, while the TypedRequest is created once and reused.
        RequestType requestType = ErrataRequestType.GET_APPOINTMENT;
        requestType.getMap().clear();
        requestType.addParam("classID", classId);
        if (request == null) {
            request = new TypedRequest<>(requestType, 0);
        }
        return request;
    }

    @Override
    protected AppointmentAdapter createAdapter() {
        return new AppointmentAdapter(context, dataList);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Shown when the list comes back empty.
        emptyMessage = "暂无记录";
        Intent intent = getIntent();
        classId = intent.getStringExtra("classID");
        startIndexParam = "pageNumStart";
        // Paging starts at page 1 under the pageNumStart parameter, while loadMoreEnabled is
        // switched off below.
        pageIndex = 1;
        titleBar.getTitle_text().setText("预约记录");
        loadMoreEnabled = false;
    }

    @Override
    protected void updateUI() {
        titleBar.getLeft_button().setOnClickListener(new AppointmentRecordBackListener(this));
    }
}
