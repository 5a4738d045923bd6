/*
 * Audio player view that registers itself with AudioServiceManager as both its player view and its
 * callback, keeps a speed label current, and shows seek, volume and brightness dialogs while
 * gestures run. Each dialog is created the first time it is shown and reused after that. The
 * matching can... hook dismisses it, and releaseViews drops it so it is built again on the next
 * use. A guide popup anchored below switchVideoButton is built in refreshControls and dismissed in
 * hideControls. Player state updates are posted to the view's queue, and each touch-down closes
 * the speed panel before the touch reaches any child.
 */
package com.obdera.briderix.base.audio;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.briderix.base.BaseAudioPlayerViewHelp;
import com.obdera.briderix.base.video.dialog.BrightnessDialog;
import com.obdera.briderix.base.video.dialog.ProgressDialog2;
import com.obdera.briderix.base.video.dialog.VolumeDialog;

import com.obdera.framework.log.Logger;
import app.player.PlayerSettings;
import lib.core.player.R;
import app.lib.player.api.AudioManagerCallback;

public class AudioPlayerView extends BaseAudioPlayerViewHelp implements LifecycleObserver,AudioManagerCallback {
    //时间跳跃
    private ProgressDialog2 episodeDialog;
    /**
     * Brightness dialog, created on the first canSetBrightness call and dismissed by
     * canAdjustBrightness.
     */
    private BrightnessDialog sleepDialog;
    //音量控制
    private VolumeDialog volumeDialog;
    //引导气泡
    private PopupWindow guidePopup;
    /**
     * Set in every constructor; openLockScreen uses it to start the lock-screen activity.
     */
    public Context context;

    /**
     * The chained constructor already runs init, so it is not run again here.
     */
    public AudioPlayerView(Context context) {
        this(context,null);
        this.context=context;
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context=context;
    }

    /**
     * Every other constructor ends here, so init runs once per instance, from this one.
     */
    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(context);
    }
    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.briderix_audio_layout;
    }

    @Override
    public int getChildrenLayoutId(){
        return R.layout.briderix_audio_speed;
    }

    /**
     * Only touches speedButton on the main thread. A call from any other thread leaves the label
     * unchanged until a later main-thread call, such as onResume, refreshes it. The label is the
     * briderix_audio_tab_speed string formatted with the speed from PlayerSettings.
     */
    private void updateSpeedText() {
        if (Looper.myLooper() == Looper.getMainLooper() && speedButton != null) {
            String text = String.format(getResources().getString(R.string.briderix_audio_tab_speed),
                    PlayerSettings.getInstance().getSpeed());
            speedButton.setText(text);
        }
    }

    /**
     * Has the same effect as onLockStateChanged: the lock flag goes straight to setLoadingThumb.
     */
    public void setLocked(boolean isLocked){
        setLoadingThumb(isLocked);

    }

    /**
     * Creates the seek dialog on first use and shows it over coverImage and seekBar with the
     * gesture values; always returns true.
     */
    @Override
    protected boolean trySeekTo(int sker, int brightness, int slideProgress) {
        if (episodeDialog == null) {
            episodeDialog = new ProgressDialog2(getContext());
        }

        episodeDialog.show(coverImage, seekBar, sker, brightness, slideProgress);
        return true;
    }

    /**
     * Creates the volume dialog lazily and shows current against max. It stays up until
     * canAdjustVolume or releaseViews dismisses it.
     */
    @Override
    protected boolean canSetVolume(int current, int max) {
        if (volumeDialog == null) {
            volumeDialog = new VolumeDialog(getContext());
        }

        volumeDialog.show(current, max);
        return true;
    }

    /**
     * Closes the volume dialog if one was ever created, but keeps the instance for the next
     * gesture.
     */
    @Override
    protected boolean canAdjustVolume() {
        if (volumeDialog != null)
            volumeDialog.dismiss();
        return true;
    }

    @Override
    protected boolean canAdjustBrightness() {
        if (sleepDialog != null)
            sleepDialog.dismiss();
        return true;
    }

    /**
     * Works like canSetVolume, but for brightness, using the lazily created sleepDialog.
     */
    @Override
    protected boolean canSetBrightness(int current, int max) {
        if (sleepDialog == null) {
            sleepDialog = new BrightnessDialog(getContext());
        }

        sleepDialog.show(current, max);
        return true;
    }

    @Override
    protected boolean canSeek() {
        if (episodeDialog != null)
            episodeDialog.dismiss();
        return true;
    }

    @Override
    protected void hideControls() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            guidePopup = null;
        }
    }

    /**
     * Builds the guide text with the selectable phrase coloured in briderix_main_color. For
     * example, with the guide text "Tap to switch" and the phrase "switch", indexOf gives 7 and
     * the span covers 7 to 13. The popup is created and shown below switchVideoButton only when
     * the phrase is found; otherwise nothing is shown and guidePopup keeps its previous value.
     */
    @Override
    protected void refreshControls() {
        View contentView = View.inflate(getContext(), R.layout.briderix_audio_guide_layout, null);
        TextView content = contentView.findViewById(R.id.briderix_audio_guide_content);
        String cos = getContext().getString(R.string.briderix_audio_guide);
        String selectCos = getContext().getString(R.string.briderix_audio_guide_select);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cos);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.briderix_main_color));
        int startIndex = cos.indexOf(selectCos);
        int endIndex = cos.indexOf(selectCos) + selectCos.length();
        if (startIndex != -1 && endIndex != -1) {
            spannableStringBuilder.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(spannableStringBuilder);
            guidePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guidePopup.showAsDropDown(switchVideoButton, 0, 0);
        }
    }

    /**
     * Runs the inherited release first, then dismisses and nulls each dialog, including the
     * inherited speedDialog, so each one is rebuilt lazily on later use. guidePopup is cleared
     * only when it is showing.
     */
    @Override

    public void releaseViews() {
        super.releaseViews();
        Logger.info("AudioPlayerView", "release");

        // 关闭所有弹窗
        if (episodeDialog != null) {
            episodeDialog.dismiss();
            episodeDialog = null;
        }

        if (speedDialog != null) {
            speedDialog.dismiss();
            speedDialog = null;
        }

        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }

        if (sleepDialog != null) {
            sleepDialog.dismiss();
            sleepDialog = null;
        }

        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            guidePopup = null;
        }
    }
    @Override
    public void onSpeedChanged() {
        super.onSpeedChanged();
        updateSpeedText();
    }

    /**
     * Every touch-down closes the speed panel, and then the event is dispatched as usual, so the
     * tap still reaches the child it hit.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev !=null && ev.getAction()== MotionEvent.ACTION_DOWN )
            hideSpeedPanel();
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Posting runs the UI work on the thread that owns the view, whatever thread reported the
     * state. PlayerUiUpdater receives this view and the state.
     */
    @Override
    protected void onStateUpdated(int playerState, int progress) {
        postProgress(playerState, progress);
    }
    private void postProgress(int playerState, int position) {
        post(new PlayerUiUpdater(this, playerState));
    }

    @Override
    public void onLockStateChanged(boolean isLock){

        setLoadingThumb(isLock);
    }
    /**
     * Starts MusicLockActivity only when context is set and the manager reports play status 2.
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
     */
    @Override
    public void openLockScreen() {
        if(context!=null&&AudioServiceManager.getInstance().getPlayStatus()==2){
            Intent it = new Intent(context,MusicLockActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }
    /**
     * Refreshes the speed label when the lifecycle this observer is added to resumes, which picks
     * up speed changes made while the view was in the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(){
        updateSpeedText();
    }
    /**
     * Overwrites the manager's playerView field with this view and installs it as the callback,
     * then sets the first speed label. This runs during construction, on the thread that creates
     * the view.
     */
    protected void init(Context context) {
        // The controller's own set-up (media view, receivers) runs first.
        super.init(context);
        AudioServiceManager.getInstance().playerView = this;
        AudioServiceManager.getInstance().setCallback(this);
        sendDelayedMessage(2000, 0);
        if (speedButton != null) {
            String text = String.format(getResources().getString(R.string.briderix_audio_tab_speed),
                    PlayerSettings.getInstance().getSpeed());
            speedButton.setText(text);
        }
    }
}
