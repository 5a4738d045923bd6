/*
 * Adds course, note and download tabs below the base audio player view and routes their clicks.
 * Course and note clicks pass the current player item to the AudioServiceManager listener. A
 * download click inside an Activity first asks for storage permission and leaves the download to
 * StoragePermissionCallback; otherwise it calls the listener's onDownloadClick straight away.
 */
package com.obdera.dlbizplayer.audio;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import app.LayoutIds;
import app.resource.ViewIds;
import app.resource3.StringRes;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.briderix.base.audio.AudioPlayerView;
import com.obdera.briderix.base.audio.AudioServiceManager;

public class BizAudioPlayerView extends AudioPlayerView implements View.OnClickListener {

    private Button courseTab;
    private Button noteTab;
    private Button downloadTab;

    public BizAudioPlayerView(Context context) {
        super(context);
        initViews();
    }

    public BizAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BizAudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this after super, so the tab lookups run against the views the base
     * class has already set up.
     */
    private void initViews() {
        courseTab = (Button) findViewById(ViewIds.briderix_audio_tab_course);
        noteTab = (Button) findViewById(ViewIds.briderix_audio_tab_note);
        downloadTab = (Button) findViewById(ViewIds.briderix_audio_tab_download);
        setClick(courseTab, noteTab, downloadTab);
    }

    @Override
    public int getChildrenLayoutId() {
        return LayoutIds.biz_briderix_audio_bottom_view;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the tab id is matched. Clicks on other
        // views fall through every branch.
        super.onClick(v);
        int viewId = v.getId();

        if (viewId == ViewIds.briderix_audio_tab_course) {
            if (AudioServiceManager.getInstance().listener != null) {
                AudioServiceManager.getInstance().listener.onCourseClick(AudioServiceManager.getInstance().getPlayerItem());
            }
        } else if (viewId == ViewIds.briderix_audio_tab_note) {
            if (AudioServiceManager.getInstance().listener != null) {
                AudioServiceManager.getInstance().listener.onNoteClick(AudioServiceManager.getInstance().getPlayerItem());
            }
        } else if (viewId == ViewIds.briderix_audio_tab_download) {
            // A permission request needs an Activity; when the context is not one, the download
            // goes ahead without a permission request.
            if (context != null && context instanceof Activity) {
                PermissionRequester.requestPermission((Activity) this.context, new StoragePermissionCallback(this),
                        this.context.getString(StringRes.player_request_storage_hint),
                        storagePermissions);
            } else {
                if (AudioServiceManager.getInstance().listener != null) {
                    AudioServiceManager.getInstance().listener.onDownloadClick();
                }
            }
        }
    }

    /**
     * 权限
     */
    public final String[] storagePermissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
}
