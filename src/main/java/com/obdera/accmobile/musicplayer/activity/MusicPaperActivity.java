/*
 * Shows a course's lecture notes in a PaperView beside audio playback controls, with day/night and
 * font-size toggles that are stored in PlayerConfig. readIntentExtras loads the video, cware info
 * and flags, derives the theme and font from PlayerConfig, and registers the player receiver;
 * initViews then applies those flags to the controls. Playback runs elsewhere: this screen sends
 * commands through MusicControlHelper and gets loading, progress, position and play state back
 * through playerListener. Each progress update moves the seek bar and scrolls the notes to the
 * paragraph for that time, and tapping a paragraph seeks playback to its time.
 */
package com.obdera.accmobile.musicplayer.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.statistics.StatisticsAgent;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.CwareInfo;
import com.obdera.accmobile.musicplayer.util.ChapterDownloadHelper;
import com.obdera.accmobile.musicplayer.widget.MusicLoadingSeekBar;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.baseui.activity.presenter.BasePresenter;
import com.obdera.classplayer.paper.PaperListener;
import com.obdera.classplayer.paper.PaperView;
import com.obdera.classroom.cwarepackage.util.CwarePackageHelper;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.musicplayer.model.PlayInfo;
import com.obdera.musicplayer.callback.MusicPlayerCallback;
import com.obdera.musicplayer.control.MusicControlHelper;
import com.obdera.musicplayer.reciver.DLMusicReciver;
import com.obdera.player.config.PlayerConfig;
import com.obdera.player.model.MediaInfo;
import com.obdera.player.model.PlayProgress;

import java.util.Map;

import org.simple.eventbus.Subscriber;

public class MusicPaperActivity extends BaseModelActivity{
    private ImageView backView;
    private TextView downloadTagView;
    private TextView dornView;
    private TextView paperSizeView;
    private FrameLayout paperContainer;
    private TextView positionView;
    private MusicLoadingSeekBar seekBar;
    private TextView timeFView;
    private ImageView playView;
    private RelativeLayout titleLayout;
    private Video video;//播放的课件对象
    private CwareInfo cware;//课件信息
    /**
     * Registered in readIntentExtras and unregistered in onDestroy.
     */
    private DLMusicReciver receiver;

    // 是否正在拖动进度条
    private boolean seeking = false;
    // 是否夜间模式
    private boolean nightMode = false;
    //是否是大字
    private boolean largeFont = false;
    //是否正在播放
    private boolean playing = false;
    //是否是下载
    private boolean download = false;
    private PaperView paperView;// 讲义视图

    @Override
    protected void initViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        downloadTagView = (TextView) findViewById(R.id.tv_download_tag);
        dornView = (TextView) findViewById(R.id.tv_dorn);
        paperSizeView = (TextView) findViewById(R.id.tv_paper_size);
        paperContainer = (FrameLayout) findViewById(R.id.paper_view);
        positionView = (TextView) findViewById(R.id.tv_position);
        seekBar = (MusicLoadingSeekBar) findViewById(R.id.tv_seek_bar);
        timeFView = (TextView) findViewById(R.id.tv_time_f);
        playView = (ImageView) findViewById(R.id.iv_play);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        // Theme and font come from the flags readIntentExtras computed, so that method has to have
        // run first.
        if (nightMode) { // 夜间模式
            applyNightTheme();
        } else { // 日间模式
            applyDayTheme();
        }
        // largeFont true calls setSmallFont, which keeps size 130 and largeFont true, and false
        // calls setLargeFont, which keeps 70; the stored size is reapplied, and the label shows
        // the size a tap switches to.
        if (largeFont) {
            setSmallFont();
        } else {
            setLargeFont();
        }
        // The initial icon comes from the "isplaying" extra, and later onPlay or onPause events
        // replace it.
        if(!playing){
            playView.setImageResource(R.drawable.yp_jy_btn_bf);
        }else{
            playView.setImageResource(R.drawable.yp_jy_btn_zt);
        }
        if(video!=null){
            // A download status of 1 shows the tag and any other value hides it; onPrepared later
            // decides this again from the media type.
            if(video.getDownloadStatus()==1){
                downloadTagView.setVisibility(View.VISIBLE);
            }else{
                downloadTagView.setVisibility(View.GONE);
            }
        }
    }

    @Subscriber(tag = "reset_video")
    private void notifyCurrentVideo(Video video) {
        if (video != null) {
            this.video = video;
        }
    }

    @Override
    protected void bindListeners() {
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // Only sends the toggle; the icon changes when the player reports onPlay or
                // onPause.
                MusicControlHelper.playOrPause(MusicPaperActivity.this.context);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the bar's own progress, so both user drags and the setProgress in
                // onPositionChanged keep the position label in step.
                int pos = seekBar.getProgress();
                if (pos >= 0) {
                    positionView.setText(TimeUtil.formatTime(pos));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While seeking is set, onPositionChanged drops incoming positions so the thumb
                // does not jump under the finger.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ClickTracker.onStopTrackingTouch(this, seekBar);
                seeking = false;
                // 得到拖动后的播放位置
                int progress = seekBar.getProgress();
                // The seek is sent only on release, so a whole drag costs one seek.
                MusicControlHelper.seekTo(MusicPaperActivity.this.context,progress);
                reportClick("播放滑块");
            }

        });

        dornView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // The theme methods rewrite PlayerConfig's colors, so the PaperView skin is copied
                // from there after the switch.
                if (nightMode) { // 夜间模式
                    applyDayTheme();
                    reportClick("日间");
                } else { // 日间模式
                    applyNightTheme();
                    reportClick("夜间");
                }
                if (paperView != null) {
                    // 设置视图皮肤
                    paperView.setTextColor(PlayerConfig.getInstance().getTextColor());
                    paperView.setIBackgroundColor(PlayerConfig.getInstance().getBackgroundColor());
                }

            }
        });

        paperSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                if (largeFont) { // 大字模式，要调整成小字

                    setLargeFont();
                    reportClick("缩小字");
                } else { // 小字模式，要调整成大字

                    setSmallFont();
                    reportClick("放大字");
                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                finish();
            }
        });
    }

    @Override
    protected void readIntentExtras() {
        // The video and cware read here are later used to load the notes, so they must be present
        // by then.
        video = (Video) getIntent().getSerializableExtra("video");
        cware = (CwareInfo) getIntent().getSerializableExtra("cware");
        download = getIntent().getBooleanExtra("isdownload",false);
        playing = getIntent().getBooleanExtra("isplaying",false);

        String nightSkin = PlayerConfig.getInstance().getBackgroundColor();
        // Only the two day backgrounds count as day mode; for example "#222222", stored by
        // applyNightTheme, starts the next visit in night mode.
        if ("#ffffff".equals(nightSkin) || "#ecedee".equals(nightSkin)) {
            nightMode = false;
        } else {
            nightMode = true;
        }
        // Size 130 is what setSmallFont stores, so it maps back to largeFont true; any other size,
        // such as 70, gives false.
        if (130 == PlayerConfig.getInstance().getFontSize()) {
            largeFont = true;
        } else {
            largeFont = false;
        }
        IntentFilter filter = MusicControlHelper.getIntentFilter();
        receiver = new DLMusicReciver(playerListener);
        registerReceiver(receiver,filter);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.music_paper_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
    }

    /**
     * Reads the tutorship id and name from the shared bean on every call, builds the statistics
     * params for the notes page, adds the button name and tracks one click event.
     */
    private void reportClick(String clickObject) {
        String tutorshipId = TutorshipInstanceBean.getInstance().getTutorshipId();
        String tutorshipName = TutorshipInstanceBean.getInstance().getTutorshipName();
        Map<String, String> clickStatisticsMap = StatisticsAgent.buildParams("听课讲义", "",
                "", "", tutorshipId,
                tutorshipName);
        clickStatisticsMap.put("按钮名称", clickObject);
        StatisticsAgent.track("APP-点击-功能导航按钮",clickStatisticsMap);
    }


    private MusicPlayerCallback playerListener = new MusicPlayerCallback() {
        @Override
        public void onLoading() {
            // The seek bar stays in its loading state until onPrepared clears it.
            seekBar.setLoading(true);
        }

        @Override
        public void onPositionChanged(int position) {
            // Positions are dropped while the user drags, and the seek sent on release catches up.
            if (seeking) {
                return;
            }
            positionView.setText(TimeUtil.formatTime(position));
            seekBar.setProgress(position);
        }

        @Override
        public void onProgress(PlayProgress progress) {

            // Sets max before onPositionChanged sets the progress, so the position is not clamped
            // against an old duration. The notes are then scrolled to the matching paragraph.
            timeFView.setText(TimeUtil.formatTime(progress.duration));
            seekBar.setMax(progress.duration);
            onPositionChanged(progress.position);
            seekToPosition(progress.position);
        }

        @Override
        public void onMessage(int what, String url) {

            if(video!=null){
                // Same hand-off as on the lock screen: only while a video is known, passing that
                // video.
                ChapterDownloadHelper.getInstance(MusicPaperActivity.this.context).handle(what,url,video);
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onPrepared(PlayInfo info) {
            seekBar.setLoading(false);
            // Media types 1 and 2 show the download tag and other types hide it; a null media info
            // leaves the tag as it was.
            MediaInfo mediaInfo = info.getMediaInfo();
            if(mediaInfo!=null){
                if(mediaInfo.getType()==2||mediaInfo.getType()==1){
                    downloadTagView.setVisibility(View.VISIBLE);
                }else{
                    downloadTagView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPlay() {
            // Play and pause events are reported as clicks whatever started them, not only this
            // screen's button.
            playView.setImageResource(R.drawable.yp_jy_btn_zt);
            reportClick("开始");
        }

        @Override
        public void onPause() {
            playView.setImageResource(R.drawable.yp_jy_btn_bf);
            reportClick("暂停");
        }

        @Override
        public void onIntent(Intent intent) {

        }
    };

    /**
     * 日间模式
     */
    private void applyDayTheme() {
        // 背景色
        PlayerConfig.getInstance().setBackgroundColor("#ffffff");

        // 文字颜色
        PlayerConfig.getInstance().setTextColor("#222222"); // 文字色
        // The controls get the day text color, and the night-mode drawable is set on the toggle.
        dornView.setTextColor(getResources().getColor(R.color.text_paper_day));
        downloadTagView.setTextColor(getResources().getColor(R.color.text_paper_day));
        paperSizeView.setTextColor(getResources().getColor(R.color.text_paper_day));
        // 夜间开关
        setTextDrawable(dornView, R.drawable.nav_yp_btn_yj_n);
        // Reads back the background just stored in PlayerConfig, so the container matches what the
        // PaperView skin will use.
        paperContainer.setBackgroundColor(Color.parseColor(PlayerConfig.getInstance().getBackgroundColor()));

        titleLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        // Setting nightMode last makes the next tap on the toggle choose the night branch; the
        // label names the mode a tap switches to.
        nightMode = false;
        dornView.setText("夜间");
    }

    /**
     * 夜间模式
     */
    private void applyNightTheme() {
        // 背景色
        PlayerConfig.getInstance().setBackgroundColor("#222222");

        // 文字颜色
        PlayerConfig.getInstance().setTextColor("#777777");
        dornView.setTextColor(getResources().getColor(R.color.text_paper_night));
        downloadTagView.setTextColor(getResources().getColor(R.color.text_paper_night));
        paperSizeView.setTextColor(getResources().getColor(R.color.text_paper_night));
        // 夜间开关
        setTextDrawable(dornView, R.drawable.nav_yp_btn_rj_n);
        // Uses the night background just stored, "#222222", for the container.
        paperContainer.setBackgroundColor(Color.parseColor(PlayerConfig.getInstance().getBackgroundColor()));

        titleLayout.setBackgroundColor(Color.parseColor("#222222"));

        // After this, the next toggle tap goes back to day mode, and the label offers "日间".
        nightMode = true;
        dornView.setText("日间");
    }

    /**
     * Stores 130 in PlayerConfig and sets largeFont, so a tap on the size button next calls
     * setLargeFont; the view is resized only if it already exists.
     */
    private void setSmallFont() {
        PlayerConfig.getInstance().setFontSize(130);
        paperSizeView.setText("小字");
        setTextDrawable(paperSizeView, R.drawable.nav_yp_btn_xz_n);
        largeFont = true;

        if (paperView != null) {
            paperView.setFontSize(130);
        }
    }

    /**
     * Stores 70 and clears largeFont, so the next tap calls setSmallFont; readIntentExtras reads
     * any size other than 130 back as small.
     */
    private void setLargeFont() {
        PlayerConfig.getInstance().setFontSize(70);
        paperSizeView.setText("大字");
        setTextDrawable(paperSizeView, R.drawable.nav_yp_btn_dz_n);
        largeFont = false;

        if (paperView != null) {
            paperView.setFontSize(70);
        }
    }

    /**
     * 定位到指定时间点
     */
    public void seekToPosition(int current) {
        // Looks up the paragraph id for the given time in the view's timelist.
        String divId = paperView.getTimelist().getDivId(current);
        // It scrolls only when the id is non-empty and differs from the current paragraph; for
        // example, repeated progress ticks inside one paragraph only increment skipCount.
        if (StringUtil.isNotEmpty(divId) && !divId.equals(paperView.getDivID())) {// 时间点对应新的讲义段落时才定位
            paperView.scrollToDiv(divId);
        } else {
            paperView.skipCount++;
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, unlike the WithIntrinsicBounds
     * variant, so the bounds are set to its minimum size first.
     */
    public void setTextDrawable(TextView tv, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void loadPaperView() {
        setupPaperView();
    }

    private void setupPaperView() {
        // The PaperView is created and loaded once; later calls reuse it and only re-skin,
        // relisten and re-attach it.
        if (paperView == null) {
            paperView = new PaperView(this);
            String paperSaveDir = CwarePackageHelper.getPaperSaveDir(this);
            // 加载讲义-->获得视图引用

            paperView.load(cware.getCwareId(), cware.getCwareUrl(), cware.getCourseId(), video.getVideoID(), video.getDownloadPath(),download?1:0, paperSaveDir);
            // Called right after load on the same view.
            paperView.prepare();
        }

        // Clearing the container first detaches an existing paperView, since addView throws when
        // the view already has a parent.
        paperContainer.removeAllViews();
        paperView.setTextColor(PlayerConfig.getInstance().getTextColor());
        paperView.setIBackgroundColor(PlayerConfig.getInstance().getBackgroundColor());
        paperView.setBasePaperListener(new PaperListener() {
            @Override
            public void onDivClick(String divID) {
                // A tapped paragraph's time is sent as a seek; the thumb moves when the next
                // progress event arrives.
                int position = paperView.getTimelist().getTime(divID);
                MusicControlHelper.seekTo(MusicPaperActivity.this.context,position);
            }
        });

        // 加载讲义-->添加讲义视图
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Refreshed with the current colors before being attached, filling the container.
        paperView.refresh();
        paperContainer.addView(paperView, lp);

    }
}
