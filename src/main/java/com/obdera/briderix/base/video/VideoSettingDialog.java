/*
 * Shows a full-screen settings popup for the player, with groups for decoder type, playback speed
 * and aspect ratio, plus brightness and volume bars. initLayout inflates the layout, binds every
 * control, and highlights the current choice in each group from the PlayerSettings singleton. A
 * click writes the new choice into PlayerSettings, re-highlights that group and then calls the
 * VideoPlayerListener; a true return from that callback makes the dialog dismiss itself. showAt
 * refreshes the decoder, speed and brightness state on each show, so the highlights follow
 * PlayerSettings as it stands at that moment.
 */
package com.obdera.briderix.base.video;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.player.ColorRes;
import app.player.DrawableIds;
import app.player.IdRes;
import app.player.LayoutRes;
import app.player.PlayerSettings;
import com.obdera.briderix.base.video.dialog.FullScreenPopup;
import com.obdera.briderix.util.PlayerUtil;

/**
 * 播放器设置Dialog
 **/
public class VideoSettingDialog extends FullScreenPopup implements View.OnClickListener {
    public SeekBar audioProgress; //音量进度
    /**
     * Holds the speed buttons. It is hidden only when system decoding runs on an API level below
     * 23 (M), and visible in every other case.
     */
    public RelativeLayout speedSetting;
    protected SeekBar lightProgress;//亮度进度
    protected View rootView;
    /**
     * Optional. Every path that calls it checks for null first, and a true return from any of its
     * callbacks closes the dialog.
     */
    private VideoPlayerListener listener;
    /**
     * Each button group works as a radio set: selectButton marks at most one button with the
     * selected background and accent text, and resetButtons puts the rest back to white text on
     * the plain background.
     */
    private Button systemTypeButton, varTypeButton, screenWrapButton, screenNormalButton, screenMatchButton, screen169Button, screen43Button;
    private Button speed08Button, speed10Button, speed12Button, speed14Button, speed16Button, speed18Button, speed20Button;

    public VideoSettingDialog(Context context) {
        super(context);
    }

    public void setSettingListener(VideoPlayerListener settingListener) {
        this.listener = settingListener;
    }

    /**
     * A subclass may return another layout, but initLayout casts views by these ids without
     * checks, so a replacement must hold the same ids with the same widget types.
     */
    protected int getLayoutId() {
        return LayoutRes.briderix_video_setting_layout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The root container carries this id, so a click on it dismisses the dialog.
        if (id == IdRes.briderix_video_setting) {
            dismiss();
        } else if (id == IdRes.briderix_video_type_system) {
            //系统解码模式
            selectSystemType();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSetting.setVisibility(View.GONE);//如果当前版本小于23，把倍速设置模块隐藏
            } else {
                speedSetting.setVisibility(View.VISIBLE);
                updateSpeedState();//选中倍速
            }
            // A true return from onReplayClick closes the dialog; otherwise it stays open with the
            // new highlights.
            if (listener != null && listener.onReplayClick()) {
                dismiss();
            }
        } else if (id == IdRes.briderix_video_type_var) {
            // The other decoder always shows the speed row, whatever the API level.
            selectVarType();
            speedSetting.setVisibility(View.VISIBLE);
            updateSpeedState();//选中倍速
            if (listener != null && listener.onReplayRequested()) {
                dismiss();
            }
        } else if (id == IdRes.briderix_video_screen_wrap) {
            // Ratio codes: 2 wrap, 0 normal, 3 match, 4 for 16:9, 5 for 4:3. Passing true marks
            // this as a user click, so the listener is told.
            setScreenRatio(2, true);
        } else if (id == IdRes.briderix_video_screen_normal) {
            setScreenRatio(0, true);
        } else if (id == IdRes.briderix_video_screen_match) {
            setScreenRatio(3, true);
        } else if (id == IdRes.briderix_video_screen_16_9) {
            setScreenRatio(4, true);
        } else if (id == IdRes.briderix_video_screen_4_3) {
            setScreenRatio(5, true);
        } else if (id == IdRes.briderix_video_speed_0x8) {
            // These literals are the same ones updateSpeedState compares against, so the chosen
            // button is highlighted after the value is stored.
            setSpeed(0.8f);
        } else if (id == IdRes.briderix_video_speed_1x0) {
            setSpeed(1.0f);
        } else if (id == IdRes.briderix_video_speed_1x2) {
            setSpeed(1.2f);
        } else if (id == IdRes.briderix_video_speed_1x4) {
            setSpeed(1.4f);
        } else if (id == IdRes.briderix_video_speed_1x6) {
            setSpeed(1.6f);
        } else if (id == IdRes.briderix_video_speed_1x8) {
            setSpeed(1.8f);
        } else if (id == IdRes.briderix_video_speed_2x0) {
            setSpeed(2.0f);
        }
    }


    @Override
    public void initLayout(Context context) {
        // Inflated with no parent; the view becomes the dialog's content only through
        // setContentView at the end of this method.
        rootView = LayoutInflater.from(context).inflate(this.getLayoutId(), null, false);
        RelativeLayout mView = (RelativeLayout) rootView.findViewById(IdRes.briderix_video_setting);
        audioProgress = (SeekBar) rootView.findViewById(IdRes.briderix_video_audio_progress);
        lightProgress = (SeekBar) rootView.findViewById(IdRes.briderix_video_light_progress);
        systemTypeButton = (Button) rootView.findViewById(IdRes.briderix_video_type_system);
        speedSetting = (RelativeLayout) rootView.findViewById(IdRes.briderix_video_speed_setting);
        varTypeButton = (Button) rootView.findViewById(IdRes.briderix_video_type_var);
        speed08Button = (Button) rootView.findViewById(IdRes.briderix_video_speed_0x8);
        speed10Button = (Button) rootView.findViewById(IdRes.briderix_video_speed_1x0);
        speed12Button = (Button) rootView.findViewById(IdRes.briderix_video_speed_1x2);
        speed14Button = (Button) rootView.findViewById(IdRes.briderix_video_speed_1x4);
        speed16Button = (Button) rootView.findViewById(IdRes.briderix_video_speed_1x6);
        speed18Button = (Button) rootView.findViewById(IdRes.briderix_video_speed_1x8);
        speed20Button = (Button) rootView.findViewById(IdRes.briderix_video_speed_2x0);
        screenWrapButton = (Button) rootView.findViewById(IdRes.briderix_video_screen_wrap);
        screenNormalButton = (Button) rootView.findViewById(IdRes.briderix_video_screen_normal);
        screenMatchButton = (Button) rootView.findViewById(IdRes.briderix_video_screen_match);
        screen169Button = (Button) rootView.findViewById(IdRes.briderix_video_screen_16_9);
        screen43Button = (Button) rootView.findViewById(IdRes.briderix_video_screen_4_3);

        // The bar works in percent (0–100), the same scale that getBrightness returns and
        // setBrightness takes.
        lightProgress.setProgress(getBrightness());
        lightProgress.setOnSeekBarChangeListener(new PopupSeekListener(this));

        // This must run after all views are bound, because it dereferences lightProgress and
        // speedSetting.
        updateTypeState();//更新解码状态
        updateSpeedState();//更新倍速
        // Passing false only updates the highlight, so setting up the dialog never notifies the
        // listener or dismisses it.
        setScreenRatio(PlayerSettings.getInstance().getAspectRatio(), false);//更新屏幕比例

        // Null entries, for ids the layout lacks, are skipped by setClickListeners.
        setClickListeners(mView, systemTypeButton, varTypeButton, screenWrapButton, screenNormalButton, screenMatchButton, screen169Button, screen43Button, speed08Button, speed10Button, speed12Button, speed14Button, speed16Button, speed18Button, speed20Button);
        setContentView(rootView);
    }

    protected void setClickListeners(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }


    /**
     * Reads the window brightness fraction and scales it to 0–255. A negative value means the
     * window has no override, so the system setting (0–255) is read instead. The result is then
     * turned into a percent; for example, 0.5 gives 127, and 127*100/255 gives 49.
     */
    public int getBrightness() {
        // With no context there is no window to read, so 0 is returned.
        if (context == null) {
            return 0;
        }
        int value = (int) (PlayerUtil.getActivity(context).getWindow().getAttributes().screenBrightness * 255);
        if (value < 0) {
            try {
                value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing system setting counts as 0 percent.
                value = 0;
            }
        }
        return value * 100 / 255;
    }

    /**
     * Turns a percent into 0–255, clamps it, and stores it as a window fraction. For example, 50
     * gives 127, which is 0.498. Out-of-range input such as 120 gives 306, which is clamped to 255
     * and becomes 1.0.
     */
    public void setBrightness(int brightness) {
        if (context == null) {
            return;
        }
        WindowManager.LayoutParams attributes = PlayerUtil.getActivity(context).getWindow().getAttributes();
        int t = brightness * 255 / 100;
        if (t < 0) {
            t = 0;
        }
        if (t > 255) {
            t = 255;
        }
        attributes.screenBrightness = t / 255f;
        PlayerUtil.getActivity(context).getWindow().setAttributes(attributes);
    }

    /**
     * Maps a percent onto the music stream's volume steps. For example, with 15 steps, 50 percent
     * gives 750/100 = 7. Results are clamped to 0..max, and flags 0 means the system volume panel
     * is not shown.
     */
    public void setVolumePercent(AudioManager audioManager, int percent) {
        if (audioManager == null) {
            return;
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = percent * maxVolume / 100;
        if (volume < 0) {
            volume = 0;
        }
        if (volume > maxVolume) {
            volume = maxVolume;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /**
     * Called as the volume bar moves: sets the music volume to the bar's percent. The duration is
     * not needed for that and is ignored.
     */
    public void setProgress(int duration, int progress) {
        if (context == null) {
            return;
        }
        setVolumePercent((AudioManager) context.getSystemService(Context.AUDIO_SERVICE), progress);
    }

    /**
     * The inverse of setVolumePercent; for example, 7 of 15 steps gives 700/15 = 46. The max==0
     * guard prevents a division by zero.
     */
    public int getVolumePercent(AudioManager audioManager) {
        if (audioManager == null) {
            return 0;
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (maxVolume == 0) {
            return 0;
        }
        return 100 * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
    }

    /**
     * The background is set in every case, but the accent text color is set only when a context is
     * available.
     */
    protected void selectButton(Button button) {
        if (button == null)
            return;
        button.setBackgroundResource(DrawableIds.briderix_setting_btn_select_bg);
        if (context != null) {
            button.setTextColor(ContextCompat.getColor(context, ColorRes.briderix_main_color));
        }
    }

    protected void resetButtons(Button... buttons) {
        for (Button button : buttons) {
            if (button != null) {
                button.setBackgroundResource(DrawableIds.briderix_video_setting_btn_bg);
                button.setTextColor(Color.WHITE);
            }
        }
    }

    private void setSpeed(float rate) {
        // The value is stored before updateSpeedState runs, because that method reads the speed
        // back from PlayerSettings.
        PlayerSettings.getInstance().setPlayerSpeed(rate);
        updateSpeedState();
        if (listener != null && listener.onSpeedChanged(rate)) {
            dismiss();
        }
    }

    /**
     * 设置屏幕比例
     *
     * @param aspectRatio      屏幕比例：0 默认，2 自适应，3 铺满，4 16:9，5 4:3
     * @param requestNewLayout 是否从用户点击过来
     */
    public void setScreenRatio(int aspectRatio, boolean requestNewLayout) {
        // Unknown codes such as 1 fall through to the default branch and highlight the normal
        // button, but the listener still gets the raw code.
        switch (aspectRatio) {
            case 2: {
                selectButton(screenWrapButton);
                resetButtons(screenNormalButton, screenMatchButton, screen169Button, screen43Button);
                break;
            }
            case 3: {
                selectButton(screenMatchButton);
                resetButtons(screenNormalButton, screenWrapButton, screen169Button, screen43Button);
                break;
            }
            case 4: {
                selectButton(screen169Button);
                resetButtons(screenNormalButton, screenWrapButton, screenMatchButton, screen43Button);
                break;
            }
            case 5: {
                selectButton(screen43Button);
                resetButtons(screenNormalButton, screenWrapButton, screenMatchButton, screen169Button);
                break;
            }
            case 0:
            default: {
                selectButton(screenNormalButton);
                resetButtons(screen43Button, screenWrapButton, screenMatchButton, screen169Button);
                break;
            }
        }
        if (listener != null) {
            // Only user clicks (requestNewLayout true) reach the listener; the setup call with
            // false never does.
            if (requestNewLayout && listener.onAspectRatioChanged(aspectRatio)) {
                dismiss();
            }
        }
    }

    private void selectSystemType() {
        // Only the decoder flag and highlight change here; the caller then decides whether the
        // speed row is shown.
        PlayerSettings.getInstance().enableSystemPlayer();
        selectButton(systemTypeButton);
        resetButtons(varTypeButton);
    }

    private void selectVarType() {
        PlayerSettings.getInstance().disableSystemPlayer();
        selectButton(varTypeButton);
        resetButtons(systemTypeButton);
    }

    /**
     * Uses exact float equality, which matches because setSpeed stores the same literals. A stored
     * speed outside these seven values changes no button at all.
     */
    private void updateSpeedState() {
        float speed = PlayerSettings.getInstance().getPlayerSpeed();
        if (speed == 0.8f) {
            selectButton(speed08Button);
            resetButtons(speed10Button, speed12Button, speed14Button, speed16Button, speed18Button, speed20Button);
        } else if (speed == 1.0f) {
            selectButton(speed10Button);
            resetButtons(speed08Button, speed12Button, speed14Button, speed16Button, speed18Button, speed20Button);
        } else if (speed == 1.2f) {
            selectButton(speed12Button);
            resetButtons(speed08Button, speed10Button, speed14Button, speed16Button, speed18Button, speed20Button);
        } else if (speed == 1.4f) {
            selectButton(speed14Button);
            resetButtons(speed08Button, speed12Button, speed10Button, speed16Button, speed18Button, speed20Button);
        } else if (speed == 1.6f) {
            selectButton(speed16Button);
            resetButtons(speed08Button, speed12Button, speed14Button, speed10Button, speed18Button, speed20Button);
        } else if (speed == 1.8f) {
            selectButton(speed18Button);
            resetButtons(speed08Button, speed12Button, speed14Button, speed16Button, speed10Button, speed20Button);
        } else if (speed == 2.0f) {
            selectButton(speed20Button);
            resetButtons(speed08Button, speed12Button, speed14Button, speed16Button, speed18Button, speed10Button);
        }
    }

    private void updateTypeState() {
        // Brightness is refreshed here as well, so each showAt picks up changes made outside the
        // dialog.
        lightProgress.setProgress(getBrightness());//更新亮度
        if (PlayerSettings.getInstance().isSystemPlayer()) {//更新解码状态
            selectButton(systemTypeButton);
            resetButtons(varTypeButton);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedSetting.setVisibility(View.GONE);//如果当前版本小于23，把倍速设置模块隐藏
            } else {
                speedSetting.setVisibility(View.VISIBLE);
                updateSpeedState();//选中倍速
            }
        } else {
            speedSetting.setVisibility(View.VISIBLE);
            updateSpeedState();//选中倍速
            selectButton(varTypeButton);
            resetButtons(systemTypeButton);
        }
    }


    @Override
    public void showAt(View anchor) {
        // super runs first so the popup is shown before its state is refreshed.
        super.showAt(anchor);
        updateTypeState();
    }
}
