/*
 * Loading screen that turns the course-ware ids in the "extra_string_array" extra into the next
 * screen. onCreate shows a centered loading view, then requests the course-ware detail over Volley
 * for a signed-in user, or otherwise posts message 9526 after 1000 ms to send the user to login.
 * TransferHandlerCallback calls the package-private methods, and each of them ends by finishing
 * this activity.
 */
package com.obdera.accmobile.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.hlsplayer.entity.ProxyVideo;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.startup.ui.LoadingView;

import support.core.crypto.digest.DigestUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * 视频转换页
 */
public class TransferActivity extends Activity {
    String tag = "TransferActivity";
    String courseId = "";
    /**
     * Element 0 is the course-ware id and element 1 the video id; when the array is not null it
     * must hold at least two items.
     */
    private String[] cwIds = null;
    /**
     * Messages posted here are handled by TransferHandlerCallback.
     */
    Handler handler = new Handler(new TransferHandlerCallback(this));

    /**
     * pkey is the MD5 of user id, course-ware id, formatted time and the stored private key,
     * joined in that order. The random long makes each URL distinct, and with no ids both id
     * parameters are empty strings.
     */
    private void requestVideoDetail() {
        Properties props = ConfigManager.getInstance().getProperties();
        String userId = SessionFacade.getOrgName();
        String time = DateUtil.format(new Date());
        String privateKey = AppPreferences.getInstance()
                .getPreferencePrivateKey();
        Map<String, String> params = new HashMap<String, String>();
        params.put("random", String.valueOf(new Random().nextLong()));
        String videoId = "";
        String cwId = "";
        if (cwIds != null) {
            cwId = cwIds[0];
            videoId = cwIds[1];
        }
        params.put("videoID", videoId);
        params.put("cwID", cwId);
        String info = userId + cwId + time + privateKey;
        String pkey = DigestUtil.md5(info);
        params.put("pkey", pkey);
        params.put("time", time);
        params.put("uid", userId);
        params.put("isMObileClass", "0");
        // The base URL is the courseapi property followed by the CWARE_DETAIL property.
        String url = StringUtils.appendParams(
                props.getProperty("courseapi")
                        + props.getProperty("CWARE_DETAIL"), params);
        StringRequest request = new StringRequest(url,
                new VideoListListener(this), new VideoDetailErrorListener(this));

        // 将StringRequest对象添加入RequestQueue里面
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    final void startActivityWithSubject(String cwID, Class<?> blew) {
        Intent intent = new Intent(this, blew);
        intent.putExtra("subjectId", cwID);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the proxy player with the first video's name and play URL; a null or empty list just
     * finishes.
     */
    final void playFirstVideo(ArrayList<Video> videoList) {
        if (videoList != null && videoList.size() > 0) {
            Video video = videoList.get(0);
            ProxyVideo proxyVideo = new ProxyVideo();
            proxyVideo.setVideoName(video.getVideoName());
            proxyVideo.setVideoUrl(video.getPlayUrl());
            PlayerLauncher.openProxyPlayer(this, null, 1,
                    0, proxyVideo);
        }
        finish();
    }

    final void openMainTab() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("target", 5);
        startActivity(intent);
        finish();
    }

    private void loadExtras() {
        Intent intent = this.getIntent();
        cwIds = intent.getStringArrayExtra("extra_string_array");
        // A signed-out user sees the loading view for 1000 ms before message 9526 opens login.
        if (SessionFacade.isSignedIn()) {
            requestVideoDetail();
        } else {
            handler.sendEmptyMessageDelayed(9526, 1000);
        }
    }

    private void initLoadingLayout() {
        RelativeLayout rl = new RelativeLayout(this);
        LoadingView loadingView = new LoadingView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(lp);
        loadingView.show();
        loadingView.setMessage("正在初始化数据...");
        rl.addView(loadingView);
        setContentView(rl);
    }

    final void finishWithCode() {
        // Starts login with request code 66696, then finishes at once.
        LoginUtils.startLoginForResult(this, 66696);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadingLayout();
        loadExtras();
    }

}
