/*
 * Loads and lists the details of one paper. findViews reads the paper ID from the intent,
 * initExtras sends it with the request, and PaperInfoDataCallback, which is given this activity,
 * can pass the entries to showPapers.
 */
package com.obdera.accmobile.school.ui;

import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.adapter6.PaperInfoAdapter;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.home.entity.gson.PaperInfo;

import java.util.List;

/**
 * 类名：PaperInfoActivity
 */
public class PaperInfoActivity<S> extends BaseModelActivity {

    private SchoolRequest<S> paperInfoRequest;
    private String paperId;
    private ListView paperList;
    private PaperInfoAdapter paperAdapter;

    /**
     * 展示试卷信息页详情
     */
    final void showPapers(List<PaperInfo.PaperInforEntity> paperEntries) {
        // A new adapter is set on every call, replacing any earlier one.
        paperAdapter = new PaperInfoAdapter(paperEntries, this);
        paperList.setAdapter(paperAdapter);
    }

    @Override
    protected void setListeners() {
        paperList = (ListView) findViewById(R.id.paper_info_list);
    }

    @Override
    protected void initExtras() {
        // The loading view shows before the request goes out.
        showLoadingView();
        if (paperInfoRequest == null) {
            paperInfoRequest = new SchoolRequest<>(SchoolApi.SCHOOL_GET_PAPER_INFOR, new PaperInfoDataCallback(this));
        }
        // paperId is only set in findViews, so that hook must run before this one; a missing
        // "paperID" extra leaves it null.
        paperInfoRequest.getParams().addParam("paperID", paperId);
        paperInfoRequest.execute();
    }

    @Override
    protected void findViews() {
        paperId = getIntent().getStringExtra("paperID");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_paper_info);
    }

    @Override
    protected void updateUI() {
        titleBar.getLeft_button().setOnClickListener(new PaperInfoBackClickListener(this));
        errorView.setRetryListener(new PaperInfoRefreshClickListener(this));
    }
}
