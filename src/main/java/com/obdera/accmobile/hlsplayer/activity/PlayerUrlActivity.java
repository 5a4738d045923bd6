/*
 * Shows the playback addresses of one video and lets the user save them. setContentView reads the
 * videoID and cwareID extras, then updateUI calls loadUrls. loadUrls starts two CourseLinkLoader
 * requests, and their onSuccess callbacks fill the audio and SD video text views. A failure leaves
 * its view unchanged. The submit button joins the text of the three views with ">>" and hands it,
 * with the external storage root path, to a UrlSaveDialog for display and saving.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.coursenew.util.FlashUrlBuilder;
import com.obdera.accmobile.hlsplayer.widget.UrlSaveDialog;
import com.obdera.classplayer.player.loader.CourseLinkLoader;
import com.obdera.classplayer.player.loader.PlayStateListener;
import com.obdera.player.model.MediaInfo;

public class PlayerUrlActivity extends BaseModelActivity {
    private TextView audioUrlView;
    private TextView videoHdUrlView;
    private TextView videoSdUrlView;
    private UrlSaveDialog saveDialog;
    private String cwareId;
    private String videoId;
    private TextView submitView;

    @Override
    protected void findViews() {
        audioUrlView = (TextView) findViewById(R.id.audio_url);
        videoHdUrlView = (TextView) findViewById(R.id.video_hd_url);
        videoSdUrlView = (TextView) findViewById(R.id.video_sd_url);
        submitView = (TextView) findViewById(R.id.tv_put);
        titleBar.getTitle_text().setText("播放地址");
    }


    @Override
    protected void setListeners() {
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                // Each part is the view's current text, including the label that loadUrls puts in
                // front of the address.
                String urls = audioUrlView.getText().toString() + ">>" + videoHdUrlView.getText().toString() + ">>" + videoSdUrlView.getText().toString();
                String content = UrlSaveDialog.buildContent(sdPath, urls);
                // A new dialog is created on every tap and replaces the one held in saveDialog. It
                // shows the content and then saves it.
                saveDialog = new UrlSaveDialog(context);
                saveDialog.show();
                saveDialog.setUrls(content);
                saveDialog.saveUrls(content);
            }
        });
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.hls_playurl_activity);
        // These extras are null if absent, and both go straight into FlashUrlBuilder.
        videoId = getIntent().getStringExtra("videoID");
        cwareId = getIntent().getStringExtra("cwareID");
    }

    @Override
    protected void updateUI() {
        loadUrls();
    }

    private void loadUrls() {
        // "flash_y" asks for the audio address, "flash_g" below for the video address.
        String audioUrl = FlashUrlBuilder.build(videoId, cwareId, "flash_y");
        // The second loader argument is an empty string. This request writes only the audio view,
        // so the two requests do not depend on each other.
        CourseLinkLoader.load(audioUrl, "", new PlayStateListener() {

            @Override
            public void onSuccess(MediaInfo info) {
                audioUrlView.setText("音频地址：" + info.getUrl());
            }

            @Override
            public void onLoaded(MediaInfo info) {

            }

            @Override
            public void onFailure(int code, String message, boolean isActual) {

            }
        });
        // This request uses videoId and cwareId as the first two arguments.
        String videoUrl = FlashUrlBuilder.build(videoId, cwareId, "flash_g");
        // 视频地址
        CourseLinkLoader.load(videoUrl, "", new PlayStateListener() {
            @Override
            public void onSuccess(MediaInfo info) {
                // The video result is written only to the SD view; loadUrls does not write the HD
                // view.
                videoSdUrlView.setText("视频地址：" + info.getUrl());
            }

            @Override
            public void onLoaded(MediaInfo info) {
            }

            @Override
            public void onFailure(int code, String message, boolean isActual) {

            }
        });

    }
}
