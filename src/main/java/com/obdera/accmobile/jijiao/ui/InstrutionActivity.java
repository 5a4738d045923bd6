/*
 * Shows the training-instruction page for the current area. findViews builds a signed request URL,
 * and setListeners either fetches the page over the network or, when offline, falls back to text
 * cached by PersonalInfoService. The refresh click and the error view's retry listener lead back
 * to the same load. release() cancels pending requests tagged with this activity's TAG.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.KeyEvent;
import android.view.View;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.PersonalInfoService;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.jijiao.view.ExamView;
import com.obdera.accmobile.jijiao.view.LoadError;
import com.obdera.accmobile.jijiao.view.LoadingView;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class InstrutionActivity extends BaseModelActivity implements View.OnClickListener {
    /**
     * Empty until findViews() sets it; requestPageData() sends whatever it holds.
     */
    private String url = "";

    ExamView examView;
    LoadError pageErrorView;
    LoadingView pageLoadingView;

    /**
     * Cached text is shown when non-empty; an empty string means nothing is cached and ends in the
     * error view.
     */
    final void loadCachedData() {
        String content = PersonalInfoService.getTrainInfo(PageExtra.getAreaId());
        if (!"".equals(content)) {
            this.pageLoadingView.setVisibility(View.GONE);
            this.examView.loadContent(content);
            return;
        }
        showLoadError();
    }

    void showLoadError() {
        this.pageLoadingView.setVisibility(View.GONE);
        this.examView.setVisibility(View.GONE);
        this.pageErrorView.setVisibility(View.VISIBLE);
        this.pageErrorView.setErrMessage("获取数据失败，请稍后再试~");
    }

    /**
     * Hides the error view and shows loading before queuing; the response and error listeners take
     * over from there. The request is tagged with TAG so release() can cancel it.
     */
    final void requestPageData() {
        this.pageErrorView.setVisibility(View.GONE);
        this.pageLoadingView.show();

        StringRequest stringRequest = new StringRequest(this.url, new InstructionResponseListener(this), new InstructionErrorListener(this));
        BaseVolleyApplication.getInstance().addToRequestQueue(stringRequest, this.TAG);
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Only the refresh button reacts, and it chooses between network and cache the same way as
        // the first load.
        if (view.getId() == R.id.btnRefresh) {
            if (NetworkUtil.isConnected(this)) {
                requestPageData();
            } else {
                loadCachedData();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: finishes with no enter animation and a slide-out to the right.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setListeners() {
        this.pageLoadingView = (LoadingView) findViewById(R.id.loadingView3);
        this.examView = (ExamView) findViewById(R.id.exam_view);
        this.pageErrorView = (LoadError) findViewById(R.id.errorView2);
        this.titleBar.getRight_button().setBackgroundResource(R.drawable.icon_right);
        this.titleBar.getTitle_text().setText("培训说明");
        // The views are looked up first because both load paths touch pageLoadingView, examView
        // and pageErrorView.
        if (NetworkUtil.isConnected(this)) {
            requestPageData();
        } else {
            loadCachedData();
        }
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void findViews() {
        Map<String, String> params = new HashMap<>();
        // Local time to the second in the form yyyy-MM-dd HH:mm:ss; it is both hashed into pkey
        // and sent as the time parameter.
        String mTime = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        String agentID = PageExtra.getAgentID();
        String areaID = PageExtra.getAreaId();
        // With no agent ID in PageExtra, the last agent ID saved in UserPrefs is used.
        if (agentID == null) {
            agentID = UserPrefs.getInstance().getLastAgentId();
        }
        // request signature over the salted parameters and time
        String mKey = Md5Util.md5("YOUR_PKEY_SALT" + agentID + areaID + "1" + mTime);

        // The platformSource value "1" matches the "1" hashed into pkey, so changing one means
        // changing both.
        params.put("agentId", agentID);
        params.put("areaId", areaID);
        params.put("pkey", mKey);
        params.put("platformSource", "1");
        params.put("time", mTime);

        this.url = StringUtils.buildUrl("http://edu-api.example/mobileapi/Area/GetAreaTrainInfo", params);
    }

    @Override
    protected void release() {
        // Cancels every queued request tagged with TAG, including the one from requestPageData().
        Logger.info("info", "release " + this.TAG + "'S  request");
        BaseVolleyApplication.getInstance().cancelPendingRequests(this.TAG);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_web_layout);
    }

    @Override
    protected void updateUI() {
        this.titleBar.getRight_button().setOnClickListener(this);
        this.titleBar.getLeft_button().setOnClickListener(new InstructionBackListener(this));
        this.pageErrorView.setRetryListener(new InstructionClickListener(this));
    }
}
