/*
 * Opens live and replay rooms from server data, and offers static dialog and image helpers.
 * requestNewLiveInfo and requestReplayInfo send a GenericRequest. When the response comes back,
 * the handle methods look only at the first list entry and require code 1 and a room. They then
 * route on the room's platform code: "cdel" or an empty code takes a fallback, "cc" opens that
 * viewer, and any other code shows an unsupported toast and is logged. The courseCode and callback
 * fields are shared between requestNewLiveInfo and the response that handles it.
 */
package com.obdera.accmobile.live.playback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.LivingLoadActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.live.api.base.GenericRequest;
import com.obdera.accmobile.live.api.request.RequestType;
import com.obdera.accmobile.live.callback.ClickHandler;
import com.obdera.accmobile.live.callback.RoomSelector;
import com.obdera.accmobile.newliving.activity.living.LiveLoadingActivity;
import com.obdera.accmobile.newliving.entity.NewLiveClassInfo;
import com.obdera.accmobile.newliving.entity.RePlayInfo;
import com.obdera.accmobile.newliving.util.ConfirmDialogUtil;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

public class LiveRoomLauncher<S> {
    /**
     * Set by requestNewLiveInfo and read again when its response arrives, so a second request on
     * the same instance before the first answers replaces the value the first response will use.
     */
    String courseCode;
    /**
     * Dereferenced unconditionally by handleLiveClassList, so requestNewLiveInfo must store a
     * callback before any response is routed.
     */
    private RoomSelector callback;
    public static String platformCc = "cc";


    /** Asks whether to leave the room; confirming closes the screen. */
    public static void showConfirmDialog(Activity activity, String message) {
        ConfirmDialogUtil.showConfirmDialog(activity, message);
    }

    /**
     * A null activity shows nothing. builder.show() both creates and displays the dialog, and the
     * returned instance is what the button listeners need. Cancel only dismisses, and confirm is
     * handed both the dialog and the activity.
     */
    public static void showMessageDialog(final Activity context, String message) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = View.inflate(context, R.layout.course_dialog_common, null);
        ((TextView) v.findViewById(R.id.video_dialog_tips)).setText(message);
        TextView cancelButton = (TextView) v.findViewById(R.id.video_dialog_cancel);
        TextView confirmButton = (TextView) v.findViewById(R.id.video_dialog_ok);
        builder.setView(v);
        final AlertDialog dialog = builder.show();
        cancelButton.setOnClickListener(new DialogDismissListener(dialog));
        confirmButton.setOnClickListener(new ContactServiceListener(dialog, context));
    }

    /**
     * Forwards the room's cc fields and the given user id to CcReplayHelper, with null as the last
     * argument.
     */
    private void launchCcRoom(Activity context, String cc_userID, String cc_roomID, String cc_liveId, String cc_recordId, String pUserId, String cc_viewerToken) {
        CcReplayHelper.startReplay(context, cc_userID, cc_roomID, cc_liveId, cc_recordId, pUserId, cc_viewerToken, null);
    }


    /**
     * Glide is bound to the application context, not the passed one. defaultImage serves as both
     * placeholder and error image, and the bitmap is center-cropped into the view.
     */
    public static void loadImage(Context context, ImageView img, String url, int defaultImage) {
        com.bumptech.glide.BitmapTypeRequest<String> builder = com.bumptech.glide.Glide.with(BaseVolleyApplication.getInstance().getApplicationContext())
                .load(url).asBitmap();
        builder.placeholder(defaultImage);
        builder.error(defaultImage);
        builder.centerCrop();
        builder.into(new BitmapImageViewTarget(img));
    }


    /**
     * A null or empty list, a null first entry, or a null room all give the same
     * live_liveinfo_null toast. A non-1 code instead shows the server's own message.
     */
    private void handleLiveClassList(String courseCode, List<NewLiveClassInfo> classInfoList, Context context) {
        if (classInfoList != null && classInfoList.size() != 0) {
            NewLiveClassInfo classInfo = classInfoList.get(0);
            if (classInfo == null) {
                ToastUtils.showToast(context, R.string.live_liveinfo_null);
                return;
            }
            if (classInfo.getCode() != 1) {
                EbookUtils.showCenterToast(context, classInfo.getMsg());
                return;
            }
            NewLiveClassInfo.RoomBean room = classInfo.getRoom();
            if (room == null) {
                ToastUtils.showToast(context, R.string.live_liveinfo_null);
                return;
            }
            // For example, a code of null, "" or "cdel" calls callback.reset(), "cc" calls
            // callback.select(courseCode, room), and "abc" shows live_unsupport_roominfo and logs
            // "abc".
            if ("cdel".equals(room.getPlatformCode()) || TextUtils.isEmpty(room.getPlatformCode())) {
                callback.reset();
            } else if (room.getPlatformCode().equals("cc")) {
                callback.select(courseCode, room);
            } else {
                ToastUtils.showToast(context, R.string.live_unsupport_roominfo);
                Logger.error("判断直播平台类型", "直播平台类型为：" + room.getPlatformCode());
            }
        } else {
            ToastUtils.showToast(context, R.string.live_liveinfo_null);
        }
    }

    /**
     * Same validation and routing as handleLiveClassList, but the fallback for "cdel" or an empty
     * code is the caller's clickHandler. Failures use centered toasts.
     */
    private void handleReplayList(List<RePlayInfo> replayInfos, Activity activity, final ClickHandler clickHandler) {
        if (replayInfos != null && replayInfos.size() != 0) {
            RePlayInfo replayInfo = replayInfos.get(0);
            if (replayInfo == null) {
                EbookUtils.showCenterToast(activity, "未获取到录播信息");
                return;
            }
            if (replayInfo.getCode() != 1) {
                EbookUtils.showCenterToast(activity, replayInfo.getMsg());
                return;
            }
            RePlayInfo.RoomBean room = replayInfo.getRoom();
            if (room == null) {
                EbookUtils.showCenterToast(activity, "未获取到录播信息");
                return;
            }
            if ("cdel".equals(room.getPlatformCode()) || TextUtils.isEmpty(room.getPlatformCode())) {
                clickHandler.onClick();
            } else if (room.getPlatformCode().equals("cc")) {
                // A "cc" room without CC data is reported as unsupported; the CC viewer is
                // opened with the signed-in user's id.
                if (room.getCc() == null) {
                    ToastUtils.showToast(activity, R.string.live_unsupport_cc_room);
                    return;
                }
                launchCcRoom(activity, room.getCc().getUserID(), room.getCc().getRoomID(), room.getCc().getLiveID(),
                        room.getCc().getRecordID(), SessionFacade.getUserId(), room.getCc().getViewerToken());
            } else {
                EbookUtils.showCenterToast(activity, "目前App不支持该录播，请联系客服");
                Logger.error("NewLiveUtil-判断录播平台类型", "录播平台类型为：" + room.getPlatformCode());
            }
        } else {
            EbookUtils.showCenterToast(activity, "未获取到录播信息");
        }
    }

    /**
     * Shows a loading indicator and requests replay info for the video under the "vID" parameter.
     * The callback dismisses the indicator before checking whether the activity is still alive, so
     * it is cleared even when the screen has closed.
     */
    public void requestReplayInfo(final Activity activity, String videoID, final ClickHandler clickHandler) {
        EbookUtils.showLoading(activity);
        BaseBuilder request = new GenericRequest<>(RequestType.GET_REPLAY_INFO, new DataCallback() {
            @Override
            public void buildDataCallBack(BuildResponse baseReq) {
                EbookUtils.dismissLoading();
                if (EbookUtils.isActivityDead(activity)) {
                    return;
                }
                if (!baseReq.getSuccess()) {
                    EbookUtils.showCenterToast(activity, "请求失败");
                    Logger.error("新拆分单播-获取回看信息接口", "新拆分单播-获取回看信息接口--请求失败");
                    return;
                }
                // On success the data is cast to a list of RePlayInfo, and only its first entry is
                // used.
                List<RePlayInfo> replayInfos = (List<RePlayInfo>) baseReq.getData();
                handleReplayList(replayInfos, activity, clickHandler);
            }
        });
        request.getRequest().addParam("vID", videoID);
        request.start();
    }

    /**
     * Null bean or null context returns without effect. Otherwise LivingLoadActivity starts with
     * the bean under the "webCastBean" extra.
     */
    public void openWebCast(Context context, WebCastBean webCastBean) {
        if (webCastBean == null || context == null) {
            return;
        }
        new TaskProvider<>("zb", null);
        Intent intent = new Intent(context, LivingLoadActivity.class);
        intent.putExtra("webCastBean", webCastBean);
        context.startActivity(intent);
    }

    /**
     * Stores courseCode and callback in fields for the asynchronous response, then sends room
     * number, user and platform parameters. On failure the server message is toasted only when
     * present, and the failure is always logged.
     */
    public void requestNewLiveInfo(final Context context, String courseCode, String liveCode,
                                   String supportedPlatforms, RoomSelector callback) {
        this.courseCode = courseCode;
        this.callback = callback;
        BaseBuilder request = new GenericRequest<>(RequestType.GET_NEW_LIVE_INFO, new DataCallback() {
            @Override
            public void buildDataCallBack(BuildResponse baseReq) {
                EbookUtils.dismissLoading();
                if (EbookUtils.isActivityDead(context)) {
                    return;
                }
                if (!baseReq.getSuccess()) {
                    if (baseReq.getMessage() != null) {
                        EbookUtils.showCenterToast(context, baseReq.getMessage());
                    }
                    Logger.error("新拆分多播-获取直播信息接口", "新拆分多播-获取直播信息接口--请求失败");
                    return;
                }
                List<NewLiveClassInfo> classInfoList = (List<NewLiveClassInfo>) baseReq.getData();
                handleLiveClassList(LiveRoomLauncher.this.courseCode, classInfoList, context);
            }
        });
        request.getRequest().getMap().clear();
        request.getRequest().addParam("courseCode", this.courseCode);
        request.getRequest().addParam("roomNum", liveCode);
        // User id and name are read from SessionFacade at the moment of the call, not when the
        // response arrives.
        request.getRequest().addParam("userID", SessionFacade.getUserId());
        request.getRequest().addParam("userName", SessionFacade.getUserName());
        request.getRequest().addParam("supportedPlatforms", supportedPlatforms);
        request.start();
    }

    /**
     * roomBean must be non-null. A room without cc data gets the unsupported-cc toast, otherwise
     * LiveLoadingActivity receives courseCode and roomBean as extras.
     */
    public void openNewLiveRoom(String courseCode, NewLiveClassInfo.RoomBean roomBean, Context ctx) {
        if (roomBean.getCc() == null) {
            ToastUtils.showToast(ctx, R.string.live_unsupport_cc_room);
            return;
        }
        Intent intent = new Intent(ctx, LiveLoadingActivity.class);
        intent.putExtra("courseCode", courseCode);
        intent.putExtra("roomBean", roomBean);
        ctx.startActivity(intent);
    }
}
