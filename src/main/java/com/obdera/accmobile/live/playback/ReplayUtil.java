/*
 * Collects the UI helpers for a replay player screen: layout sizing, the seek bar and time labels,
 * play and pause, speed stepping, the brightness, seek and gesture popups, and the network and
 * choice dialogs. Starting playback pauses the player, uploads pending watch records and continues
 * in PlayerSetupCallback. Trace segments come from ReplayDataManager into SegmentLoadCallback.
 * bindViews must run before any method that uses the seek bar, the time labels or the data
 * manager, because those fields stay null until then. The constructor registers the instance with
 * EventBus, and release unregisters it and clears the listener.
 */
package com.obdera.accmobile.live.playback;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.dialog.MessageDialog;
import com.obdera.accmobile.app.ui.widget.dialog.TipDialog;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.live.api.base.GenericRequest;
import com.obdera.accmobile.live.api.request.RequestType;
import com.obdera.accmobile.live.callback.OnIndexChangedListener;
import com.obdera.accmobile.replay.player.BaseReplayPlayer;
import com.obdera.accmobile.newliving.entity.RePlayInfo;
import com.obdera.accmobile.newliving.entity.RePlayRecordDataInfo;
import com.obdera.accmobile.newliving.view.BrideRixLoadingView;
import com.obdera.accmobile.newliving.view.dialog.BrightnessDialog;
import com.obdera.accmobile.newliving.view.dialog.GestureDialog;
import com.obdera.accmobile.newliving.view.dialog.SeekDialog;
import com.obdera.accmobile.newliving.view.dialog.SegmentDialog;
import com.obdera.accmobile.playertask.RecordUploadUtil;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

public class ReplayUtil {
    public SegmentDialog popupWindow;
    protected GestureDialog gestureDialog;
    protected BrightnessDialog brightnessDialog;
    private SeekDialog seekDialog;
    /**
     * Set only by initManagers(true); any other call to initManagers sets it to null.
     */
    protected AudioManager audioManager;
    protected PowerManager powerManager;
    private final String tag = "ReplayUtil";
    OnIndexChangedListener listener;
    /**
     * canShowControls compares this with 11; setDisplayMode replaces it.
     */
    protected int mode = 10;
    protected boolean locked = false;
    /**
     * isValidScreenMode treats 0, 1 and -1 as invalid.
     */
    protected int screenMode = 0;
    private boolean fullScreen = false;
    TextView currentTimeView;
    SeekBar seekBar;
    private TextView totalTimeView;
    ImageView playButton;
    private ReplayDataManager dataManager;
    MessageDialog dialogFragment;
    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }
    /**
     * The one task started by startProgressTimer; each new start cancels the previous task first.
     */
    private TimerTask progressTask;

    Activity activity;

    public ReplayUtil(Activity activity) {
        this.activity = activity;
        // Registered here and unregistered only in release, so an instance that is never released
        // stays on the bus.
        EventBus.getDefault().register(this);
    }

    /**
     * dp转换成px
     */
    public static int dpToPx(final Context context, final float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 20 dp at densityDpi 480 gives 20 * 3 + 0.5 = 60.5, which is cast to 60.
        return (int) (dipValue * (metrics.densityDpi / 160f) + 0.5f);//这里面加0.5是表示四舍五入，因为强转成int的时候，小数点直接舍去了
    }

    /**
     * 对其观看记录
     */
    void refreshAccount(TipDialog tipDialog) {
        // Uploads pending records; DialogActionCallback gets the result along with this helper and
        // the tip dialog.
        RecordUploadUtil.uploadRecords(true, new DialogActionCallback(this, tipDialog));
    }

    /**
     * 查询视频轨迹
     */
    void fetchPlayCode(String cwareId, String videoId, final Context context, final View playerContainer, final View progressBar, final BaseReplayPlayer player) {
        // The data manager is null until bindViews runs, so before then this shows the same error
        // toast as empty IDs.
        if (dataManager != null && !TextUtils.isEmpty(cwareId) &&
                !TextUtils.isEmpty(videoId)) {
            dataManager.queryTrace(cwareId, videoId, new SegmentLoadCallback(this, playerContainer, context, player, progressBar));
        } else {
            if (context != null) {
                ToastUtil.showToast(context, context.getString(R.string.play_null_error));
            }
        }
    }

    /**
     * 获取回看地址和 参数
     */
    void handleReplayInfo(List<RePlayInfo> replayInfoList) {
        // Only the first entry is used; from here on, each failed check shows a toast and stops.
        if (replayInfoList == null || replayInfoList.size() == 0) {
            EbookUtils.showCenterToast(activity, "未获取到回看信息");
            return;
        }

        RePlayInfo rePlayInfo = replayInfoList.get(0);
        if (rePlayInfo == null) {
            EbookUtils.showCenterToast(activity, "未获取到回看信息");
            return;
        }

        // A code other than 1 shows the server's own message instead of the generic one.
        if (rePlayInfo.getCode() != 1) {
            EbookUtils.showCenterToast(activity, rePlayInfo.getMsg());
            return;
        }

        RePlayInfo.RoomBean room = rePlayInfo.getRoom();
        if (room == null) {
            EbookUtils.showCenterToast(activity, "未获取到回看信息");
            return;
        }

        // An empty platform code skips both branches, as does the code excluded on the next line;
        // only the cc code starts a replay, and any other code is logged.
        if (!TextUtils.isEmpty(room.getPlatformCode()) &&
                !room.getPlatformCode().equals("cdel")) {
            if (room.getPlatformCode().equals("cc")) {
                if (room.getCc() == null) {
                    EbookUtils.showCenterToast(activity, activity.getString(R.string.live_unsupport_cc_room));
                    return;
                }
                CcReplayHelper.startReplay(
                        activity,
                        room.getCc().getUserID(),
                        room.getCc().getRoomID(),
                        room.getCc().getLiveID(),
                        room.getCc().getRecordID(),
                        SessionFacade.getOrgName(),
                        room.getCc().getViewerToken(),
                        null
                );
            } else {
                EbookUtils.showCenterToast(activity, "");
                Logger.error("", "录播平台类型为：" + room.getPlatformCode());
            }
        }
    }

    /**
     * Reports the cache as incomplete when the path is empty or missing, when listFiles returns
     * null or no entries (a plain file gives null), or when the two entry checks below are not
     * both met, for example when no entry is named image.
     */
    public static boolean isCacheIncomplete(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        } else {
            File volume = new File(path);
            if (!volume.exists()) {
                return true;
            } else {
                File[] cacheFiles = volume.listFiles();
                boolean haveUm = false;
                boolean haveImage = false;
                if (cacheFiles != null && cacheFiles.length > 0) {
                    for (File cacheFile : cacheFiles) {
                        if (cacheFile.getName().endsWith("")) {
                            haveUm = true;
                        }

                        if (TextUtils.equals(cacheFile.getName(), "image")) {
                            haveImage = true;
                        }
                    }

                    return !haveUm || !haveImage;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * 隐藏 popupWindow 片段popupWindow
     */
    private boolean dismissPopup() {
        // Returns true whether or not a popup existed.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        return true;
    }

    public int getVideoDuration(BaseReplayPlayer player) {
        if (player != null) {
            // The duration is narrowed to int, and the method returns 0 when there is no player.
            return (int) player.getDuration();
        }

        return 0;
    }

    /**
     * 全屏参数
     */
    public RelativeLayout.LayoutParams createFullScreenParams(WindowManager manager, Context context) {
        RelativeLayout.LayoutParams lp = null;
        // Example in portrait: a width of 1080 gives 1080 / 370 * 220 ≈ 642.2, so the height is
        // 642; in landscape the full display height is kept.
        float width = manager.getDefaultDisplay().getWidth();
        float height = manager.getDefaultDisplay().getHeight();
        if (isPortrait(context)) {
            // 竖屏，以宽度为主的全屏
            height = width / 370 * 220;
        }
        lp = new RelativeLayout.LayoutParams(
                (int) width, (int) (height));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }

    /**
     * 按照视频的尺寸调整的布局大小
     */
    public RelativeLayout.LayoutParams createVideoLayoutParams(WindowManager manager, BaseReplayPlayer player, Context context) {
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        int vWidth = player.getVideoWidth();
        int vHeight = player.getVideoHeight();
        if (isPortrait(context)) {
            // 竖屏时高度取屏幕的三分之一
            height = height / 3;
        }
        // A video size of zero falls back to 600 by 400, so the ratios below never divide by zero.
        if (vWidth == 0) {
            vWidth = 600;
        }

        if (vHeight == 0) {
            vHeight = 400;
        }
        // 保持一个长宽比
        if (vWidth <= width && vHeight <= height) {
            float wRatio = width / (vWidth * 1.f);
            float hRatio = height / (vHeight * 1.f);
            float ratio = wRatio < hRatio ? wRatio : hRatio;
            width = (int) Math.ceil(vWidth * ratio);
            height = (int) Math.ceil(vHeight * ratio);
        } else {
            float wRatio = vWidth * 1.f / width;
            float hRatio = vHeight * 1.f / height;
            float ratio = wRatio > hRatio ? wRatio : hRatio;
            width = (int) Math.ceil(vWidth / ratio);
            height = (int) Math.ceil(vHeight / ratio);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                width, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }

    /**
     * 设置二级（缓冲）进度
     *
     * @param percent 百分比
     */
    public void setBufferProgress(int percent) {
        // Example: a max of 126000 and 50 percent give a secondary progress of 63000; the seek bar
        // must already be bound.
        seekBar.setSecondaryProgress((int) (seekBar.getMax() * (double) percent / 100.0D));
    }

    /**
     * 在UI线程显示当前时间
     */
    public void showTimeOnUi(final long currentPosition) {
        // Posts a ProgressUpdateRunnable, so callers on any thread, such as a Timer thread, can
        // update the views.
        activity.runOnUiThread(new ProgressUpdateRunnable(this, currentPosition));
    }

    /********************************** 开始回放 ********************************/

    /**
     * 开始回放
     *
     * @param cwareId         课件ID
     * @param videoId         视频ID
     */
    public void startReplay(Context context, String cwareId, String videoId, View playerContainer, View progressBar, final BaseReplayPlayer player) {
        // A null context skips both the network check and its toast, and setup goes on.
        if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToast(context, context.getString(R.string.no_net));
            return;
        }
        // Pauses the player and clears the play button first; PlayerSetupCallback continues the
        // setup once uploadRecords reports back.
        updatePlayState(false, player);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        RecordUploadUtil.uploadRecords(true, new PlayerSetupCallback(this, cwareId, videoId, context, progressBar, playerContainer, player));
    }

    /******************************** end ***************************************/

    /**
     * 隐藏视频或者片段视频
     */
    public void setVideoVisibility(View v, Video video, boolean enable) {
        if (v != null && video != null) {
            // Visible only when the video allows it and enable is true; disabling also closes the
            // segment popup.
            v.setVisibility((video.isShow() && enable) ? View.VISIBLE : View.GONE);
            if (!enable) {
                dismissPopup();
            }
        }
    }

    public void bindViews(SeekBar seekBar, TextView currentTimeView, TextView totalTimeView, ImageView playButton) {
        this.seekBar = seekBar;
        this.currentTimeView = currentTimeView;
        this.totalTimeView = totalTimeView;
        this.playButton = playButton;
        // A new data manager is created on each bind; fetchPlayCode can only query after this has
        // run.
        dataManager = new ReplayDataManager();
    }

    public void toggleLoadingView(BrideRixLoadingView l1, BrideRixLoadingView l2, boolean visible, int level) {
        // Level 1 shows or hides the first view and hides the second; any other level does the
        // reverse. Each branch checks only the view it toggles for null, so both views must be
        // non-null.
        if (level == 1) {
            if (l1 != null) {
                l2.setVisibility(View.GONE);
                l1.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } else {
            if (l2 != null) {
                l1.setVisibility(View.GONE);
                l2.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 播放或者暂停
     */
    public void togglePlay(BaseReplayPlayer player, ImageView play) {
        if (player != null) {
            // Flips the player's current state; updatePlayState updates the button and calls play
            // or pause.
            updatePlayState(!player.isPlaying(), player);
        }
    }

    /**
     * 调整播放速度
     *
     * @param up 是否加速
     */
    public void changeSpeed(BaseReplayPlayer player, TextView tvSpeed,
                            Context context, boolean up) {

        // The current speed is read from DWLiveReplay, not from the passed player, and moves in
        // steps of 0.2 between 0.8 and 2.0. Because the floats are compared exactly, a speed
        // outside these values returns with no change and no label update. Example: at 1.4 with
        // up, the player gets 1.6 and the label shows "1.6".
        float sp = DWLiveReplay.getInstance().getSpeed();
        String tip;
        if (sp == 1.0F) {
            if (up) {
                changeByState(player, 1.2F);
                tip = 1.2F + "";
            } else {
                changeByState(player, 0.8F);
                tip = 0.8F + "";
            }
        } else if (sp == 1.2F) {
            if (up) {
                changeByState(player, 1.4F);
                tip = 1.4F + "";
            } else {
                changeByState(player, 1.0F);
                tip = 1.0F + "";
            }
        } else if (sp == 1.4F) {
            if (up) {
                changeByState(player, 1.6F);
                tip = 1.6F + "";
            } else {
                changeByState(player, 1.2F);
                tip = 1.2F + "";
            }
        } else if (sp == 1.6F) {
            if (up) {
                changeByState(player, 1.8F);
                tip = 1.8F + "";
            } else {
                changeByState(player, 1.4F);
                tip = 1.4F + "";
            }
        } else if (sp == 1.8F) {
            if (up) {
                changeByState(player, 2.0F);
                tip = 2.0F + "";
            } else {
                changeByState(player, 1.6F);
                tip = 1.6F + "";
            }
        } else if (sp == 2.0F) {
            if (up) {
                // At the top speed, another step up shows a toast and returns before the label is
                // touched.
                EbookUtils.showCenterToast(context, "");
                return;
            } else {
                changeByState(player, 1.8F);
                tip = "";
            }
        } else if (sp == 0.8F) {
            // At the lowest speed only a step up is allowed, and only when there is a player;
            // otherwise a toast is shown and the method returns.
            if (!up || player == null) {
                EbookUtils.showCenterToast(context, "");
                return;
            }
            changeByState(player, 1.0F);
            tip = "";
        } else {
            return;
        }

        tvSpeed.setText(tip);
    }

    private void changeByState(BaseReplayPlayer player, float speed) {
        // With a null player the speed step does nothing, but changeSpeed still updates the label.
        if (player != null) {
            player.updateSpeed(speed);
        }
    }

    /**
     * 启动 progressTimer
     */
    public void startProgressTimer(final BaseReplayPlayer player, Timer timer) {
        if (player != null && timer != null) {
            // The earlier task is cancelled so only the task tracked here updates progress; the
            // new one runs at once and then every 1000 ms.
            cancelProgressTask();
            progressTask = new ProgressTimerTask(this, player);
            timer.schedule(progressTask, 0, 1000);
        } else {
            // With a missing player or timer the call only logs, and no task is scheduled.
            Logger.error("ReplayUtil", "startTimerTask   player:" + player + "    timer:" + timer);
        }
    }

    public void initManagers(boolean fullScreen) {
        if (fullScreen) {
            // Only full screen gets the audio and power services, so getAudioManager returns null
            // outside full screen.
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        } else {
            audioManager = null;
            powerManager = null;
        }
    }

    public void setDisplayMode(boolean fullScreen, int mode) {
        this.fullScreen = fullScreen;
        this.mode = mode;
    }

    public void updatePlayState(boolean isPlaying, BaseReplayPlayer player) {
        if (playButton != null) {
            // The button's selected state follows the requested state even when there is no
            // player.
            playButton.setSelected(isPlaying);
        }

        if (player != null) {
            if (isPlaying) {
                player.handlePlay();
            } else {
                player.handlePause();
            }
        }
    }

    /********************************** brightness ********************************/

    public boolean dismissBrightnessDialog() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }

        return true;
    }

    public boolean showBrightnessDialog(int x, int y) {
        // Created on first use and reused afterwards; the seek and gesture dialogs follow the same
        // pattern.
        if (brightnessDialog == null) {
            brightnessDialog = new BrightnessDialog(activity);
        }
        brightnessDialog.updateProgress(x, y);
        return true;
    }

    public boolean isPortrait(Context context) {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean showSeekDialog(RelativeLayout container, SeekBar seekBar, int x, int y, int progress) {
        if (seekDialog == null) {
            seekDialog = new SeekDialog(activity);
        }
        seekDialog.updateChange(container, seekBar, x, y, progress);
        return true;
    }

    /*************************************** 时间获取策略 ******************************************/

    /**
     * 获取 播放位置 当前
     */
    public int getCurrentTime(BaseReplayPlayer player) {
        if (player != null) {
            return (int) player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public RelativeLayout.LayoutParams createPortraitParams(WindowManager manager, Context context) {
        RelativeLayout.LayoutParams lp = null;
        float width = manager.getDefaultDisplay().getWidth();
        float height = manager.getDefaultDisplay().getHeight();
        // Example in portrait: a width of 1080 gives 1080 / 110 * 80 ≈ 785.5, so the height is
        // 785.
        if (isPortrait(context)) {
            // 竖屏，以宽度为主的
            height = width / 110 * 80;
        }
        lp = new RelativeLayout.LayoutParams(
                (int) width, (int) (height));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }

    /**
     * 设置 总时间
     */
    public void setTotalTime(long total) {
        // Rounds milliseconds to the nearest whole second. Example: 125600 becomes 126000, so the
        // seek bar max is 126000 and the recorded length is 126 seconds.
        total = Math.round(total / (double) 1000) * 1000;
        totalTimeView.setText(TimeFormatter.format(total));
        seekBar.setMax((int) total);
        RePlayRecordDataInfo.getInstances().setVideoLenth((int) (total / 1000));
    }

    /**
     * 获取 回放信息
     */
    public void fetchReplayInfo(String cwareId) {

        // When offline, a toast is shown and no request is made.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            EbookUtils.showCenterToast(activity, "");
            return;
        }

        BaseBuilder generic =
                new GenericRequest<>(
                        RequestType.GET_REPLAY_INFO,
                        new ReplayInfoCallback(this)
                );

        // Clears any parameters already in the request map so that only the courseware ID added
        // next is sent; ReplayInfoCallback receives the reply.
        generic.getRequest().getMap().clear();
        generic.getRequest().addParam("", cwareId);
        generic.start();
    }

    public boolean dismissSeekDialog() {
        if (seekDialog != null) {
            seekDialog.dismiss();
        }
        return true;
    }

    public boolean showGestureDialog(int mode, int ps) {
        if (gestureDialog == null) {
            gestureDialog = new GestureDialog(activity);
        }
        gestureDialog.updateProgress(mode, ps);
        return true;
    }

    public boolean dismissGestureDialog() {
        if (gestureDialog != null) {
            gestureDialog.dismiss();
        }
        return true;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public SeekBar getSeekBar() {
        return this.seekBar;
    }

    public boolean isValidScreenMode() {
        // The non-short-circuit & gives the same result as && here: true only for values other
        // than 0, 1 and -1.
        return screenMode != 0 & screenMode != 1 & screenMode != -1;
    }

    public boolean canShowControls() {
        // Controls are blocked outside full screen unless mode is 11, and they are also blocked
        // whenever the view is locked.
        boolean forbid = (!fullScreen & mode != 11);
        return !forbid && !locked;
    }

    public void release() {
        // Drops the listener reference and unregisters from EventBus.
        if (listener != null) {
            listener = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * 切换对话框
     */
    public void showChooseDialog() {
        if (activity == null) {
            return;
        }

        // The dialog is built and given a DialogClickListener that holds both this helper and the
        // dialog.
        TipDialog dialog = new TipDialog(activity);
        dialog.setTipClickListener(new DialogClickListener(this, dialog));
    }

    public void showNetworkTip() {
        try {
            // Only a FragmentActivity can host the message dialog; any other activity returns
            // without doing anything.
            if (!(activity instanceof FragmentActivity)) {
                return;
            }

            // The dialog is set up once and then reused; later calls only act on the existing
            // dialog's inner TDialog.
            if (dialogFragment == null) {
                dialogFragment = new MessageDialog(tag);
                dialogFragment.setCancelable(false);
                dialogFragment.setFragmentManager(((FragmentActivity) activity).getSupportFragmentManager());
                dialogFragment.setPartsVisible(false, false);
                dialogFragment.setTitle(activity.getString(R.string.replay_dialog_title));
                dialogFragment.setLeftButtonText(activity.getString(R.string.nocache_dialog_quit));
                dialogFragment.setRightButtonText(activity.getString(R.string.nocache_dialog_wait));
                // The right button goes to ReplayClickListener and the left to
                // ShowToolbarClickListener, and both hold this helper.
                dialogFragment.setRightClickListener(new ReplayClickListener(this));
                dialogFragment.setLeftClickListener(new ShowToolbarClickListener(this));
                dialogFragment.showIfNeeded();
            } else {
                com.timmy.tdialog.TDialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    dialog.n();
                }
            }
        } catch (Exception e) {
            // Any exception while building or reshowing the dialog is printed and not rethrown.
            e.printStackTrace();
        }
    }

    public void cancelProgressTask() {
        // Cancelling stops later runs of the task; the Timer itself belongs to the caller and
        // stays alive.
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

}
