/*
 * Shows a replay catalog and starts playback of a chosen item. loadVideoList has to be called
 * first: it stores the activity and requests the video list, and VideoListCallback fills
 * coursewares and the adapter, plays item 0 and only then binds item clicks. Playing an item
 * requests replay info by vID, and showReplayInfo checks the response; for a cc room it logs in
 * through DWLiveReplay, whose listener starts the activity's player.
 */
package com.obdera.accmobile.newliving.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.live.adapter.ChapterAdapter;
import com.obdera.accmobile.live.api.base.GenericRequest;
import com.obdera.accmobile.live.api.request.RequestType;
import com.obdera.accmobile.newliving.activity.replay.NewLiveReplayNoDocViewActivity;
import com.obdera.accmobile.newliving.entity.RePlayInfo;
import com.obdera.accmobile.newliving.entity.RePlayVideoCataLog;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;

import java.util.List;

/*
 * 回看目录列表
 * */
public class RePlayNoDocViewCataLogLayout<S> extends LinearLayout {
    /**
     * Null until VideoListCallback stores a non-empty list; setPlayOneItem and item taps index
     * into it.
     */
    List<RePlayVideoCataLog.CoursewareBean> coursewares;
    /**
     * Created by the first play request and reused afterwards, with its parameters cleared before
     * each use.
     */
    GenericRequest<S> replayRequest;
    /**
     * Set by loadVideoList; it stays null before that call, and the toasts and login callbacks
     * depend on it.
     */
    NewLiveReplayNoDocViewActivity activity;


    ChapterAdapter catalogAdapter;

    public RePlayNoDocViewCataLogLayout(Context context) {
        super(context);
        initView(context);
    }

    public RePlayNoDocViewCataLogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RePlayNoDocViewCataLogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * VideoListCallback calls this only after coursewares is non-empty, so no item tap reaches
     * ItemClickListener before the list exists.
     */
    final void bindCatalogClick() {
        //点击播放视频列表
        catalogAdapter.setListener(new ItemClickListener(this));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.catalog_lay, this, true);
        RecyclerView catalogList = (RecyclerView) findViewById(R.id.cataLog_recyView);
        catalogList.setLayoutManager(new DLLinearLayoutManager(context));
        catalogAdapter = new ChapterAdapter();
        catalogList.setAdapter(catalogAdapter);
    }

    /**
     * Each failing case shows a toast and stops, e.g. a first element with code 0 shows its own
     * msg, while code 1 with a room whose platform is cc and whose cc data is present starts the
     * replay login.
     */
    void showReplayInfo(List<RePlayInfo> info) {
        //判断返回数据是否为空
        // 4,判断非空列表时第一个RePlayInfo回看信息是否为空
        // 5,判断返回活动信息不成功时候
        // 6,判断回看信息中的room是否为空
        if (info == null || info.size() == 0) {
            EbookUtils.showCenterToast(activity, "未获取到回看信息");
        } else {
            RePlayInfo rePlayInfo = info.get(0);
            if (rePlayInfo == null) {
                EbookUtils.showCenterToast(activity, "未获取到回看信息");
            } else if (rePlayInfo.getCode() != 1) {
                EbookUtils.showCenterToast(activity, rePlayInfo.getMsg());
            } else {
                RePlayInfo.RoomBean room = rePlayInfo.getRoom();
                if (room == null) {
                    EbookUtils.showCenterToast(activity, "未获取到回看信息");
                } else {
                    //7,判断回看信息的回看平台
                    if ("cdel".equals(room.getPlatformCode()) || (TextUtils.isEmpty(room.getPlatformCode()))) {
                        //如果是cdel的回看就不做操作

                    } else if (room.getPlatformCode().equals("cc") && room.getCc() == null) {
                        EbookUtils.showCenterToast(activity, activity.getString(R.string.live_unsupport_cc_room));
                    } else if (room.getPlatformCode().equals("cc")) {
                        //如果是cc的就走cc的回看
                        startReplayLogin(room.getCc().getUserID(), room.getCc().getRoomID(),
                                room.getCc().getLiveID(), room.getCc().getRecordID(), SessionFacade.getUserGrade()
                                , room.getCc().getViewerToken());
                    } else {
                        // Any other platform code shows a toast and logs that code.
                        EbookUtils.showCenterToast(activity, "目前App不支持该直播，请联系客服");
                        Logger.error("判断直播平台类型","直播平台类型为："+room.getPlatformCode());
                    }
                }
            }
        }
    }


    /**
     * index must be within coursewares; VideoListCallback passes 0 only after checking that the
     * list is non-empty.
     */
    final void setPlayOneItem(int index) {
        EbookUtils.showLoading(activity);
        if (replayRequest == null) {
            replayRequest = new GenericRequest<>(RequestType.GET_REPLAY_INFO, new ReplayInfoCallback(this));
        }
        //清除上次请求的参数
        replayRequest.getRequest().getMap().clear();
        //添加本次请求的参数
        replayRequest.getRequest().addParam("vID", coursewares.get(index).getVID());
        //开始请求
        replayRequest.start();
    }

    /**
     * Must run before any play or tap, because it sets the activity used by every toast and
     * callback.
     */
    public void loadVideoList(NewLiveReplayNoDocViewActivity activity, String courseWareId) {
        this.activity = activity;
        // A fresh request is built on every call, unlike replayRequest, which is reused.
        GenericRequest builder = new GenericRequest(RequestType.VIDEO_LIST, new VideoListCallback(this));
        //请求目录信息
        //将课件id添加到请求的map中
        builder.getRequest().addParam("cwID", courseWareId);
        builder.start();
    }

    /**
     * Fills a ReplayLoginInfo from the cc room values and starts the SDK login;
     * ReplayLoginListener receives the result.
     */
    private void startReplayLogin(String userID, String roomID, String liveID, String recordID, String userName, String token) {
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        replayLoginInfo.setUserId(userID);
        replayLoginInfo.setRoomId(roomID);
        replayLoginInfo.setLiveId(liveID);
        replayLoginInfo.setRecordId(recordID);
        replayLoginInfo.setViewerName(userName);
        replayLoginInfo.setViewerToken(token);
        // The login parameters are set before startLogin, which logs in with them.
        DWLiveReplay.getInstance().setLoginParams(new ReplayLoginListener(this), replayLoginInfo);
        DWLiveReplay.getInstance().startLogin();
    }
}
