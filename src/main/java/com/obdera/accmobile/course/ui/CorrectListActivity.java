/*
 * Shows a paged list of errata for one subject, built on the shared list activity with an
 * ErrataAdapter. start opens it only when a subject ID is given. findViews reads that ID and sets
 * the paging, empty message and title, and createRequest builds the list request that carries the
 * ID.
 */
package com.obdera.accmobile.course.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.adapter.ErrataAdapter;
import com.obdera.accmobile.app.base.ui.BaseModelListActivity;
import com.obdera.accmobile.course.entity.gsonbean.ErrataListEntity;
import com.obdera.accmobile.course.request3.TypedRequest;
import com.obdera.accmobile.course.url.ErrataRequestType;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

public class CorrectListActivity extends BaseModelListActivity<ErrataListEntity, ErrataListEntity.ErrataListBean, ErrataAdapter> {

    private String eduSubjectID;

    /**
     * Logs and returns without starting anything when eduSubjectID is null or empty.
     */
    public static void start(Context context, String eduSubjectID) {
        if (!StringUtils.isNotEmpty(eduSubjectID)) {
            Logger.error(logTag, context.getClass().getName() + "start: eduSubjectID null");
            return;
        }
        Intent intent = new Intent(context, CorrectListActivity.class);
        intent.putExtra("eduSubjectID", eduSubjectID);
        context.startActivity(intent);
    }

    @Override
    protected ErrataAdapter createAdapter() {
        return new ErrataAdapter(context, dataList);
    }

    @Override
    protected BaseBuilder createRequest() {
        // GET_ERRATA_LIST is a shared static value, so its parameter map is cleared before
        // eduSubjectID is added. Without that, parameters left from an earlier call would stay in
        // the map.
        RequestType getVideoListType = ErrataRequestType.GET_ERRATA_LIST;
        getVideoListType.getMap().clear();
        getVideoListType.addParam("eduSubjectID", eduSubjectID);
        // The request object is built once and returned again on later calls.
        if (request == null) {
            request = new TypedRequest<>(getVideoListType, 0);
        }
        return request;

    }

    @Override
    protected void findViews() {
        super.findViews();
        eduSubjectID = getIntent().getStringExtra("eduSubjectID");
        // Page numbering starts at 1, and its parameter is named pageNumStart.
        startIndexParam = "pageNumStart";
        pageIndex = 1;
        emptyMessage = "暂无勘误";
        titleBar.getTitle_text().setText("勘误表");
    }

    @Override
    protected void initListeners() {
        titleBar.getLeft_button().setOnClickListener(new CorrectListBackClickListener(this));
        lRecyclerAdapter.setOnItemClickListener(new ErrataItemClickListener(this));
    }

}
