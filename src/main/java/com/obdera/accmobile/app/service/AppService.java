/*
 * Runs the app's one-time startup work on an IntentService worker thread. Each delivered intent
 * calls initAll, which sets up these in a fixed order: skin cache, network handshake, SD-card
 * folders, analytics, image loader, upload manager, analytics SDK, emoji parsing, crash reporting,
 * push, site suffix and downloader. Most steps configure process-wide singletons that the rest of
 * the app then uses. The network step is skipped when no network is available. The storage step
 * creates folders and opens the app logger only when external storage is mounted.
 */
package com.obdera.accmobile.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.ui.SplashActivity;
import com.obdera.accmobile.base.analytics.AnalyticsManager;
import com.obdera.accmobile.base.analytics.AnalyticsSetup;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.ebook.utils.SiteSuffixReader;
import com.obdera.accmobile.chat.util.EmojiParser;
import com.obdera.accmobile.im.ImInitializer;
import app.skin.manager.SkinManager;
import com.obdera.datamanager.UploadManager;
import com.obdera.datamanager.storage.AnalysisPrefs;
import com.obdera.dldownload.download.down.DownloadManagerHelper;
import com.obdera.dlnet.doorman.DoormanInitRequest;
import com.obdera.dlnet.doorman.PublicKeyRequest;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.Properties;

import lib.edu.common.support.config.PropertiesLoader;
import lib.edu.common.support.logging.DLLogger;
import lib.edu.common.support.logging.LogPrinter;

/**
 * 程序初始化服务（初始化核心对象）
 * <p>
 * 1.要注册崩溃处理（未处理异常）
 * 2.创建所有sdcard文件夹
 */
public class AppService extends IntentService {

    /**
     * Default constructor used by the system; it names the IntentService worker thread
     * "AppService".
     */
    public AppService() {
        this("AppService");
    }

    public AppService(String name) {
        super(name);
    }

    /**
     * Logging and the upload URL are set before init, so they are in place when the analytics SDK
     * starts with the app key and channel id from AppInfoUtils; the app's own event trackers are
     * initialized afterwards.
     */
    private void initSdk(Context context) {
        com.zhuge.analysis.stat.ZhugeSDK.getInstance().openLog();
        com.zhuge.analysis.stat.ZhugeSDK.getInstance().setUploadURL("https://analytics.example/APIPOOL/", null);
        com.zhuge.analysis.stat.ZhugeSDK.getInstance().init(context, AppInfoUtils.getZhugeAppKey(context), AppInfoUtils.getChannelId(context));
        EventTracker.init(context);
        ZhugeStatistics.init(context);
        AnalyticsSetup.init(context);
    }

    /**
     * Joins root and folder with the platform separator, e.g. root "/sdcard" and folder "data"
     * give "/sdcard/data"; it logs only when createDirectory returns true.
     */
    private void createSdcardDir(String sdcardPath, String folder) {
        if (FileUtils.createDirectory(sdcardPath + File.separator + folder)) {
            Logger.info("AppService", "成功创建SD卡目录" + folder);
        }
    }

    /**
     * Starts the doorman init request, the public-key request and then the user token request, in
     * that order, with the token result going to TokenCallback; with no network it returns before
     * any of them.
     */
    private void initNetwork() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            return;
        }
        DoormanInitRequest mInitRequest = new DoormanInitRequest();
        mInitRequest.execute();   // 初始化doorman
        PublicKeyRequest mKeyRequest = new PublicKeyRequest();
        mKeyRequest.execute();   //拿public key
        Logger.debug("TAG", ">>getPublicKey");
        new TokenCallback(this).requestToken();
    }


    /**
     * 初始化所有内容
     */
    private void initAll() {
        // Steps run one after another on the worker thread; only initStorage catches its own
        // exceptions, so an exception escaping any other step skips every step after it.
        initCache();
        initNetwork();
        initStorage();
        AnalyticsManager.init();
        initImageLoader();
        initDataManager();
        initSdk(this);
        EmojiParser.init(this);
        initBugly();
        initPush();
        // Stores the suffix read for this app in a static default on SiteCodeResolver before the
        // downloader is configured.
        SiteCodeResolver.defaultSuffix = SiteSuffixReader.readSuffix(this);
        initDownloader();
    }

    /**
     * bugly
     */
    private void initBugly() {
        BuglyStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        String packageName = getApplicationContext().getPackageName();
        String processName = ModelApplication.getProcessName(android.os.Process.myPid());
        // Crash upload is allowed when the current process name equals the package name, or when
        // the name can't be found (null).
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), "", false);

    }

    /**
     * 初始化数据存储
     */
    private void initStorage() {
        // The properties file is loaded first, and the whole method sits in one try, so an
        // exception at any point skips the remaining folders and only prints the stack trace.
        try {
            // 初始化属性
            PropertiesLoader.getInstance().load(this.getApplicationContext(), "@chinaacc.com.properties");

            // Folder names come from ConfigManager properties and are created under the external
            // storage root; the app logger is opened only after all of them, and without a mounted
            // card nothing is created or opened.
            if (StorageUtils.isSdCardMounted()) {
                String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                Properties prop = ConfigManager.getInstance().load();
                // 创建根目录
                String rootPath = prop.getProperty("rootpath");
                createSdcardDir(sdcardPath, rootPath);
                // 创建数据库目录
                String databasePath = prop.getProperty("dbpath");
                createSdcardDir(sdcardPath, databasePath);
                // 创建下载目录
                String downloadPath = prop.getProperty("downloadpath");
                createSdcardDir(sdcardPath, downloadPath);
                // 创建图片缓存目录
                String imagePath = prop.getProperty("imagepath");
                createSdcardDir(sdcardPath, imagePath);
                // 创建解压缩目录
                String zipPath = prop.getProperty("zippath");
                createSdcardDir(sdcardPath, zipPath);
                // 创建图片缓存目录
                String imageNomediaPath = prop.getProperty("imagenomediapath");
                createSdcardDir(sdcardPath, imageNomediaPath);
                // 创建下载目录
                String downloadNomediaPath = prop.getProperty("downloadnomediapath");
                createSdcardDir(sdcardPath, downloadNomediaPath);
                // 创建音频目录
                String audiopath = prop.getProperty("audiopath");
                createSdcardDir(sdcardPath, audiopath);

                // 打开日志
                AppLogger.getInstance().open();
            } else {
                Logger.info("AppService", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化下载框架
     */
    private void initDownloader() {
        // Gives the download framework SplashActivity as its service class, then registers a log
        // printer but leaves downloader logging switched off.
        DownloadManagerHelper.setServiceClass(SplashActivity.class);
        // 日志输出管理
        DLLogger.register(new LogPrinter());
        DLLogger.enabled = false;
    }

    /**
     * 读取缓存
     */
    private void initCache() {
        SkinManager.getInstance().init();
    }


    /**
     * 初始化推送服务
     */
    public void initPush() {
        // Initializes IM and push with the Application object rather than this service.
        ImInitializer.init(getApplication());
    }

    /**
     * 产生一个默认的imageloader
     */
    protected void initImageLoader() {
        // Global ImageLoader config: three threads at priority 1, newest request first (LIFO), an
        // MD5-named disk cache of 50*1024*1024 = 52,428,800 bytes, a 1 MB weakly referenced memory
        // cache of images decoded at most 480x800, and only one size per image in memory.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder build = null;
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        build = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this);
        build.threadPriority(1);
        build.denyCacheImageMultipleSizesInMemory();
        build.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        build.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        build.diskCacheSize(50 * 1024 * 1024);
        build.memoryCacheSize(1024 * 1024);
        build.memoryCacheExtraOptions(480, 800);
        build.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
        build.threadPoolSize(3);
        imageLoader.init(build.build());
    }

    /**
     * Registers a data callback (ScoreSyncResponseHandler) and an upload callback that starts an
     * error-record upload, then stores app key, platform source "1" and app version for analysis.
     */
    protected void initDataManager() {
        UploadManager.getInstance().registerDataCallback("", new ScoreSyncResponseHandler());
        UploadManager.getInstance().registerUploadCallback("", new ErrorRecordUploadCallback());
        AnalysisPrefs.getInstance().setAppKey(AppInfoUtils.getAppKey(this));                 // APP key
        AnalysisPrefs.getInstance().setPlatformSource("1");
        AnalysisPrefs.getInstance().setVersion(AppInfoUtils.getAppVersion(this));          // APP版本号
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("AppService", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("AppService", "onDestroy");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.debug("AppService", "onHandleIntent");
        // Every start request runs the full initialization again; IntentService handles queued
        // requests one at a time and stops itself when the queue is empty.
        initAll();
    }

}
