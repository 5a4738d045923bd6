/*
 * Shows a replay catalog and drives replay login for the chosen item. setActivity requests the
 * video list for a courseware ID; on success the list fills the adapter, the first item is
 * requested automatically and item clicks are wired up. Playing an item sends a replay-info
 * request with that item's vID, and disposeLiveClassInfo checks the reply and, for the "cc"
 * platform, hands the login fields to DWLiveReplay and starts login. Login success calls the
 * activity's onLoginSuccess and then startPlayback; failures show toasts or return silently.
 * setActivity must run first, since every path uses the stored activity.
 */
package com.obdera.accmobile.newliving.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newliving.adapter.ReplayCataLogAdapter;
import com.obdera.accmobile.newliving.activity.replay.NewLiveRePlayActivity;
import com.obdera.accmobile.newliving.entity.CoursewareResponse;
import com.obdera.accmobile.newliving.entity.ReplayResponse;
import com.obdera.accmobile.newliving.listener.OnReplayCataLogItemClickListener;
import com.obdera.accmobile.newliving.request.builder.ReplayRequestBuilder;
import com.obdera.accmobile.newliving.request.type.ReplayRequestType;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.DataCallBack;
import com.obdera.framework.net.callback.ResponseData;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * S is the type the request builders deliver; the callbacks cast their lists to CoursewareResponse
 * or ReplayResponse.
 */
public class ReplayCataLogLayout<S> extends LinearLayout {
    private ReplayCataLogAdapter cataLogAdapter;
    /**
     * Set by setActivity; toasts, the loading dialog and the login callbacks all go through it.
     */
    private NewLiveRePlayActivity activity;
    /**
     * Filled from the video-list response; item positions index into it.
     */
    private List<CoursewareResponse.CoursewareItem> courseware;
    /**
     * One shared builder, created lazily by whichever of setPlayOneItem or the click listener runs
     * first, and reused for every replay-info request.
     */
    private ReplayRequestBuilder<S> rePlayBuilder;

    public ReplayCataLogLayout(Context context) {
        super(context);
        initView(context);
    }

    public ReplayCataLogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReplayCataLogLayout(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 回放登录信息的处理
     */
    private void disposeLiveClassInfo(List<ReplayResponse> info) {
        // Each failed check shows a toast and stops: empty list, null first entry, a code other
        // than 1 (the server's own message is shown), or null data.
        if (info == null || info.size() == 0) {
            EbookUtils.showToast(activity, "未获取到回看信息");
            return;
        }
        ReplayResponse response = info.get(0);
        if (response == null) {
            EbookUtils.showToast(activity, "未获取到回看信息");
            return;
        }
        if (response.getCode() != 1) {
            EbookUtils.showToast(activity, response.getMessage());
            return;
        }
        ReplayResponse.ReplayLoginData data = response.getData();
        if (data == null) {
            EbookUtils.showToast(activity, "未获取到回看信息");
            return;
        }
        //判断回看平台信息
        if (TextUtils.isEmpty(data.getPlatform()) || data.getPlatform().equals("cdel")) {
            // An empty platform or "cdel" returns with no toast and no login.
            return;
        } else if (data.getPlatform().equals("cc")) {
            // Only "cc" logs into the replay SDK, using the login info fields plus the app's user
            // name as the viewer name.
            loginRePlay(data.getLoginInfo().getUserId(),
                    data.getLoginInfo().getRoomId(),
                    data.getLoginInfo().getLiveId(),
                    data.getLoginInfo().getRecordId(),
                    AppConfig.getUserName(),
                    data.getLoginInfo().getViewerToken());
        } else {
            // Any other platform shows an unsupported notice and logs the platform value.
            EbookUtils.showToast(activity, "目前App不支持该录播，请联系客服");
            Logger.log("判断录播平台类型", "录播平台类型为：" + data.getPlatform());
        }
    }
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.new_live_replay_cata_log_layout, this, true);
        RecyclerView recyclerView= (RecyclerView) findViewById(R.id.replay_catalog_recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        cataLogAdapter=new ReplayCataLogAdapter();
        recyclerView.setAdapter(cataLogAdapter);
    }
    /**
     * 回放登录
     */
    private void loginRePlay(String userId,String roomId,String liveId,String recordId,String viewerName,String viewerToken){
        // Collects the six login fields into the object handed to setLoginParams below, which is
        // registered before startLogin is called.
        ReplayLoginInfo info=new ReplayLoginInfo();
        info.setUserId(userId);
        info.setRoomId(roomId);
        info.setLiveId(liveId);
        info.setRecordId(recordId);
        info.setViewerName(viewerName);
        info.setViewerToken(viewerToken);
        // 设置回放登陆信息
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo) {
                // The activity is null if setActivity never ran, and then a successful login is
                // ignored.
                if(activity!=null){
                    // Posted with runOnUiThread so onLoginSuccess and startPlayback run on the
                    // main thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // onLoginSuccess runs before startPlayback; a failed login shows a
                            // message and playback never starts.
                            activity.onLoginSuccess();
                            activity.startPlayback();
                        }
                    });
                }
            }
            @Override
            public void onException(DWLiveException e) {
                Logger.log("回放登录","回放登录失败");
                if(activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the toast when the activity is already finishing.
                            if (EbookUtils.isActivityFinishing(activity))
                                return;
                            EbookUtils.showToast(activity, "回放登录失败");
                        }
                    });
                }
            }
        }, info);
        //执行回放登陆
        DWLiveReplay.getInstance().startLogin();

    }
    private void setOnClick(){
        cataLogAdapter.setOnReplayCataLogItemClickListener(new OnReplayCataLogItemClickListener() {
            @Override
            public void ReplayCataLogItemOnClickLisener(int position) {
                //调整播放的目录
                EbookUtils.showLoading(activity);
                if (rePlayBuilder == null) {
                    rePlayBuilder = new ReplayRequestBuilder<>(ReplayRequestType.GET_REPLAY_INFO, new DataCallBack<S>() {

                        @Override
                        public void buildDataCallBack(ResponseData<S> responsObj) {
                            // Loading is dismissed before the finishing check, so the dialog
                            // closes even when the activity is going away.
                            EbookUtils.dismissLoading();
                            if (EbookUtils.isActivityFinishing(activity))
                                return;
                            if (!responsObj.isSuccess()) {//服务器返回数据失败
                                EbookUtils.showToast(activity, "请求失败");
                            } else {
                                List<S> infos = responsObj.getData();
                                disposeLiveClassInfo((List<ReplayResponse>) infos);
                            }
                        }
                    });
                }
                // Clearing the param map first means each request carries only the vID of the
                // tapped item, never a value left from an earlier one.
                rePlayBuilder.getParams().getParamMap().clear();
                // position indexes courseware, which the list callback filled before this listener
                // was attached.
                rePlayBuilder.getParams().addParam("vID", courseware.get(position).getVid());
                rePlayBuilder.execute();
            }
        });
    }
    /**
     * Same request path as an item click, used to start the first item automatically.
     */
    private void setPlayOneItem(int position){
        EbookUtils.showLoading(activity);
        if (rePlayBuilder == null) {
            rePlayBuilder = new ReplayRequestBuilder<>(ReplayRequestType.GET_REPLAY_INFO, new DataCallBack<S>() {

                @Override
                public void buildDataCallBack(ResponseData<S> responsObj) {
                    EbookUtils.dismissLoading();
                    if (EbookUtils.isActivityFinishing(activity))
                        return;
                    if (!responsObj.isSuccess()) {//服务器返回数据失败
                        EbookUtils.showToast(activity, "请求失败");
                    } else {
                        List<S> infos = responsObj.getData();
                        disposeLiveClassInfo((List<ReplayResponse>) infos);
                    }
                }
            });
        }
        rePlayBuilder.getParams().getParamMap().clear();
        rePlayBuilder.getParams().addParam("vID", courseware.get(position).getVid());
        rePlayBuilder.execute();
    }
    /**
     * Stores the activity, then requests the video list for cwID; nothing else happens until that
     * response arrives.
     */
    public void setActivity(NewLiveRePlayActivity activity,String cwID){
        this.activity=activity;
        ReplayRequestBuilder builder = new ReplayRequestBuilder<>(ReplayRequestType.VIDEO_LIST, new DataCallBack<S>() {

            @Override
            public void buildDataCallBack(ResponseData<S> responsObj) {
                // A failed request, an empty list, a null first response, a code other than 1 or
                // an empty courseware list each returns silently, leaving the catalog empty and
                // nothing playing.
                if (responsObj.isSuccess()) {//服务器返回数据成功
                    ArrayList<S> responses = (ArrayList<S>) responsObj.getData();
                    if (responses == null||responses.size()==0)
                        return;
                    CoursewareResponse courseResponse = (CoursewareResponse) responses.get(0);
                    if (courseResponse == null || courseResponse.getCode() != 1)
                        return;
                    courseware = courseResponse.getCoursewareList();
                    if(courseware==null||courseware.size()==0)
                        return;
                    cataLogAdapter.setData(courseware);
                    // Item 0 is requested right away, and item clicks are wired only now, after
                    // courseware is set.
                    setPlayOneItem(0);
                   setOnClick();
                }
            }
        });
        builder.getParams().addParam("cwID", cwID);
        builder.execute();
    }
}
