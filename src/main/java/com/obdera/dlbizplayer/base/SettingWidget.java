/*
 * Builds the player settings panel. It shows each stored option from PlayerConfig, PlayerSettings
 * and BrideRixLog as a checkbox or radio group, and writes changes back through small listener
 * classes that receive this widget. initAll binds the views, fills them with stored values and
 * then attaches most listeners, so the initial setChecked calls do not write back. The widget also
 * maps player type codes to radio ids and back, builds the log file path, copies files and starts
 * log uploads whose results go to an observer from getUploadObserver.
 */
package com.obdera.dlbizplayer.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.obdera.dluploadfile.DLUpload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.obdera.framework.util.StringUtils;
import app.LayoutIds;
import app.resource.ViewIds;
import app.player.PlayerSettings;
import briderix.support.BrideRixLog;
import briderix.support.PlayerConfig;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 播放器设置控件
 */
public class SettingWidget extends LinearLayout {


    /**
     * Assigned in bindViews; every method that touches them assumes bindViews has already run.
     */
    private CheckBox softPlayerSwitch, debugWidgetSwitch, audioPermissionCheck, urlTypeSwitch, logSwitch, autoTypeSwitch, audioLongPressCheck;
    RelativeLayout sendLogLayout;
    /**
     * Null until setSettingWidgetListener is called.
     */
    SettingListener listener;
    /**
     * Released by disposeSubscription.
     */
    Disposable disposable;


    public SettingWidget(Context context) {
        super(context);
        initAll();
    }

    final void initUrlType() {
        urlTypeSwitch.setChecked(PlayerConfig.getInstance().isUrlTypeCheck());
        // The URL-type row is only ever made visible here, never hidden, and its radio group is
        // set up only while the option is on.
        if (PlayerConfig.getInstance().isUrlTypeCheck()) {
            findViewById(ViewIds.rl_url_type).setVisibility(View.VISIBLE);
            RadioGroup radioGroup = (RadioGroup) findViewById(ViewIds.rg_url_type);
            radioGroup.check(PlayerConfig.getInstance().isUrlTypeHlsCheck() ? ViewIds.rb_hls : ViewIds.rb_proxy);
            // The listener is attached after check(), so restoring the stored choice does not fire
            // it.
            radioGroup.setOnCheckedChangeListener(new HlsRadioListener(this));
        }
    }

    /**
     * Null when the log dir is unknown. Legacy devices use one fixed file. Others get one file per
     * day, such as briderix_yyyyMMdd.xlog, dated in the default locale and time zone. That name is
     * appended with no separator, so logDir must already end in one.
     */
    final String getFilePath() {
        if (BrideRixLog.getLogDir() == null) {
            return null;
        }
        String fileName;
        if (BrideRixLog.isLegacyDevice()) {
            fileName = BrideRixLog.getLogDir() + "/briderix.txt";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            String date = formatter.format(new Date());

            fileName = BrideRixLog.getLogDir() + "briderix_" + date + ".xlog";
        }
        return fileName;
    }

    public Observer<String> getUploadObserver() {
        return new SettingLogObserver(this);
    }

    public void setSettingWidgetListener(SettingListener listener) {
        this.listener = listener;
    }

    private void bindViews() {
        inflate(getContext(), LayoutIds.setting_widget_setting_widget_layout, this);
        softPlayerSwitch = (CheckBox) findViewById(ViewIds.use_soft_player);
        debugWidgetSwitch = (CheckBox) findViewById(ViewIds.player_debug_widget_switch);
        audioPermissionCheck = (CheckBox) findViewById(ViewIds.cb_audio_permission_check);
        logSwitch = (CheckBox) findViewById(ViewIds.player_log_switch);
        urlTypeSwitch = (CheckBox) findViewById(ViewIds.cb_url_type_switch);
        sendLogLayout = (RelativeLayout) findViewById(ViewIds.player_send_log);
        autoTypeSwitch = (CheckBox) findViewById(ViewIds.cb_auto_type_player);
        audioLongPressCheck = (CheckBox) findViewById(ViewIds.cb_audio_long_press_check);
    }

    /**
     * refreshSettings runs before bindListeners so that setting the stored values does not trigger
     * the toggle listeners.
     */
    private void initAll() {
        bindViews();
        refreshSettings();
        bindListeners();
    }

    private void bindListeners() {
        // 访问方式选择
        urlTypeSwitch.setOnCheckedChangeListener(new UrlTypeToggleListener(this));

        // audio状态权限检查
        audioPermissionCheck.setOnCheckedChangeListener(new SettingOptionToggleListener(this));

        // debug widget
        debugWidgetSwitch.setOnCheckedChangeListener(new SettingOptionToggleListenerB(this));

        // 设置播放类型监听器
        softPlayerSwitch.setOnCheckedChangeListener(new PlayerTypeToggleListener(this));

        //日志开关监听
        logSwitch.setOnCheckedChangeListener(new DebugPanelToggleListener(this));

        // The send-log row is visible only while logging is on; see refreshSettings.
        sendLogLayout.setOnClickListener(new LogUploadClickListener(this));

        // 拷贝DB日志监听
        findViewById(ViewIds.player_db_layout).setOnClickListener(new DatabaseCopyUploadListener(this));
    }

    /**
     * 设置播放器类型回显
     */
    final void initPlayerTypeRadios() {
        // With the system player, the type rows stay hidden and their radio groups get no
        // listeners.
        if (PlayerSettings.getInstance().isSystemPlayer()) { // 非系统播放器才需要定制化播放器
            return;
        }
        findViewById(ViewIds.rl_video_player_type).setVisibility(View.VISIBLE);
        findViewById(ViewIds.rl_audio_player_type).setVisibility(View.VISIBLE);

        RadioGroup videoRadioGroup = (RadioGroup) findViewById(ViewIds.rg_video_player_type);
        // Example: a stored video type of 13 maps to rb_video_ijk.
        int bindRadioId = getRadioIdForType(PlayerSettings.getInstance().getVideoPlayerType());
        videoRadioGroup.check(bindRadioId);
        // Attached after check(), so the restore does not fire it.
        videoRadioGroup.setOnCheckedChangeListener(new SettingRadioChangeListener(this));


        RadioGroup audioRadioGroup = (RadioGroup) findViewById(ViewIds.rg_audio_player_type);
        int audioRadioId = getRadioIdForType(PlayerSettings.getInstance().getAudioPlayerType());
        audioRadioGroup.check(audioRadioId);
        audioRadioGroup.setOnCheckedChangeListener(new SettingRadioSelectListener(this));
    }

    /**
     * 初始化所有状态
     */
    public void refreshSettings() {
        // When called again later, the listeners from bindListeners are already attached, so any
        // setChecked below that changes a box's state reaches them.
        initUrlType();
        initPlayerTypeRadios();
        debugWidgetSwitch.setChecked(PlayerConfig.getInstance().isDebugWidget());
        audioPermissionCheck.setChecked(PlayerConfig.getInstance().isAudioPermissionCheck());
        softPlayerSwitch.setChecked(!PlayerSettings.getInstance().isSystemPlayer());

        // The stored log status drives both the switch and whether the send-log row is shown.
        if (BrideRixLog.readLogStatus()) {
            sendLogLayout.setVisibility(VISIBLE);
            logSwitch.setChecked(true);
        } else {
            sendLogLayout.setVisibility(GONE);
            logSwitch.setChecked(false);
        }
        autoTypeSwitch.setChecked(PlayerConfig.getInstance().isAutoChange());
        // This listener and the one for the long-press box are attached after their setChecked
        // calls, for the same no-write-back reason, and replaced on each refresh.
        autoTypeSwitch.setOnCheckedChangeListener(new ToggleSettingListener(this));

        //设置音频快进监听的监听
        audioLongPressCheck.setChecked(PlayerSettings.getInstance().isFastPlay());
        audioLongPressCheck.setOnCheckedChangeListener(new AudioLongPressListener(this));
    }

    public SettingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAll();
    }

    public SettingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAll();
    }

    /**
     * 方法描述：根据类型获取id
     *
     * @return radioId
     */
    @SuppressLint("SwitchIntDef")
    private int getRadioIdForType(int type) {

        int radioId;
        // Codes 2 to 4 map to audio radios and 12 to 14 to video radios; any other code maps to
        // rb_audio_exo.
        switch (type) {
            case 2:
                radioId = ViewIds.rb_audio_vitamio;
                break;
            case 3:
                radioId = ViewIds.rb_audio_ijk;
                break;
            case 4:
                radioId = ViewIds.rb_audio_exo;
                break;
            case 12:
                radioId = ViewIds.rb_video_vitamio;
                break;
            case 13:
                radioId = ViewIds.rb_video_ijk;
                break;
            case 14:
                radioId = ViewIds.rb_video_exo;
                break;
            default:
                radioId = ViewIds.rb_audio_exo;
                break;
        }
        return radioId;

    }

    /**
     * 上传日志文件
     */
    public Observable<String> uploadLogFile(String filePath) {
        DLUpload dlUpload = new DLUpload();
        // Uploads the file under a ".txt" extension and maps the result through FileUrlResolver;
        // results are delivered on the main thread, and the subscribing thread is left to the
        // caller.
        return dlUpload.uploadResultForUrl(".txt", new File(filePath))
                .flatMap(new FileUrlResolver(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    final int getPlayerTypeForRadio(@IdRes int radioId) {
        // The inverse of getRadioIdForType: for example rb_audio_ijk gives 3, and any id not
        // listed gives 14.
        if (radioId == ViewIds.rb_audio_vitamio) {
            return 2;
        } else if (radioId == ViewIds.rb_audio_ijk) {
            return 3;
        } else if (radioId == ViewIds.rb_audio_exo) {
            return 4;
        } else if (radioId == ViewIds.rb_video_vitamio) {
            return 12;
        } else if (radioId == ViewIds.rb_video_ijk) {
            return 13;
        } else if (radioId == ViewIds.rb_video_exo) {
            return 14;
        }
        return 14;
    }

    /**
     * 释放资源
     */
    public void disposeSubscription() {
        // The field is nulled only when this call disposes it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public interface SettingListener {

        void onItemClick(View v, String title);

        void onItemSelected(String selectItem);

        /** Asked to upload the file at the path (a log or a copy of the database). */
        void onUploadRequest(View v, String filePath);

        /** Told the server's answer to an upload, or the error message. */
        void onUploadResult(String result);

    }


    /**
     * 拷贝文件
     *
     * @param oldPath 原始路径
     * @param newPath 拷贝后路径
     */
    final boolean copyFile(String oldPath, String newPath) {
        FileInputStream fileI = null;
        FileOutputStream fileO = null;
        try {
            // Returns false for an empty source path, the same source and target, or a missing
            // source. A null newPath throws here and is caught below, so it also gives false.
            if (!StringUtils.isNotEmpty(oldPath) || newPath.equals(oldPath) || !new File(oldPath).exists()) {
                return false;
            }
            fileI = new FileInputStream(oldPath);
            // An existing target file is truncated and overwritten.
            fileO = new FileOutputStream(newPath);
            byte[] buffer = new byte[7 * 1024];
            int len;
            // Copies in 7 KiB chunks until read returns -1 at end of file.
            while ((len = fileI.read(buffer)) > 0) {
                fileO.write(buffer, 0, len);
            }
            fileO.close();
            fileI.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileI != null) {
                try {
                    fileI.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileO != null) {
                try {
                    fileO.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

}
