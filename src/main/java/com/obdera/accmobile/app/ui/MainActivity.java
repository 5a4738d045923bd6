/*
 * Hosts the app's five bottom tabs as fragments in a pager that cannot be swiped, bound to a fixed
 * indicator bar, and routes launches to a tab from the "target" extra. findViews relies on init
 * having already read the intent extras and the cached tab names and icons, and onNewIntent
 * repeats the tab routing for later intents. onCreate starts an upload service, copies session
 * values into two singleton configs, checks for updates and registers receivers on newer API
 * levels. EventBus handlers, registered in init and unregistered in onDestroy, link the screen to
 * login changes, sharing, tab switching, refresh animations and activity results. Back needs a
 * second press within 3000 ms to stop services and kill the process.
 */
package com.obdera.accmobile.app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.service.AlarmReceiver;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.model.LoginStatus;
import com.obdera.accmobile.login.LoginResult;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.allcatch.UpLoadAllCatchDataService;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.service.SyncService;
import com.obdera.accmobile.cache.tab.BottomTabCache;
import com.obdera.accmobile.app.common.AppFlags;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.common.UserSession;
import com.obdera.accmobile.tracker.TrackerHub;
import com.obdera.accmobile.analytics.AnalyticsInit;
import com.obdera.accmobile.common.utils.ExitTipTracker;
import com.obdera.accmobile.common.utils.NewsJumpHelper;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.accmobile.common.utils.StartupConfigLoader;
import com.obdera.accmobile.common.utils.StartupInitializer;
import com.obdera.accmobile.course.util.SelectorDrawables;
import com.obdera.accmobile.coursefree.activity.CourseFreeMainActivity;
import com.obdera.accmobile.home.activities.AdvertisementH5Activity;
import com.obdera.accmobile.home.entity.BtmConcrolBean;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.message.state.MessageEnabledFlag;
import com.obdera.accmobile.im.ImUtils;
import com.obdera.accmobile.jpush.UnreadMessageController;
import com.obdera.accmobile.webjump.WebJumpHandler;
import com.obdera.accmobile.login.recevier.KickReceiver;
import com.obdera.accmobile.login.ui.ScanLoginConfirmActivity;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.accmobile.home.feeds.HomeFragment;
import com.obdera.accmobile.home.feeds.LiveCourseFragment;
import com.obdera.accmobile.mall.subject.SubjectSelectFragment;
import com.obdera.accmobile.message.view.IndicatorWrapperRelativeLayout;
import com.obdera.accmobile.livegroup.MineFragment;
import com.obdera.accmobile.coursecware.StudyTabFragment;
import com.obdera.accmobile.webjumpapp.entity.WebJumpAppType;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.baseui.share.ShareEvent2;
import com.obdera.dldownload.download.down.DownloadService;
import com.obdera.dlnet.doorman.DoorManController;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.briderix.base.audio.AudioServiceManager;
import com.obdera.startup.update.UpdateChecker;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtil;
import com.obdera.startup.service.UpLoadLogService;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;
import app.log.LogUploader;
import sdk.question.core.config.QuestionLibConfig;
import app.feedback.entity.ShareParams;

/**
 * 主页
 */

public class MainActivity extends BaseAppCompactActivity {

    /**
     * Built-in icon for each tab position, used whenever iconDrawables has no cached entry for
     * that position. getView indexes this array and tabNames by the same position, so both must
     * keep five entries.
     */
    private int[] iconResIds = {R.drawable.main_home,
            R.drawable.main_mall, R.drawable.main_study_2,
            R.drawable.main_livecourse_2, R.drawable.main_mine_2};
    /**
     * Its length is the pager's page count (see getCount). checkLocalBottomImgAndName may replace
     * entries from the cache, and an empty entry makes getView hide the label and center the icon.
     */
    String[] tabNames = {"首页", "商城", "学习", "直播", "我的"};
    /**
     * Updated when findViews and onNewIntent route to a tab. A target of 5 is stored as 2, and
     * other values above 5 are stored without moving the pager.
     */
    int currentIndex = 0;  //当前的tab页面
    /**
     * Put back on stopAnimView when stopAnim finds no animation object to cancel.
     */
    Drawable defaultDrawable;
    /**
     * Holds only the most recently started refresh rotation. stopAnim cancels it and nulls it, so
     * a second stop falls through to clearing stopAnimView instead.
     */
    public Animation animation;
    /**
     * Keyed by tab position 0 to 4. Filled only when both the normal and the selected cached
     * bitmaps load for that position, and its presence is what picks the cached icon over
     * iconResIds.
     */
    Map<Integer, Drawable> iconDrawables = new HashMap<Integer, Drawable>();
    /**
     * Normal-state bitmap for the same positions as iconDrawables. Both maps are written together,
     * and calcIVSize reads this bitmap's pixel size.
     */
    private Map<Integer, Bitmap> iconBitmaps = new HashMap<Integer, Bitmap>();
    public View bottomView;
    public FixedIndicatorView indicatorView;
    /**
     * Created in findViews. handleBottomIconRefresh, onNewIntent and setIndex all dereference it,
     * so they depend on findViews having run.
     */
    private IndicatorPagerBinder indicatorHelper;
    private MainPagerAdapter pagerAdapter;
    /** target that activity should go to */
    private int targetIndex = 0;
    /**
     * getItem overwrites this and secCategoryName from preferences, so the values init reads from
     * the intent never reach the fragments.
     */
    private String secCategoryId; // 二级科目ID
    private String secCategoryName; // 二级科目名称
    /**
     * 为1时显示登录
     */
    private int toTag;
    // 全量数据上传服务
    private Intent serviceIntent;
    /**
     * Requested only on the channel-activation path in updateUI when no IMEI has been stored yet.
     */
    private final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
    public boolean ready = false;

    /**
     * View that handleBottomIconRefresh spins while a tab refreshes.
     */
    ImageView bottomIconView;
    ImageView stopAnimView;
    List<BtmConcrolBean> bottomControls;


    /**
     * 根据下载的图片计算所占空间
     */
    final void calcIVSize(Bitmap bitmap, ImageView bottomIconView, int size, int whichIcon) {

        // The bitmap is treated as a 2x asset, so its natural on-screen size is pixels * density /
        // 2. The dp limit passed in as size is converted to pixels the same way.
        float density = MainActivity.this.getResources().getDisplayMetrics().density;
        // getView passes 30 dp when the tab shows a label and 50 dp when it shows only an icon.
        float maxBottomAreaHeight = size * density; //底部tab区域最大界限
        boolean useImgHeightAsRealHeight = true; //是否是以图片的原始大小作为图标大小的基准

        // A bitmap exactly 98 pixels high switches the limit to 50 dp, whatever size the caller
        // passed.
        if (bitmap.getHeight() == 98) {
            size = 50;
            maxBottomAreaHeight = size * density;
        }

        // Example: density 3 and size 30 give a limit of 90 px. An 80 px high bitmap would display
        // at 80 * 3 / 2 = 120 px, which is over the limit, so it is drawn at 90 px instead.
        if (bitmap.getHeight() * density / 2 > maxBottomAreaHeight) //缩放
        {
            useImgHeightAsRealHeight = false;
        }


        float targetRealHeight = useImgHeightAsRealHeight ? bitmap.getHeight() * density / 2 : size * density;
        int widthSub = 0;
        // Position 3 loses 60 px of width, but only when the width cap below applies.
        if (whichIcon == 3) {
            widthSub = 60;
        }

        // Width is capped at one fifth of the screen width, one slot per tab. Example: on a 1080
        // px wide screen the cap is 216 px, or 156 px for position 3; a narrower image keeps its
        // natural width.
        float targetRealWidth = bitmap.getWidth() * density / 2
                > ScreenUtil.getScreenWidth(this) / 5 ?
                ScreenUtil.getScreenWidth(this) / 5 - widthSub
                : bitmap.getWidth() * density / 2;

        // Height and width are capped separately, so the box can change the aspect ratio. getView
        // then sets FIT_CENTER so the image keeps its proportions inside the box.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) targetRealWidth, (int) targetRealHeight);

        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        bottomIconView.setLayoutParams(lp);

    }

    private void checkCourseGuide() {
        SessionPrefs singleInstance = SessionPrefs.getInstance();
        // The flag defaults to true, so only the first call ever opens guide "2". It is stored as
        // false before the guide is started, so the guide is not shown again even if it fails to
        // open.
        boolean isFirstCourse = singleInstance.getBoolean("IS_SHOW_COURSE", true);
        if (isFirstCourse) {
            singleInstance.putBoolean("IS_SHOW_COURSE", false);
            ImageGuideActivity.start(this, "2");
            // Zero enter and exit animations make the guide appear on top with no transition.
            overridePendingTransition(0, 0);
        }
    }


    /**
     * 检查下载路径是否存在,如果不存在的话显示提示对话框
     */
    private void checkDownloadPath() {
        // Any failure while resolving or checking the path is only printed, so startup goes on
        // either way.
        try {
            // 读取下载地址
            String downloadPath = DownloadPathResolver.getDownloadPath();
            // 如果下载原地址不存在则弹出一个对话框
            if (!StringUtils.isNotEmpty(downloadPath)
                    || !new File(downloadPath).exists()) {
                // Stays empty when there is no external storage, and in that case nothing is reset
                // and no dialog is shown.
                String cdStr = "";
                ConfigManager util = ConfigManager.getInstance();
                // 找到存放下载缓存的目录
                Properties config = util.getProperties();
                // 如果有sdcard
                if (StorageUtils.hasExternalStorage()) {
                    String subDownLoadPath = config.getProperty("downloadpath");
                    cdStr = Environment.getExternalStorageDirectory().getPath()
                            + File.separator + subDownLoadPath;
                }
                if (StringUtils.isNotEmpty(cdStr)) {
                    // 设定下载路径.
                    DownloadSettings.getInstance().setDownloadPath(cdStr);
                    AlertDialog builder = new AlertDialog.Builder(this).create();
                    builder.setTitle("原默认下载路径出现问题,已经自动为您切换默认下载路径为" + cdStr);
                    builder.setButton("知道了", new MainDialogCancelListener(this));
                    builder.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查首页教程是否显示 检查首页导航是否显示
     */
    final void checkHomeGuide() {
        SessionPrefs singleInstance = SessionPrefs.getInstance();

        // Same one-time pattern as the other guide checks: the flag is cleared first, then home
        // guide "0" opens with no transition.
        boolean isFirstHome = singleInstance.getBoolean("IS_SHOW_HOME_NEW", true);
        if (isFirstHome) {
            singleInstance.putBoolean("IS_SHOW_HOME_NEW", false);
            ImageGuideActivity.start(this, "0");
            overridePendingTransition(0, 0);
        }

    }

    /**
     * 检查我的教程是否显示 检查我的导航是否显示
     */
    private void checkMeGuide() {
        SessionPrefs singleInstance = SessionPrefs.getInstance();
        // One-time "me" guide "4", using the same clear-then-show order.
        boolean isFirstMe = singleInstance.getBoolean("IS_SHOW_ME", true);
        if (isFirstMe) {
            singleInstance.putBoolean("IS_SHOW_ME", false);
            ImageGuideActivity.start(this, "4");
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 读取本地缓存的底部tab名称和图片
     */
    private void checkLocalBottomImgAndName() {

        // Runs for five fixed positions, matching the five entries of tabNames and iconResIds.
        for (int i = 0; i < 5; i++) {

            //底部tab名称缓存
            String s = BottomTabCache.getTabName(i);

            // "nocache" keeps the built-in name. A cached empty string or the literal text "null"
            // clears the name, which makes getView show the icon alone.
            if (!"nocache".equals(s)) {
                if (StringUtils.isEmpty(s) || "null".equals(s)) {

                    tabNames[i] = "";
                } else {
                    tabNames[i] = s;
                }
            }
            //底部tab图片缓存
            Bitmap bitmap = com.obdera.accmobile.home.utils.ImageLoader.loadBottomIcon(this, i, true);

            // The icon is used only when both the normal and the selected bitmaps load, so that
            // the selector has both states.
            Bitmap selectedBitmap = com.obdera.accmobile.home.utils.ImageLoader.loadBottomIcon(this, i, false);
            if (bitmap != null && selectedBitmap != null) {
                // The selected bitmap is supplied for both of the last two selector states.
                Drawable drawable = SelectorDrawables.createBitmapSelector(bitmap, selectedBitmap, selectedBitmap);

                if (drawable != null) {
                    // Bounds use the raw bitmap pixel size; the view's on-screen size is set
                    // separately by calcIVSize.
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

                    // This is the only place either map is written, so a position present in one
                    // is present in the other.
                    iconDrawables.put(i, drawable);
                    iconBitmaps.put(i, bitmap);
                }

            }


        }

    }

    /**
     * 检查App升级
     */
    private void checkUpdate() {
        // When the device-check flag is set, the update check is skipped entirely.
        if (AppFlags.deviceCheck) {
            return;
        }
        UpdateChecker updateMgr = new UpdateChecker(MainActivity.this,
                "splash");
        // Without a network the check is simply skipped; nothing retries it later in this class.
        if (NetworkUtil.isNetworkAvailable(context)) {
            updateMgr.check(new MainUpdateCallback(this));
        }
    }

    //从网络获取底部图标
    final void getBottomImgFromNet() {
        // The callback receives this activity so it can apply the downloaded tab images to it.
        PayOrderLoader.getInstance().getBottomList(new BottomImgCallback(this));
    }

    private void getDoorManServiceTime() {
        // The service-time request is made only when a network is available.
        if (NetworkUtil.isNetworkAvailable(this)) {
            DoorManController doorManController = new DoorManController();
            doorManController.requestServiceTime();
        }
    }

    /**
     * 获取新的未读消息
     */
    private void getMesssageDate() {
        // Unread messages are fetched only for a signed-in user. updateUI and the login event both
        // call this.
        if (SessionFacade.isSignedIn()) {
            UnreadMessageController<Object> controller = new UnreadMessageController<Object>();
            controller.request();
        }
    }

    /**
     * 处理底部图标刷新
     */
    final void handleBottomIconRefresh(RefreshEvent e, int position, String tip) {
        // Acts only when the refreshed position is the visible tab. The event is tagged with the
        // tip so that refresh handlers can tell it apart.
        if (indicatorHelper.getCurrentItem() == position) {
            e.setTag(tip);
            // Spins the cached selector drawable if there is one, otherwise the built-in icon of
            // the current item, which here equals position.
            if (iconDrawables.get(position) != null) {
                startAnim(bottomIconView, 0, iconDrawables.get(position), true);
            } else {
                startAnim(bottomIconView, iconResIds[indicatorHelper.getCurrentItem()],
                        null, false);
            }
        }
    }

    /**
     * 处理底部菜单
     */
    final void handleMenu(ImageView bottomIconView,
                          TextView bottomTitleView, BtmConcrolBean c, LinearLayout ll) {
        // Loading starts only when both the normal and the selected image URLs are present. The
        // loading runs on its own thread, off the UI thread.
        if (c != null && !StringUtils.isEmpty(c.getImg())
                && !StringUtils.isEmpty(c.getSelimg())) {
            new BottomImageLoadThread(this, c, bottomTitleView, bottomIconView, ll).start();
        }
    }

    @Override
    protected void release() {
        // Stops the download service whenever the base class calls release.
        Intent intent = new Intent(this, DownloadService.class);
        this.stopService(intent);
    }

    private void initAllCatchUpLoadService() {
        try {
            // 开启全量日志上传服务
            serviceIntent = new Intent(this.getApplicationContext(),
                    UpLoadAllCatchDataService.class);
            this.startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBrideRixLibExtraData() {
        // Copies the current session and preference values into the UserSession singleton, once,
        // from onCreate.
        UserSession.getInstance().setUserName(SessionFacade.getOrgName());
        UserSession.getInstance().setSessionToken(SessionFacade.getSessionToken());
        UserSession.getInstance().setAccount(AppPreferences.getInstance().getBdpUuid());
        UserSession.getInstance().setSchoolId(AppPreferences.getInstance().getOpenId());
    }

    private void initQuestionLibExtraData() {
        // Same session values as initBrideRixLibExtraData, copied into the question library
        // config.
        QuestionLibConfig.getInstance().setUid(SessionFacade.getOrgName());
        QuestionLibConfig.getInstance().setSid(SessionFacade.getSessionToken());
        QuestionLibConfig.getInstance().setBdpUuid(AppPreferences.getInstance().getBdpUuid());
        QuestionLibConfig.getInstance().setOpenId(AppPreferences.getInstance().getOpenId());
    }

    private ArrayList<BroadcastReceiver> receivers;

    private void initReceivers() {
        try {
            // Below API 25 nothing is registered. unregisterReceivers makes the same check, so the
            // two stay in step.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N_MR1) {
                return;
            }
            // Every receiver registered here is added to this list, so unregisterReceivers can
            // undo each one.
            receivers = new ArrayList<>();
            KickReceiver kickReceiver = new KickReceiver();
            IntentFilter kickFilter = new IntentFilter();
            kickFilter.addAction("android.intent.action.BRAOADCAST_ACTION_KICK");
            kickFilter.addAction("android.intent.action.BRAOADCAST_ACTION_WARNING");
            // Priority affects only ordered broadcasts, placing this receiver early among the
            // receivers for these actions.
            kickFilter.setPriority(1000);
            registerReceiver(kickReceiver, kickFilter);
            receivers.add(kickReceiver);

            AlarmReceiver alarmReceiver = new AlarmReceiver();
            IntentFilter bootFilter = new IntentFilter();
            bootFilter.addAction("android.intent.action.BOOT_COMPLETED");
            // Registered at runtime, this receiver gets these broadcasts only while this activity
            // keeps it registered.
            registerReceiver(alarmReceiver, bootFilter);
            receivers.add(alarmReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setContentView() {
        // The download-path check, the one-time home guide and the ad screen all run right after
        // the layout is set, before the views are looked up.
        setContentView(R.layout.act_main);
        // 判断下载路径是否存在
        checkDownloadPath();
        //检查是否显示首页引导层
        checkHomeGuide();
        this.joinAd();

        StartupInitializer.init();
        StartupConfigLoader.load();
    }

    @Override
    protected void findViews() {
        bottomView = findViewById(R.id.include);
        indicatorView = (FixedIndicatorView) findViewById(R.id.main_tab);

        // The normal and theme colors are handed to the title provider, which recolors tab labels
        // as the selection changes.
        int normalItem = ContextCompat.getColor(this, R.color.main_bottom_default_text_color);

        int primary = ContextCompat.getColor(this, R.color.theme_color);

        MainTabTitleProvider colorBar = new MainTabTitleProvider(this);
        colorBar.setColors(normalItem, primary);

        indicatorView.setOnTransitionListener(colorBar);

        SViewPager viewPager = (SViewPager) findViewById(R.id.main_pager);
        // Swiping is off, so tabs change only through the indicator or through code.
        viewPager.setCanScroll(false);
        // A limit of 4 keeps all five fragments alive once they have been created.
        viewPager.setOffscreenPageLimit(4);

        indicatorHelper = new IndicatorPagerBinder(
                indicatorView, viewPager);

        pagerAdapter = new MainPagerAdapter(
                getSupportFragmentManager());
        indicatorHelper.setAdapter(pagerAdapter);
        // Tab-change and re-tap listeners both hold this activity, so they can drive the icon
        // animation and the guides.
        indicatorHelper.setOnIndicatorPageChangeListener(new MainTabSelectListener(this));
        indicatorView.setOnItemRefreshLisenter(new MainIndicatorTabListener(this));

        // A target of 5 is not a real tab. It opens the course center activity on top, while
        // moving the pager to tab 2 and recording currentIndex as 2. Any other target above 4 is
        // ignored by the pager but is still stored in currentIndex.
        if (targetIndex != 0) {
            if (targetIndex == 5) {
                // 选课中心
                currentIndex = 2;
                indicatorHelper.setCurrentItem(2, false);

                Intent freecourseIntent = new Intent(
                        MainActivity.this,
                        CourseFreeMainActivity.class);
                freecourseIntent.putExtra("title", "选课中心");
                startActivity(freecourseIntent);

            } else {
                if (indicatorHelper.getCurrentItem() != targetIndex
                        && targetIndex <= 4) {
                    indicatorHelper.setCurrentItem(targetIndex, false);
                }
                // Landing on the study tab also notifies subscribers through "course_change".
                if (targetIndex == 2) {
                    EventBus.getDefault().post(0, "course_change");
                }
                currentIndex = targetIndex;
            }

        } else {
            // The login screen opens only for a plain launch with no target and to_tag equal to 1.
            if (toTag == 1) {
                // 需要显示登录
                LoginUtils.startLogin(this);
            }
        }
    }

    @Subscriber(tag = "main_go_index")
    public void goIndex(int index) {
        // setIndex ignores any index outside 0 to 4.
        setIndex(index);
    }

    @Override
    protected void init() {
        Intent intent = this.getIntent();
        if (null != intent) {
            // A missing extra means 0, the home tab, in which case findViews takes the login
            // branch.
            targetIndex = intent.getIntExtra("target", 0);
            toTag = intent.getIntExtra("to_tag", 0);
            secCategoryId = intent.getStringExtra("secCategoryID");
            secCategoryName = intent.getStringExtra("secCategoryName");
        }
        // Registration happens here and unregistration in onDestroy, so the @Subscriber methods
        // receive events only between those two calls.
        EventBus.getDefault().register(this);
        // The cache is read before findViews so that getView can already use the cached names and
        // icons.
        checkLocalBottomImgAndName();

    }

    public void joinAd() {
        boolean joinAd = AppPreferences.getInstance().isJoinAd();
        String url = AppPreferences.getInstance().getAdDetailsUrl();
        // The ad page opens only when the join flag is set and a non-empty URL is stored.
        if (joinAd && !StringUtil.isEmpty(url)) {
            Intent it = new Intent(this, AdvertisementH5Activity.class);
            it.putExtra("h5Url", url);
            startActivity(it);
        }
    }

    /**
     * 下面是activityResult的处理方式
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including a null data intent, is wrapped and posted on
        // "activityresult_callback" for subscribers.
        LoginResult event = new LoginResult();
        event.setIntent(data);
        event.setRequestCode(requestCode);
        event.setResultCode(resultCode);
        EventBus.getDefault().post(event, "activityresult_callback");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The upload service starts and the session values are copied before the update check and
        // receiver registration below.
        initAllCatchUpLoadService();
        initQuestionLibExtraData();
        initBrideRixLibExtraData();
        getDoorManServiceTime();

        // Makes the status bar transparent with dark icons; onDestroy releases this instance.
        ImmersionBar.with(this).transparentStatusBar()
        .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true,0.1f).init();


        checkUpdate();
        TrackerHub.submit(1, null);
        // Receivers are registered last; unregisterReceivers undoes this step in onDestroy.
        initReceivers();
    }

    @Override
    protected void onDestroy() {
        // The cleaner's running flag is cleared first, before the rest of teardown.
        DownloadManager.DownloadCleaner.setRunning(false);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Uses the intent saved by initAllCatchUpLoadService.
        this.stopService(serviceIntent);
        // Main state "0" is written on destroy.
        AppPreferences.getInstance().setMainState("0");

        //释放ImmersionBar，否则泄漏
        ImmersionBar.with(this).destroy();
        // Safe to reach twice, since pressAgainExit calls onDestroy directly; the receiver list is
        // nulled after the first pass.
        unregisterReceivers();

    }

    @Subscriber(tag = "refresh_end")
    public void onEventMainThread(RefreshEvent e) {
        // The event's own tag must also be "refresh_end"; only then does the current tab's
        // animation stop.
        if ("refresh_end".equals(e.getTag())) {
            stopAnim(currentIndex);
        }
    }

    @Subscriber(tag = "tag_hvae_unread_main_tab")
    public void onEventMainThread(MessageEnabledFlag message) {
    }

    @Subscriber(tag = "tag_login_and_logout")
    public void onEventMessageDate(LoginStatus loginStatus) {
        // On login this fetches unread messages and sets the log uploader's user values. On logout
        // it clears IM data and posts an empty Bundle so that push message data is updated.
        if (loginStatus.isLoggedIn()) {
            getMesssageDate();
            String org = SessionFacade.getOrgName();
            LogUploader.getInstance().setUserId(org);
            LogUploader.getInstance().setUserName(SessionFacade.getUserGrade());
        } else {
            ImUtils.clearData();
            EventBus.getDefault().post(new Bundle(),
                    "updata_jpush_data_message");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. Subscribers get "main_cancel" and the message-launch flag is
        // cleared before the double-press check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(0, "main_cancel");
            AppPreferences.getInstance().setMessageLaunchGo(false);
            pressAgainExit();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra means 0, the home tab.
            int newTargetIndex = intent.getIntExtra("target", 0);
            // Here target 5 moves the pager to tab 2, as findViews does.
            if (newTargetIndex == 5) {
                // 选课中心
                currentIndex = 2;
                indicatorHelper.setCurrentItem(2, false);

                Intent freecourseIntent = new Intent(
                        MainActivity.this,
                        CourseFreeMainActivity.class);
                freecourseIntent.putExtra("title", "选课中心");
                startActivity(freecourseIntent);

            } else {
                // For targets 0, 1 and 3, the method returns early if that tab is already showing,
                // so currentIndex is left unchanged.
                if (newTargetIndex == 0) {
                    if (indicatorHelper.getCurrentItem() == newTargetIndex) {
                        return;
                    }
                    if (newTargetIndex > 4) {
                        return;
                    }
                    indicatorHelper
                            .setCurrentItem(newTargetIndex, false);
                } else if (newTargetIndex == 1) {
                    if (indicatorHelper.getCurrentItem() == newTargetIndex) {
                        return;
                    }
                    if (newTargetIndex > 4) {
                        return;
                    }
                    indicatorHelper
                            .setCurrentItem(newTargetIndex, false);
                } else if (newTargetIndex == 3) {
                    // 直播
                    if (indicatorHelper.getCurrentItem() == newTargetIndex) {
                        return;
                    }
                    if (newTargetIndex > 4) {
                        return;
                    }
                    indicatorHelper
                            .setCurrentItem(newTargetIndex, false);

                } else {
                    // Targets 2 and 4, and other values, move the pager only when the value is 4
                    // or less and differs from the current tab. Unlike the branches above, they
                    // always update currentIndex.
                    if (indicatorHelper.getCurrentItem() != newTargetIndex
                            && newTargetIndex <= 4) {
                        indicatorHelper
                                .setCurrentItem(newTargetIndex, false);
                    }

                    if (newTargetIndex == 2) {
                        EventBus.getDefault().post(0, "course_change");
                    }
                }
                currentIndex = newTargetIndex;
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending web jump takes priority; the check-from value is looked at only when no jump
        // is pending.
        if (WebJumpAppType.getInstance().isJumpFlag()) {
            WebJumpHandler.handleJump(this);
        } else {
            String checkForm = SessionFacade.getCheckFrom();
            switch (checkForm) {
                case "news":
                    NewsJumpHelper.open(this);
                    break;
                case "pcBrowser":
                    //二维码登录
                    Intent intent = new Intent(this, ScanLoginConfirmActivity.class);
                    startActivity(intent);
                    // Only "pcBrowser" is cleared after use, so the scan-login confirm screen
                    // opens once; "news" is not cleared here.
                    SessionFacade.setCheckFrom("");//check用完了置为空
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscriber(tag = "JS_SHARE")
    public void shareSuccessCallBack(ShareEvent2 resp) {
        // Passes the share event to the configured share handling.
        ShareHelper.shareByConfig(resp);
    }

    /**
     * 分享消息bean
     *
     * @param params 通过url获取的分享参数
     */
    @Subscriber(tag = "start_share")
    public void startShare(ShareParams params) {
        ShareMessage message = new ShareMessage();
        message.setContent(params.getSubtitle());
        message.setTitle(params.getContent());
        message.setUrl(params.getTitle());
        // The share position is set before dispatching the share.
        AppPreferences.getInstance().setSharePosition("问题");
        //缓存分享成功请求所需用到的id
        String id = params.getTitle() == null ? "" : params.getTitle();
        AppPreferences.getInstance().setShareContentUrl(id);
        ShareHelper.dispatchShare(params.getActivity(), message,
                "share_web");
    }

    @Override
    protected void updateUI() {
        // All of this runs only when a network is available.
        if (NetworkUtil.isNetworkAvailable(this)) {
            new MainBottomImgCallback(this).requestToken(this, "1");
            // 获取新信息

            getMesssageDate();
            String activationFlag = AppPreferences.getInstance().getKuaishouHasActivate();

            // Channel activation runs only for one specific channel value, and only while no
            // activation flag has been stored.
            boolean kuaishouFromChannel = "wxkuaishou".equals(AppInfoUtils.getChannel(this));
            if (kuaishouFromChannel && StringUtils.isEmpty(activationFlag)) {
                //获取到了渠道号，且没激活过快手
                String imei = AppPreferences.getInstance().getDeviceIdImei();
                // With no stored IMEI, the phone-state permission is requested and the callback
                // continues from there. Otherwise activation is reported at once.
                if (StringUtils.isEmpty(imei)) {
                    //获取权限再进行请求
                    final String text = context.getString(R.string.permission_read_phone_state);
                    PermissionRequester.request((Activity) context,
                            new PhoneStatePermissionCallback(this),
                            text,
                            permissions);
                } else {
                    kuaiShouActivation(imei);
                }
            }

        }

    }


    /**
     * 上报快手激活
     */
    final void kuaiShouActivation(String imei) {
        // Logs the IMEI, then reports activation with a subscriber that holds this activity.
        Logger.log("kuaishou_activation_imei", imei);
        PayOrderLoader.getInstance().ksActive(imei,
                new MainLoginSubscriber(this));
    }

    private void pressAgainExit() {
        // A second back press within 3000 ms of the first exits; otherwise a toast is shown and
        // the tip is tracked.
        if (ExitTimerUtils.isPressedAgain(3000)) {
            // The hotfix status is reported only when the code is not -1.
            if (SophixStubApplication.lastStatusCode != -1) {
                HashMap<String, String> hotfixCodeMap = new HashMap<>(1);
                hotfixCodeMap.put("code", String.valueOf(SophixStubApplication.lastStatusCode));
                AnalyticsInit.reportEvent("hotfix", hotfixCodeMap);
            }
            // 关程序
            Intent downloadIntent = new Intent(this, DownloadService.class);
            // Download, sync and log-upload services, the network cache checker and the audio
            // service are all stopped before the app exit.
            this.stopService(downloadIntent);// 停止下载缓存服务
            this.stopService(new Intent(this, SyncService.class));
            Intent upLoadService = new Intent(this, UpLoadLogService.class);
            this.stopService(upLoadService);
            NetworkCacheChecker.stop();
            // 释放音频服务
            AudioServiceManager.getInstance().stop();
            AudioServiceManager.getInstance().stopService(this);

            ((ModelApplication) this.getApplication()).exitApp();
            // onDestroy is called directly so that its cleanup runs before the process is killed.
            onDestroy();
            PackageInfoUtil.killProcess(this);
        } else {
            ToastUtil.showToast(ModelApplication.getAppContext(),
                    R.string.press_again_exit_app, 0);
            ExitTipTracker.track();
        }
    }

    /**
     * 切换到指定的tab页面
     *
     * @param targetIndex
     */
    public void setIndex(int targetIndex) {
        // Accepts only 0 up to tabNames.length - 1, and moves both the indicator and the pager.
        if (null != indicatorView && null != tabNames && targetIndex >= 0
                && targetIndex < tabNames.length) {
            indicatorView.setCurrentItem(targetIndex);
            indicatorHelper.setCurrentItem(targetIndex, false);
        }

    }

    /**
     * 设置监听器
     */
    @Override
    protected void setListeners() {

        // Sets a process-wide RxJava error handler, replacing any handler set before.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new ReplayDataCallback(this));
    }


    private void startAnim(ImageView view, int _resId, Drawable d, boolean isdrawable) {

        // A fresh animation is loaded on each call and replaces the field, so stopAnim can cancel
        // only the latest one.
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate_refresh);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);

        // The listener gets both the drawable and the resource id; isdrawable decides which of the
        // two it uses.
        animation.setAnimationListener(new ImageFadeListener(this, view, isdrawable, d, _resId));

        view.startAnimation(animation);

    }

    /**
     * 停止动画
     */
    final void stopAnim(int currentIndex) {

        // Cancels and forgets the held animation. Only when none is held does it clear
        // stopAnimView and restore defaultDrawable.
        if (animation != null) {

            animation.cancel();
            animation = null;

        } else {

            if (stopAnimView != null) {
                stopAnimView.clearAnimation();
                stopAnimView.setImageDrawable(defaultDrawable);
            }

        }

    }

    /**
     * 跳转到主页
     */
    public static void startMainActivity(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        // The "target" extra is read by init on a new instance and by onNewIntent on a reused one.
        intent.putExtra("target", index);
        context.startActivity(intent);
    }

    /**
     * 跳转到主页，并添加指定的Intent flag
     *
     */
    public static void startMainActivity(Context context, int index, int flag) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("target", index);
        // Lets callers pick the launch flags, and with them whether an existing instance receives
        // onNewIntent.
        intent.addFlags(flag);
        context.startActivity(intent);
    }

    /**
     * Supplies one fragment per tab position and builds each tab's bottom view from tabNames and
     * the icon caches.
     */
    public class MainPagerAdapter extends
            IndicatorPagerBinder.IndicatorFragmentPagerAdapter {

        /**
         * 当调用notifyDataSetChanged时判断是否刷新
         */
        private boolean needsRefresh = false;// 定义一个标记，当确定何时刷新时改为true

        private LayoutInflater inflater ;

        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        /********* judge update ***********/
        @Override
        public int getItemPosition(Object object) {

            // Returning POSITION_NONE makes the pager drop and recreate its fragments on
            // notifyDataSetChanged; otherwise the default position lookup applies.
            if (needsRefresh) { // 需要刷新时返回POSITION_NONE（-2）
                return PagerAdapter.POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // Reads the category from preferences on every call and overwrites the activity
            // fields, so every fragment built here gets the stored category.
            secCategoryId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
            secCategoryName = AppPreferences.getInstance().getTutorshipCourseSecCategoryName();
            bundle.putString("secCategoryID", secCategoryId);
            bundle.putString("secCategoryName", secCategoryName);
            // Positions 0 to 4 map to home, mall, study, live and mine; any other position returns
            // null.
            switch (position) {
                case 0:
                    // home
                    fragment = HomeFragment.newInstance(bundle);
                    break;
                case 1:
                    //商城
                    fragment = SubjectSelectFragment.newInstance(bundle);

                    break;
                case 2:
                    //学习课程
                    fragment = new StudyTabFragment<>();
                    break;
                case 3:
                    //直播课程
                    fragment = new LiveCourseFragment<>();
                    break;
                case 4:
                    // 个人中心
                    fragment = new MineFragment();

                    break;
                default:
                    return null;
            }
            return fragment;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            IndicatorWrapperRelativeLayout customView;

            // A new view is inflated on every call, and convertView is not reused.
            customView = (IndicatorWrapperRelativeLayout) inflater.inflate(R.layout.item_bottom_view,
                    container, false);

            LinearLayout contain = (LinearLayout) customView
                    .findViewById(R.id.ll_contain);
            TextView textView = (TextView) customView
                    .findViewById(R.id.tv_main_bottom_title);

            ImageView iconView = (ImageView) customView.findViewById(R.id.item_main_imageroom);


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // With a label, the icon limit is 30 dp and the content is aligned to the bottom.
            // Without a label, the limit is 50 dp, the content is centered and the text is hidden.
            if (!StringUtils.isEmpty(tabNames[position])) {
                textView.setVisibility(View.VISIBLE);

                textView.setText(tabNames[position]);
                // The size is computed only when both caches have an entry for this position.
                if (iconDrawables.get(position) != null && iconBitmaps.get(position) != null) {
                    calcIVSize(iconBitmaps.get(position), iconView, 30, position);
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                contain.setLayoutParams(layoutParams);

            } else {

                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                contain.setLayoutParams(layoutParams);
                if (iconDrawables.get(position) != null && iconBitmaps.get(position) != null) {
                    calcIVSize(iconBitmaps.get(position), iconView, 50, position);
                }
                textView.setVisibility(View.GONE);

            }

            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Shows the cached normal bitmap, not the selector drawable, or falls back to the
            // built-in resource.
            if (iconDrawables.get(position) != null) {

                iconView.setImageBitmap(iconBitmaps.get(position));

            } else {

                iconView.setImageResource(iconResIds[position]);
            }

            // The wrapper keeps a reference to the label it was built with.
            customView.setTextView(textView);

            return customView;
        }

        @Override
        public int getCount() {
            // The page count follows tabNames, so both arrays must stay in step with getItem's
            // five cases.
            return tabNames.length;
        }

    }

    private void unregisterReceivers() {
        try {
            // Mirrors the API-level check in initReceivers, since nothing was registered below API
            // 25.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N_MR1) {
                return;
            }
            if (receivers == null) {
                return;
            }
            for (BroadcastReceiver receiver : receivers) {
                if (receiver != null) {
                    unregisterReceiver(receiver);
                }
            }

            // Nulling the list makes any later call return early, so no receiver is unregistered
            // twice.
            receivers = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }


}
