/*
 * Runs the ebook reading screen. setContentView reads the intent extras and decodes shared
 * background bitmaps. findViews then locates the book's catalog file under external storage, or
 * requests it over the network, and stacks the cover, overlay and settings views over the
 * ReadView. A CruHtmlTask thread parses one chapter's HTML and picks the page to show, choosing
 * its loader by checking, in order, an intent page, a search result, a valid currentHtmlIndex and
 * the saved progress. Results reach the main thread through handler messages 255, 256 and 257 and
 * through notifyHtmlChanged. Several static fields (bookId, bookName, isBought, useIntentPage,
 * fromSearchResult and four bitmaps) are shared by every instance, and findViews dereferences
 * readView, which only setContentView assigns, so setContentView has to run first.
 */
package com.obdera.accmobile.ebook.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.dialog.MessageDialog;
import com.obdera.accmobile.ebook.entity.BookCatalog;
import com.obdera.accmobile.ebook.entity.PageBitmap;
import com.obdera.accmobile.ebook.entity.PageWordRect;
import com.obdera.accmobile.ebook.entity.ReadActionCruHTML;
import com.obdera.accmobile.ebook.entity.Settings;
import com.obdera.accmobile.ebook.service.SyncActionService;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.ebook.utils.ReadUtils;
import com.obdera.accmobile.ebook.widget.ReadMenuView;
import com.obdera.accmobile.ebook.widget.ReadPopup;
import com.obdera.accmobile.ebook.widget.ReadView;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.reader.db.DownloadProgressStore;
import com.obdera.accmobile.prefs.ApiConfig;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.accmobile.prefs.ReadSettings;
import com.obdera.accmobile.ebook.task.DirectoryRequest;
import com.obdera.accmobile.ebook.adapter.ReadTheme;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.LoadingView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能：阅读界面
 *
 */
public class ReadActivity extends BaseModelFragmentActivity {


    /**
     * Assigned only in showCoverAd when the book is not yet downloaded; onKeyDown treats either
     * one being non-null as the cover still showing, removes both and finishes the activity on
     * back.
     */
    LinearLayout coverLayout, loadingLayout;// 图书封面广告 ,
    /**
     * Decoded in setContentView as the night or theme background scaled to the device size;
     * getCoverBitmap decodes it again when it is null or recycled. Being static, one instance's
     * onDestroy recycles it for every instance.
     */
    public static Bitmap coverBitmap;
    /**
     * Decoded from resources in setContentView; onDestroy recycles and nulls it, as it does the
     * menu and dialog backgrounds.
     */
    public static Bitmap pageBackground;

    public static Bitmap menuBackground;

    public static Bitmap dialogBackground;


    /**
     * 线上书的存放目录
     */
    public static final String onlineBookDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + BookPaths.getOnlineDirName();
    /**
     * 离线书存放目录
     */
    public static final String offlineBookDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + BookPaths.getOfflineDirName();

    /**
     * 日志TAG
     */
    public static String TAG = "ReadActivity";
    /**
     * 是否是购买的书
     */
    public static boolean isBought = false;

    /**
     * 是否使用intent中的页码
     */
    public static boolean useIntentPage = false;
    /**
     * 是否 一搜索进入
     */
    public static boolean fromSearchResult = false;

    /**
     * Children draw in the order they are added: the cover from showCoverAd, then the overlay,
     * then the settings panel, so later views sit on top of earlier ones.
     */
    FrameLayout rootLayout;

    /**
     * 阅读设置菜单
     */
    ReadMenuView settingsPanel;
    /**
     * 菜单窗口
     */
    ReadPopup popupWindow;

    /**
     * Lives inside overlayView; its color follows night mode or the theme, set in findViews and
     * again in updateTextColor.
     */
    TextView titleView;
    /**
     * timeView is filled by updateClock, and fontSizeView gets its background from
     * updateFontSizeBackground.
     */
    private TextView timeView, fontSizeView;
    TextView chapterNameView;

    /**
     * 底部栏
     */
    LinearLayout bottomBar;

    /**
     * Looked up in the activity layout itself rather than in overlayView.
     */
    TextView pageNumberView;


    /**
     * 图书覆盖图
     */
    ImageView coverImage;
    /**
     * Created lazily on the first showBuyDialog call and dropped in onDestroy.
     */
    EbookUtils pageHelper;

    /**
     * Built once on the first showBuyDialog call and reused afterwards, so its title, buttons and
     * listeners are set only that once.
     */
    MessageDialog buyDialog;
    /**
     * 阅读视图
     */
    ReadView readView;
    /**
     * 阅读视图操作监听器
     */
    private ReadView.ReadViewActionListener readViewListener;
    /**
     * Built in init with memory and disk caching; loadCover passes it with every cover image
     * request.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Assigned in loadBookDirectory only when a local catalog file is found; showCoverAd adds a
     * cover only when this is non-null, so the order of initBookCatalog and showCoverAd in
     * findViews decides whether a cover can appear.
     */
    private BookCatalog bookCatalog;
    /**
     * Static and replaced in setContentView only when the intent carries a non-empty id, so
     * otherwise the value left by an earlier instance remains; onResume closes the reader when it
     * is empty.
     */
    public static String bookId;
    /**
     * Kept apart from bookId so getMsg reports only the id that came in this activity's intent; it
     * has to hold digits for the Integer.parseInt call there.
     */
    private String intentBookId;
    public static String bookName;


    /**
     * 获取资源出错
     */
    boolean hasError = false;

    /**
     * 解析内容任务
     *
     */
    class CruHtmlTask extends Thread {

        /**
         * Runs on its own thread, so any UI work goes through handler.post, handler messages or
         * notifyHtmlChanged.
         */
        @Override
        public void run() {
            Logger.debug(TAG, "getCruHtmlInfoTask run...");
            boolean isSuecce;
            // Reset first because each loader sets it when it catches an exception, and the
            // messages sent below depend on it.
            hasError = false;
            // Posted to the handler because run executes off the main thread.
            showLoadingState();

            // useIntentPage is set in setContentView when the intent had a page index and is
            // cleared at the end of loadHtmlLabels, so once this branch has run, later runs skip
            // it.
            if (readView.getHtmlIndex() != -1 && ReadActivity.useIntentPage) {// 搜索 目录

                isSuecce = loadHtmlLabels();

            } else if (readView.getHtmlIndex() != -1 && fromSearchResult) {
                // fromSearchResult is set by onActivityResult for request 1987 and cleared only by
                // a loader exception in loadHtmlFromFaq or in onDestroy.
                isSuecce = loadHtmlFromFaq();

            } else if (currentHtmlIndex >= 0 && currentHtmlIndex < BookCatalog.getInstance().getAllSection().size()) {
                // currentHtmlIndex starts at -1 and is set from the intent page in setContentView
                // or by the loaders, so this branch reloads a chapter that was chosen earlier.
                isSuecce = loadHtmlByIndex();
            } else {
                // Falls back to the saved progress, or to chapter 0 when no usable record exists.
                isSuecce = loadHtmlFromRecord();
            }
            Logger.debug(TAG, "getCruHtmlInfoTask run...isSuecce = " + isSuecce);
            // A loader that caught an exception has already sent 257, so neither 255 nor 256
            // follows it; a false result without an exception sends 256.
            if (!hasError) {
                if (isSuecce) {
                    handler.sendEmptyMessage(255);
                } else {
                    handler.sendEmptyMessage(256);
                }

            }
            // This Thread was built without a Runnable target, so super.run() does nothing.
            super.run();
        }

    }

    int pendingCount;

    /**
     * Read from the bookPrice extra with default 0; getMsg reports the book only when this is 0.
     */
    double bookPrice;

    /**
     * 显示封面广告
     */
    private void showCoverAd() {
        DownloadProgressStore.getInstance().resetProgress(bookId);
        // Cover and loading views are built only for a book that is not downloaded yet; a
        // downloaded book opens without any cover.
        if (!BookDownloadManager.getInstance().isDownloaded(bookId)) {
            loadingLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.read_loading_layout, null);
            if (bookCatalog != null) {
                BookDownloadManager.getInstance().setDownloadState(bookId, 1);
                coverLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.read_cover_layout, null);
                ImageView coverView = (ImageView) coverLayout.findViewById(R.id.iv_cover);
                WebView webView = (WebView) coverLayout.findViewById(R.id.cover_web);
                String type = bookCatalog.type;
                String padUrl = bookCatalog.padUrl;
                String pathurl = bookCatalog.pathurl;

                webView.setOnTouchListener(new WebTouchListener(this));
                coverLayout.setOnClickListener(new CoverClickListener(this));
                // Type "1" with a non-empty padUrl shows an image cover loaded through loadCover,
                // and type "2" with a non-empty pathurl shows a web page instead; any other
                // combination adds nothing to rootLayout.
                if ("1".equals(type) && StringUtils.isNotEmpty(padUrl)) {
                    // Added before findViews adds the overlay and the settings panel, so both of
                    // those draw above the cover.
                    rootLayout.addView(coverLayout);
                    coverView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    loadCover(coverView, padUrl);
                } else if ("2".equals(type) && StringUtils.isNotEmpty(pathurl)) {
                    rootLayout.addView(coverLayout);
                    coverView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(pathurl);
                } else if (StringUtils.isEmpty(padUrl)) {
                    StringUtils.isEmpty(pathurl);
                }
            }
        }
    }


    /**
     * 处理从FAQ页面跳转的Intent
     */
    private void handleFaqIntent() {
        String from = getIntent().getStringExtra("from");
        // Acts only when the intent had no page index and its from extra equals "faq".
        if (pageIndexFromIntent == -1 && StringUtils.isNotEmpty(from) && from.equals("faq")) {// 从FAQ跳入
            String qid = getIntent().getStringExtra("oid");
            String cwid = SessionFacade.getOrgName();
        }
    }

    /**
     * Called from setContentView and again on every onResume, so a brightness changed elsewhere is
     * reapplied on return.
     */
    private void applyScreenSetting() {
        ReadUtils.applyBrightness(this, ReadSettings.getInstance().getBrightness());
    }

    /**
     * Used as the overlay text color in night mode, in both findViews and updateTextColor.
     */
    private static final String LIGHT_BACKGROUND_COLOR = "#bcbfbe";

    /**
     * Mirrors the coloring in findViews: night mode uses the fixed gray, otherwise themeTextColors
     * is indexed by the theme number, which must fall within that array.
     */
    final void updateTextColor() {
        String colorStr = LIGHT_BACKGROUND_COLOR;
        if (!ReadSettings.getInstance().isNightMode()) {
            colorStr = ReadTheme.themeTextColors[ReadSettings.getInstance().getTheme()];
        }
        titleView.setTextColor(Color.parseColor(colorStr));
        timeView.setTextColor(Color.parseColor(colorStr));
        fontSizeView.setTextColor(Color.parseColor(colorStr));
        chapterNameView.setTextColor(Color.parseColor(colorStr));
    }

    /**
     * Posted because CruHtmlTask calls it from its worker thread.
     */
    private void showLoadingState() {
        handler.post(new LoadingRunnable(this));
    }

    /**
     * Loads asynchronously through the shared ImageLoader; CoverLoadListener receives the result
     * together with the same ImageView.
     */
    private void loadCover(ImageView imageView, String imagePath) {
        imageLoader.displayImage(imagePath, imageView, imageOptions, new CoverLoadListener(this, imageView));
    }

    /**
     * 刷新视图
     */
    final void refreshView() {
        // Posting lets both the worker thread and the main thread call it.
        handler.post(new PostRefreshRunnable(this));
    }

    /**
     * 初始化图书目录
     */
    final void initBookCatalog() {
        Logger.debug(TAG, "initBookCatalog...");
        // Builds external storage, then the online or offline folder name, then bookId; for
        // example a bought book with id "42" resolves to the online folder plus "/42", the same
        // root the chapter loaders read through onlineBookDir or offlineBookDir.
        String dir = Environment.getExternalStorageDirectory().toString() + File.separator;
        String tempPath = "";
        tempPath = File.separator + bookId;
        String strPath = "";
        if (isBought) {
            strPath = dir + BookPaths.getOnlineDirName() + tempPath;
        } else {
            strPath = dir + BookPaths.getOfflineDirName() + tempPath;
        }
        loadBookDirectory(strPath);
    }

    private View overlayView;
    private View progressView;

    /**
     * 时间
     */
    final void updateClock() {
        // Neither pattern has an AM/PM marker: at 14:05 a 24-hour device shows "14:05" and a
        // 12-hour device shows "02:05".
        SimpleDateFormat s = null;

        if (DateFormat.is24HourFormat(this)) {
            // 24小时模式
            s = new SimpleDateFormat("HH:mm");
            timeView.setText(s.format(new Date()));
        } else {
            // 12小时模式
            s = new SimpleDateFormat("hh:mm");
            timeView.setText(s.format(new Date()));

        }
    }

    /**
     * 根据字号修改显示背景
     *
     * @param fontSize
     */
    final void updateFontSizeBackground(int fontSize) {
        // (fontSize + 5) / 10 rounds to the nearest tenth: 44 gives index 4, 45 gives 5, 50 gives
        // 5 and 100 gives 10, the last of the eleven drawables; any value above 104 would run past
        // the arrays. Themes 1 and 3 share the dark set with night mode.
        this.fontSize = fontSize;
        if (ReadSettings.getInstance().isNightMode()) {
            fontSizeView.setBackgroundResource(darkBackgroundIds[(fontSize + 5) / 10]);
        } else {
            if (ReadSettings.getInstance().getTheme() == 1 || ReadSettings.getInstance().getTheme() == 3) {
                fontSizeView.setBackgroundResource(darkBackgroundIds[(fontSize + 5) / 10]);
            } else {
                fontSizeView.setBackgroundResource(lightBackgroundIds[(fontSize + 5) / 10]);
            }
        }
    }

    /**
     * 进入阅读时同步进度并应用设置
     */
    @Override
    protected void loadData() {
        // Uses the read-in sync key; startSyncService sends it on only for a bought book with a
        // signed-in user and an available network.
        startSyncService("synctime_read_in");
        menuListener.onSettingsChanged(false, true);
    }

    /**
     * Returns null; this activity shows failures with errorLayout inside the overlay instead.
     */
    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public LoadingView createLoadingView() {
        return null;
    }

    /**
     * 错误提示布局
     */
    RelativeLayout errorLayout;
    /**
     * 重试
     */
    Button retryButton;
    Bitmap cachedBitmap;

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void findViews() {
        rootLayout = (FrameLayout) findViewById(R.id.rootLayout);
        // Runs before showCoverAd so that bookCatalog is already set when a local catalog exists.
        initBookCatalog();
        showCoverAd();
        // Recorded so onRestart can reapply settings when night mode was toggled while the
        // activity was stopped.
        nightModeAtStart = ReadSettings.getInstance().isNightMode();

        if (ReadSettings.getInstance().isNightMode()) {
            rootLayout.setBackgroundResource(R.drawable.read_bg_night);
        } else {
            rootLayout.setBackgroundResource(ReadTheme.BACKGROUND_DRAWABLES[ReadSettings.getInstance().getTheme()]);
        }

        // 设置翻页视图
        readViewListener = new ReadViewListener(this);
        readView.setReadViewActionListener(readViewListener);

        // 悬浮显示层
        overlayView = LayoutInflater.from(context).inflate(R.layout.read_overlay_view, null);
        // Starts invisible, and errorLayout below starts gone until showLoadError makes it
        // visible.
        progressView = overlayView.findViewById(R.id.progress_view);
        progressView.setVisibility(View.INVISIBLE);

        retryButton = (Button) overlayView.findViewById(R.id.retry_button);
        // A retry click is handled by ReadErrorRetryListener.
        retryButton.setOnClickListener(retryClickListener);
        errorLayout = (RelativeLayout) overlayView.findViewById(R.id.layout_error);
        errorLayout.setVisibility(View.GONE);

        // 书名
        titleView = (TextView) overlayView.findViewById(R.id.tv_name_day);
        timeView = (TextView) overlayView.findViewById(R.id.time);
        fontSizeView = (TextView) overlayView.findViewById(R.id.tv_fonts_day);
        chapterNameView = (TextView) overlayView.findViewById(R.id.tv_chapters_day);
        // Same color choice as updateTextColor, computed once here and applied to the four overlay
        // text views.
        String colorStr = ReadSettings.getInstance().isNightMode() ? LIGHT_BACKGROUND_COLOR : ReadTheme.themeTextColors[ReadSettings.getInstance().getTheme()];
        int colorValue = Color.parseColor(colorStr);
        titleView.setTextColor(colorValue);
        timeView.setTextColor(colorValue);
        fontSizeView.setTextColor(colorValue);
        chapterNameView.setTextColor(colorValue);
        // Added after the cover, so the overlay draws above it.
        rootLayout.addView(overlayView);

        // The panel fills the screen from the top, is added last so it covers everything else, and
        // starts hidden; showMenu and hideMenu toggle it, and isMenuVisible reads its visibility.
        settingsPanel = new ReadMenuView(context);
        settingsPanel.setListener(settingsListener);
        settingsPanel.setBought(isBought);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        rootLayout.addView(settingsPanel.getView(), layoutParams);
        settingsPanel.getView().setVisibility(View.GONE);

        layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // The popup and the settings panel's setSettingsListener below share menuListener, so both
        // report setting changes to the same ReadSettingsListener.
        popupWindow = new ReadPopup(context);
        popupWindow.setListener(menuListener);
        bottomBar = (LinearLayout) findViewById(R.id.ll_read_button);
        coverImage = (ImageView) findViewById(R.id.iv_read_logo);
        pageNumberView = (TextView) findViewById(R.id.tv_read_page);

        settingsPanel.setSettingsListener(menuListener);
        // The panel background follows the night mode read at start; onRestart handles a later
        // change through menuListener.
        if (ReadSettings.getInstance().isNightMode()) {
            settingsPanel.getContentView().setBackgroundColor(getResources().getColor(R.color.read_settings_bg_night));
        } else {
            settingsPanel.getContentView().setBackgroundColor(getResources().getColor(R.color.read_settings_bg_day));
        }
    }

    /**
     * Depth-first search under folderPath for the first file whose lower-cased name equals
     * BookPaths.getBookFileName(); only the found file's name is lower-cased, so an expected name
     * with capitals would never match. Returns null when the folder is missing, because listFiles
     * then returns null.
     */
    public File findBookFile(String folderPath) {
        File file = null;
        File root = new File(folderPath);
        File[] files = root.listFiles();
        if (files != null) {
            // The loop condition stops as soon as a subdirectory search returns a file, so the
            // first match in listing order wins.
            for (int i = 0; i < files.length && file == null; i++) {
                File f = files[i];
                if (f.isDirectory()) {
                    file = findBookFile(f.getAbsolutePath());
                } else {
                    String curFileName = f.getName().toLowerCase(Locale.getDefault());
                    String curFilePath = f.getAbsolutePath();
                    if (BookPaths.getBookFileName().equals(curFileName)) {
                        String mPath = curFilePath;
                        Logger.debug("getSDBookDirectory", "FilePath = " + mPath);
                        file = new File(mPath);
                        break;
                    }
                }
            }
        }
        return file;
    }

    /**
     * Prefers a local catalog file and builds a network request only when none is found.
     */
    private void loadBookDirectory(String strPath) {
        Logger.debug(TAG, "getBookDirectory... strPath " + strPath);
        // 判断本地是否已经存在目录,存在就直接解析,不存在就重新获取目录资源
        File file = findBookFile(strPath);
        if (file != null && file.exists()) {
            Logger.debug(TAG, "getBookDirectory... loading from local file");
            String mPath = file.getAbsolutePath();
            bookCatalog = BookCatalog.getInstance();
            bookCatalog.setData(mPath, bookId);
            // An empty parse deletes the file, so the next attempt fetches the catalog again
            // instead of reparsing the same file.
            if (bookCatalog.getAllSection() == null || BookCatalog.getInstance().getAllSection().size() == 0) {
                Logger.debug(TAG, "解析目录数据失败");
                file.delete();
                showLoadError(true);
            } else {
                // Chapter loading starts only after the catalog has parsed into at least one
                // section.
                handleFaqIntent();
                CruHtmlTask task = new ReadActivity.CruHtmlTask();// 获取 课程内容
                task.start();

            }
        } else {
            Logger.debug(TAG, "getBookDirectory... loading from net");
            String date = DateUtil.formatDate(new Date());
            // pkey is the MD5 of bookId, the formatted date and BookPaths.getSecretKey(), and the
            // same date string is sent as time, so both values come from one formatDate call.
            String pkey = Md5Util.md5Utf8(bookId + date + BookPaths.getSecretKey());
            Map<String, String> directoryParamsMap = new HashMap<>();
            directoryParamsMap.put("pkey", pkey);
            directoryParamsMap.put("time", date);
            directoryParamsMap.put("ebookid", bookId);
            String url = StringUtils.buildUrl(BookPaths.getBaseUrl() + ApiConfig.DIRECTORY_PATH, directoryParamsMap);
            // The request carries the sign-in state and isBought; DirectorySuccessListener and
            // DirectoryErrorListener handle its outcome once Volley runs it.
            DirectoryRequest directoryRequest = new DirectoryRequest(bookId, SessionFacade.isSignedIn(), isBought, url, new DirectorySuccessListener(this), new DirectoryErrorListener(this));
            BaseVolleyApplication.getInstance().getRequestQueue().add(directoryRequest);
        }
    }

    /**
     * Picks the retry text: a catalog failure reports the directory, a content failure for a
     * chapter that is neither free nor bought asks the reader to buy, and any other content
     * failure reports content. The read view is then hidden and errorLayout shown.
     */
    final void showLoadError(boolean isBookDirectorError) {
        settingsPanel.setLoading(false);
        String msg = "获取内容失败，点击重试";
        if (isBookDirectorError) {
            msg = "获取目录失败，点击重试";
            Logger.debug(TAG, msg);
        } else {
            // An index outside the sections skips the chapter name, for example currentHtmlIndex
            // -1 before any chapter was chosen.
            if (currentHtmlIndex < 0 || currentHtmlIndex >= BookCatalog.getInstance().getAllSection().size()) {
                Logger.debug(TAG, msg + " line 1528");
            } else {
                titleView.setText("");
                chapterNameView.setText(BookCatalog
                        .getInstance().getAllSection().get(currentHtmlIndex).ChapterName);
                // Free chapters and bought books keep the plain retry message.
                if (isBought || BookCatalog.getInstance().getAllSection().get(currentHtmlIndex).isFree) {
                    Logger.debug(TAG, msg);
                } else {
                    msg = "非试读章节，点击去购买";
                    Logger.debug(TAG, msg);
                }
            }
        }
        retryButton.setText(msg);
        readView.setVisibility(View.INVISIBLE);
        refreshView();

        retryButton.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener contentClickListener = new ReadRemoveViewListener(this);
    
    /**
     * Attached to retryButton in findViews.
     */
    private View.OnClickListener retryClickListener = new ReadErrorRetryListener(this);
    
    /**
     * 启动阅读进度同步服务
     *
     * @param startFrom 同步时间key，方便区别调用的场景
     */
    private void startSyncService(String startFrom) {
        // All four conditions must hold, otherwise nothing is started; for example an unbought
        // book never starts SyncActionService. The syncTime extra names the call site: loadData
        // passes "synctime_read_in" and onStop passes "synctime_read_out".
        if (NetworkUtil.isNetworkAvailable(context) && SessionFacade.isSignedIn() && isBought && StringUtils.isNotEmpty(bookId)) {
            Intent intent = new Intent(context, SyncActionService.class);
            intent.putExtra("bookId", bookId);
            intent.putExtra("bookName", bookName);
            intent.putExtra("syncTime", startFrom);
            context.startService(intent);
        }
    }


    /**
     * 菜单监听器
     */
    private ReadMenuView.MenuActionListener settingsListener = new ReadToolbarListener(this);


    /**
     * Shared by the popup and the settings panel, and also called directly by loadData and
     * onRestart.
     */
    private ReadPopup.SettingsChangeListener menuListener = new ReadSettingsListener(this);

    @Override
    protected void init() {
        // Cover images are cached in memory and on disk, stretched to the view and decoded as
        // RGB_565, which uses two bytes per pixel instead of the four of ARGB_8888.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);// 设置图片以如何的编码方式显示
        builder.bitmapConfig(Bitmap.Config.RGB_565);// 设置图片的解码类型
        imageOptions = builder.build();
    }

    /**
     * 章节index
     */
    int currentHtmlIndex = -1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns at once when the catalog has no sections, so a result that arrives before the
        // catalog loaded is ignored.
        if (BookCatalog.getInstance().getAllSection().size() == 0) {
            return;
        }
        int pageIndex = -1;
        // Request 1987 with RESULT_OK and a pageIndex extra is a search result: it stores the
        // chapter, offset and pid that loadHtmlFromFaq then uses and flags fromSearchResult for
        // CruHtmlTask's second branch.
        if (requestCode == 1987 && data != null && resultCode == Activity.RESULT_OK) {
            ReadActivity.fromSearchResult = true;
            pageIndex = data.getIntExtra("pageIndex", -1);
            if (pageIndex != -1) {
                pageIndexFromIntent = data.getIntExtra("pageIndex", -1);
                textOffset = data.getIntExtra("offset", 0);
                pageId = data.getStringExtra("pid");
                readView.setHtmlIndex(pageIndexFromIntent);
            }
        }
        // The view's cached content is cleared and redrawn before any reload, whatever result came
        // back.
        readView.setPageIndex(readView.getPageIndex());
        readView.setVisibility(readView.VISIBLE);
        readView.invalidate();
        readView.content = "";
        readView.pageConeten = null;
        settingsPanel.setAnchorView(readView.getContentView());
        retryButton.setVisibility(View.INVISIBLE);
        readView.redraw();
        // A new chapter position reloads through a fresh CruHtmlTask; otherwise result code 1 only
        // refreshes the page bitmaps and notifies the change without reparsing.
        if (pageIndex != -1) {
            CruHtmlTask task = new CruHtmlTask();
            task.start();
        } else {
            if (resultCode == 1) {
                PageBitmap.getInstance(2).refreshBitmapClearingLabels(this);
                notifyHtmlChanged();
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers getMsg with the event bus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }



    @Override
    protected void onDestroy() {
        // Static state outlives the instance, so the two flags are reset and the four static
        // bitmaps recycled and nulled here, along with the shared catalog, page and label caches.
        readView.dispose();
        useIntentPage = false;
        fromSearchResult = false;

        if (coverBitmap != null) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
        if (pageBackground != null) {
            pageBackground.recycle();
            pageBackground = null;
        }
        if (menuBackground != null) {
            menuBackground.recycle();
            menuBackground = null;
        }

        if (dialogBackground != null) {
            dialogBackground.recycle();
            dialogBackground = null;
        }
        if (pageHelper != null) {
            pageHelper = null;
        }
        PageBitmap.recyleAll();
        BookCatalog.recyle();
        ReadActionCruHTML.recyleAll();
        PageWordRect.clearAllData();
        super.onDestroy();
        // Drops any queued messages and runnables so none of them reaches the handler after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ( keyCode == KeyEvent.KEYCODE_BACK) {
            // While the cover or the loading view is still up, back removes both and closes the
            // reader at once.
            if (loadingLayout != null || coverLayout != null) {
                if (loadingLayout != null) {
                    rootLayout.removeView(loadingLayout);
                    loadingLayout = null;
                }
                if (coverLayout != null) {
                    rootLayout.removeView(coverLayout);
                    coverLayout = null;
                }
                finish();
                return true;
            }
            // Back is swallowed until the read view reports that it is ready.
            if (!readView.isReady()) {
                return true;
            }
            // An open popup is dismissed first and consumes the press.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
            // Otherwise the read view handles back, and then the default handling runs.
            readView.handleBack();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页码索引
     */
    private int pageIndexFromIntent = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        // Only a "search" intent with a loaded catalog supplies the chapter, offset and pid; for
        // any other intent pid stays empty and the block below is skipped.
        String from = intent.getStringExtra("from");
        String qid = intent.getStringExtra("oid");
        String pid = "";
        if (StringUtils.isNotEmpty(from) && from.equals("search") && BookCatalog.getInstance().getAllSection().size() > 0) {
            pageIndexFromIntent = intent.getIntExtra("pageIndex", -1);
            textOffset = intent.getIntExtra("offset", 0);
            pid = intent.getStringExtra("pid");
            // 获取到选择的文字的pid以及对应偏移量
        }
        // Finds the page that holds the search hit by comparing the source of each page's first
        // label with pid. A positive result counts as the page starting past pid, and an equal pid
        // whose textIndex exceeds textOffset counts as starting past the hit; either way the
        // previous page is taken. For example, pages starting at textIndex 0, 120 and 260 of one
        // pid with offset 200 give page 1, and with no such page the last page is used.
        if (pageIndexFromIntent >= 0 && StringUtils.isNotEmpty(pid)) {
            readView.setHtmlIndex(pageIndexFromIntent);
            int pageNum = BookCatalog
                    .getInstance().getAllSection().get(readView.getHtmlIndex()).getPageReads(context).size();
            int currentPageIndex = -1;
            for (int i = 0; i < pageNum; i++) {
                int cruLabelsIndex = BookCatalog.getInstance().getAllSection().get(readView.getHtmlIndex())
                        .pageReads.get(i).BasicLabelsIndex;
                int _pid = ReadActionCruHTML.compareTo(BookCatalog
                        .getInstance().getAllSection().get(readView.getHtmlIndex()).getCruLabels(context).get(cruLabelsIndex).source, pid);
                if (_pid == 0) {
                    int _wordIndex = BookCatalog
                            .getInstance().getAllSection().get(readView.getHtmlIndex())
                            .pageReads.get(i).textIndex;
                    if (_wordIndex > textOffset) {
                        currentPageIndex = i - 1;
                        break;
                    }
                } else if (_pid > 0) {
                    currentPageIndex = i - 1;
                    break;
                }
            }
            int pageIndex = -1;
            if (currentPageIndex != -1) {
                pageIndex = currentPageIndex;
            } else {
                pageIndex = BookCatalog
                        .getInstance().getAllSection().get(readView.getHtmlIndex())
                        .pageReads.size() - 1;
            }



            readView.setPageIndex(pageIndex);
            notifyHtmlChanged();
            PageBitmap.recyleAll();
            // The same reset as in onActivityResult follows: cached content cleared, retry button
            // hidden, then redraw and refresh.
            readView.setPageIndex(readView.getPageIndex());
            readView.setVisibility(readView.VISIBLE);
            readView.invalidate();
            readView.content = "";
            readView.pageConeten = null;
            settingsPanel.setAnchorView(readView.getContentView());
            retryButton.setVisibility(View.INVISIBLE);
            readView.redraw();
            refreshView();
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // Message 428 is cancelled here and sent again in onResume after any pending copy has been
        // cleared.
        readView.pauseReading();
        handler.removeMessages(428);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Settings are reapplied only when night mode differs from the value captured in
        // findViews.
        if (ReadSettings.getInstance().isNightMode() != nightModeAtStart) {
            menuListener.onSettingsChanged(true, false);
        }
    }

    @Override
    protected void onResume() {
        // An empty bookId cannot be loaded, so the reader shows a toast and closes.
        if (!StringUtils.isEmpty(bookId)) {
            boolean downloaded = BookDownloadManager.getInstance().isDownloaded(SessionFacade.getOrgName(), bookId);
            // Any mismatch sets isBought to true: not bought but downloaded becomes bought, and
            // bought but not downloaded stays bought, so this check never clears the flag.
            if (isBought != downloaded) {
                isBought = true;
            }
            // Pushes the possibly updated flag to the panel, reapplies brightness and restarts
            // message 428 before resuming the read view.
            settingsPanel.setBought(isBought);
            applyScreenSetting();
            handler.removeMessages(428);
            handler.sendEmptyMessage(428);

            readView.resumeReading();
        } else {
            ToastUtils.show(context, "无法加载图书 请从书架重新打开阅读", Toast.LENGTH_SHORT);
            finish();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Paired with unregisterReceiver in onStop; ACTION_BATTERY_CHANGED is a sticky broadcast,
        // so the current battery state arrives right after registering.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The read-out sync is started before the receiver is removed and reading stops.
        startSyncService("synctime_read_out");
        unregisterReceiver(batteryReceiver);
        readView.stopReading();
        super.onStop();
    }

    @Override
    protected void release() {

    }

    /**
     * Compared with the current night mode in onRestart.
     */
    boolean nightModeAtStart;
    /**
     * The default size 50 maps to background index 5 in updateFontSizeBackground.
     */
    int fontSize = 50;
    /**
     * Eleven entries in each array, indexed 0 to 10 by the rounded font size, so both arrays need
     * the same length.
     */
    private int[] lightBackgroundIds = {R.drawable.read_bg_light_01, R.drawable.read_bg_light_02, R.drawable.read_bg_light_03, R.drawable.read_bg_light_04, R.drawable.read_bg_light_05, R.drawable.read_bg_light_06,
            R.drawable.read_bg_light_07, R.drawable.read_bg_light_08, R.drawable.read_bg_light_09, R.drawable.read_bg_light_10, R.drawable.read_bg_light_11};
    private int[] darkBackgroundIds = {R.drawable.read_bg_dark_01, R.drawable.read_bg_dark_02, R.drawable.read_bg_dark_03, R.drawable.read_bg_dark_04, R.drawable.read_bg_dark_05, R.drawable.read_bg_dark_06,
            R.drawable.read_bg_dark_07, R.drawable.read_bg_dark_08, R.drawable.read_bg_dark_09, R.drawable.read_bg_dark_10, R.drawable.read_bg_dark_11};

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Filled by onActivityResult from a search result; loadHtmlFromFaq treats pageId "0", in any
     * case, as the chapter start and otherwise searches the pages for pageId and textOffset.
     */
    private String pageId = "";
    private int textOffset = 0;


    @Override
    protected void setContentView() {
        try {
            // Screen size and density go into static Settings fields before any bitmap is decoded
            // at that size; on failure they keep whatever values they already had.
            int widthHeigh[] = DeviceUtils.getScreenSize(getApplicationContext());
            Settings.deviceWidth = widthHeigh[0];
            Settings.deviceHeigh = widthHeigh[1];
            Settings.density = getApplicationContext().getResources().getDisplayMetrics().density;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String from = getIntent().getStringExtra("from");
        String qid = getIntent().getStringExtra("oid");

        intentBookId = getIntent().getStringExtra("bookId");
        bookPrice = getIntent().getDoubleExtra("bookPrice", 0);
        bookName = getIntent().getStringExtra("bookName");
        // -1 means no page index was given, and it decides useIntentPage below.
        pageIndexFromIntent = getIntent().getIntExtra("pageIndex", -1);
        // isBuy picks the online or the offline folder for every later path.
        isBought = getIntent().getBooleanExtra("isBuy",false);// 已购买
        if (StringUtils.isNotEmpty(intentBookId)) {
            bookId = intentBookId;
        }
        applyScreenSetting();
        // Same decode as getCoverBitmap, done eagerly here.
        coverBitmap = ReadUtils.decodeScaledBitmap(ReadSettings.getInstance().isNightMode() ? R.drawable.read_bg_night : ReadTheme.BACKGROUND_DRAWABLES[ReadSettings.getInstance().getTheme()].intValue(),
                Settings.deviceWidth, Settings.deviceHeigh, this);
        pageBackground = BitmapFactory.decodeResource(getResources(), R.drawable.read_page_bg);
        menuBackground = BitmapFactory.decodeResource(getResources(), R.drawable.read_menu_bg);
        dialogBackground = BitmapFactory.decodeResource(getResources(), R.drawable.read_dialog_bg);
        // readView exists only after this inflation, so every later use of it depends on this
        // method having run.
        setContentView(R.layout.activity_read);
        readView = (ReadView) findViewById(R.id.reading_view);

        // Chapter 0 by default; an intent page overrides it and sets currentHtmlIndex and
        // useIntentPage, so CruHtmlTask's first branch loads that chapter.
        readView.setHtmlIndex(0);// 当前序列号
        useIntentPage = false;
        if (pageIndexFromIntent != -1) {
            readView.setHtmlIndex(pageIndexFromIntent);
            currentHtmlIndex = pageIndexFromIntent;
            useIntentPage = true;
        }

    }


    @Override
    protected void setListeners() {

    }

    @Override
    protected void updateUI() {

    }

    /**
     * Lets the loaders on the worker thread report a change, since HtmlChangedRunnable is run on
     * the UI thread.
     */
    public void notifyHtmlChanged() {
        Logger.debug(TAG, "HtmlOrPageChanged()");
        runOnUiThread(new HtmlChangedRunnable(this));
    }

    /**
     * Receives messages 255, 256 and 257 from the loading thread and 428 from onResume.
     */
    protected Handler handler = new ReadActivityHandler(this);

    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    /**
     * pageHelper and the dialog are created on first use only; showIfNeeded decides whether the
     * dialog is displayed.
     */
    public void showBuyDialog() {

        if (pageHelper == null) {
            pageHelper = new EbookUtils<>(this);
        }
        if (buyDialog == null) {
            buyDialog = new MessageDialog("BookBuy", getSupportFragmentManager());
            buyDialog.setTitle(getString(R.string.book_buy_title));
            buyDialog.setLeftButtonText(getString(R.string.cancel_text));
            buyDialog.setRightButtonText(getString(R.string.buy_now));
            buyDialog.setLeftClickListener(new BuyCancelListener(this));
            buyDialog.setRightClickListener(new BuyConfirmListener(this));
        }
        buyDialog.showIfNeeded();

    }

    public Bitmap getCoverBitmap() {
        // Re-decodes when onDestroy or another caller has recycled the static bitmap, so callers
        // get a fresh bitmap rather than a recycled one.
        if (coverBitmap == null || coverBitmap.isRecycled()) {
            coverBitmap = ReadUtils.decodeScaledBitmap(ReadSettings.getInstance().isNightMode() ? R.drawable.read_bg_night : ReadTheme.BACKGROUND_DRAWABLES[ReadSettings.getInstance().getTheme()].intValue(),
                    Settings.deviceWidth, Settings.deviceHeigh, this);
        }
        return coverBitmap;
    }

    @Subscriber(tag = "joinSucssce")
    public void getMsg(int type) {
        if (intentBookId != null && bookPrice==0) {
            EbookUtils.addIdAndReport(Integer.parseInt(intentBookId));
        }
    }

    /**
     * 隐藏菜单
     */
    public void hideMenu() {
        // The popup is dismissed only when it exists and is showing.
        settingsPanel.hide();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 显示菜单
     */
    public void showMenu() {
        settingsPanel.show();
    }

    public boolean isMenuVisible() {
        return (settingsPanel.getView().getVisibility() == View.VISIBLE);
    }


    /**
     * 加载当前章节内容
     */
    private boolean loadHtmlLabels() {
        // Loads the chapter at ReadView's html index. The file name is the last "/" segment of the
        // section link, so link "book/htm/ch3.htm" gives the book folder plus "/htm/ch3.htm"; a
        // null link leaves the name empty and the path ends in "/htm/". On success the page resets
        // to 0.
        boolean isSuecce = false;
        if (BookCatalog.getInstance().getAllSection() != null &&
                BookCatalog.getInstance().getAllSection().size() > 0) {

            try {
                String link = "";
                if (BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex()) != null &&
                        BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex()).link != null) {
                    String[] urls = BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex())
                            .link.split("/");
                    if (urls != null && urls.length > 0) {
                        link = urls[urls.length - 1];
                    }
                }
                // isBought picks the online or offline root, matching initBookCatalog.
                String htmlPath = (isBought ? onlineBookDir : offlineBookDir) + "/" + bookId + "/htm/"
                        + link;
                String content = ReadUtils.loadHtmlFile(htmlPath, isBought);

                String htmls = content;
                isSuecce = BookCatalog
                        .getInstance().getAllSection().get(ReadView.getHtmlIndex())
                        .makeCruLabels(context, htmls);
                if (isSuecce) {
                    readView.setPageIndex(0);
                    notifyHtmlChanged();
                }
            } catch (Exception ex) {
                // An exception sets hasError and sends 257, so run sends nothing further.
                ex.printStackTrace();
                Logger.debug(TAG, "getCruHtmlInfoTask e = " + ex.getMessage());
                hasError = true;
                handler.sendEmptyMessage(257);
            }
        }
        // Cleared whether or not loading worked, so later CruHtmlTask runs skip this branch.
        useIntentPage = false;
        return isSuecce;
    }



    /**
     * 加载当前指定的章节
     */
    private boolean loadHtmlByIndex() {
        // Same loading as loadHtmlLabels, but by currentHtmlIndex, which is also copied into the
        // read view on success.
        boolean isSuecce = false;
        try {
            String link = "";
            if (BookCatalog.getInstance().getAllSection().get(currentHtmlIndex) != null
                    && BookCatalog.getInstance().getAllSection().get(currentHtmlIndex)
                    .link != null) {
                String[] urls = BookCatalog.getInstance().getAllSection().get(currentHtmlIndex).link
                        .split("/");
                if (urls != null && urls.length > 0) {
                    link = urls[urls.length - 1];
                }
            }
            String htmlPath = (isBought ? onlineBookDir : offlineBookDir) + "/" + bookId + "/htm/"
                    + link;
            String content = ReadUtils.loadHtmlFile(htmlPath, isBought);

            String htmls = content;
            isSuecce = BookCatalog
                    .getInstance().getAllSection().get(currentHtmlIndex)
                    .makeCruLabels(context, htmls);
            if (isSuecce) {
                readView.setHtmlIndex(currentHtmlIndex);
                readView.setPageIndex(0);
                notifyHtmlChanged();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.debug(TAG, "getCruHtmlInfoTask e = " + ex.getMessage());
            hasError = true;
            handler.sendEmptyMessage(257);
        }
        return isSuecce;
    }



    /**
     * 从FAQ及搜索结果中获取解析内容
     */
    private boolean loadHtmlFromFaq() {
        // Loads the chapter of a search result and places the page that holds pageId at
        // textOffset, using the same page scan as onNewIntent.
        boolean isSuecce = false;

        // The search chapter becomes the current chapter before loading, so a failure still leaves
        // the view on it.
        currentHtmlIndex = pageIndexFromIntent;
        readView.setHtmlIndex(currentHtmlIndex);
        // An index past the last section skips loading and returns false, which run turns into
        // message 256.
        if (BookCatalog.getInstance().getAllSection() != null &&
                BookCatalog.getInstance().getAllSection().size() > ReadView.getHtmlIndex()) {

            try {

                String link2 = "";
                if (BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex()) != null &&
                        BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex()).link != null) {
                    String[] urls = BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex()).link.split("/");

                    if (urls != null && urls.length > 0) {

                        link2 = urls[urls.length - 1];

                    }
                }
                String htmlPath = (isBought ? onlineBookDir : offlineBookDir) + "/" + bookId + "/htm/" + link2;
                String content = ReadUtils.loadHtmlFile(htmlPath, isBought);
                String htmls = content;
                isSuecce = BookCatalog
                        .getInstance().getAllSection().get(ReadView.getHtmlIndex())
                        .makeCruLabels(context, htmls);
                if (isSuecce) {
                    // pageId "0", in any case, opens the chapter's first page; any other value is
                    // searched for.
                    if (pageId == null || !pageId.equalsIgnoreCase("0")) {
                        int pageNum = BookCatalog
                                .getInstance().getAllSection().get(ReadView.getHtmlIndex()).getPageReads(context).size();
                        int currentPageIndex = -1;
                        for (int i = 0; i < pageNum; i++) {
                            int cruLabelsIndex = (BookCatalog
                                    .getInstance().getAllSection().get(ReadView.getHtmlIndex()))
                                    .pageReads.get(i).BasicLabelsIndex;
                            int _pid = ReadActionCruHTML.compareTo(BookCatalog
                                    .getInstance().getAllSection().get(ReadView.getHtmlIndex()).getCruLabels(context).get(cruLabelsIndex).source, pageId);
                            if (_pid == 0) {
                                int _wordIndex = (BookCatalog
                                        .getInstance().getAllSection().get(ReadView.getHtmlIndex()))
                                        .pageReads.get(i).textIndex;
                                if (_wordIndex > textOffset) {
                                    currentPageIndex = i - 1;
                                    break;
                                }
                            } else if (_pid > 0) {
                                currentPageIndex = i - 1;
                                break;
                            }
                        }
                        int pageIndex = -1;
                        if (currentPageIndex != -1) {
                            pageIndex = currentPageIndex;
                        } else {
                            pageIndex = BookCatalog
                                    .getInstance().getAllSection().get(ReadView.getHtmlIndex())
                                    .pageReads.size() - 1;
                        }
                        readView.setPageIndex(pageIndex);
                    } else {
                        readView.setPageIndex(0);
                    }
                    notifyHtmlChanged();
                }
            } catch (Exception ex) {
                // A failure here falls back to page 0 of the search chapter and clears
                // fromSearchResult, but does not set hasError, so run still sends 256 for the
                // false result.
                ex.printStackTrace();
                Logger.debug(TAG, "getHtmlInfoFromFaq run...ex = " + ex.getMessage());
                readView.setHtmlIndex(pageIndexFromIntent);
                readView.setPageIndex(0);
                notifyHtmlChanged();
                fromSearchResult = false;
            }
        }
        return isSuecce;
    }

    /**
     * 加载内容
     */
    private boolean loadHtmlFromRecord() {
        // Resumes from saved progress: "html_index" must be an Integer and "pid" a numeric String,
        // and both must be present; otherwise, or while useIntentPage is set, the first chapter is
        // opened.
        boolean isSuecce = false;
        Map<String, Object> map = null;
        map = DownloadProgressStore.getInstance().getProgress(SessionFacade.getOrgName(), bookId);
        Integer section = null;
        Integer pointer = null;
        if (map != null && map.get("html_index") != null && map.get("pid") != null) {
            section = (Integer) map.get("html_index");
            pointer = Integer.parseInt((String) map.get("pid"));
        }
        if (section != null && pointer != null && !useIntentPage) {// 从上次位置开始阅读
            currentHtmlIndex = section;
            readView.setHtmlIndex(section);
            // A saved chapter beyond the current catalog skips loading and returns false.
            if (BookCatalog.getInstance().getAllSection() != null &&
                    BookCatalog.getInstance().getAllSection().size() > section) {
                try {
                    String link2 = "";
                    if (BookCatalog.getInstance().getAllSection().get(section) != null &&
                            BookCatalog.getInstance().getAllSection().get(section).link != null) {

                        String[] urls = BookCatalog.getInstance().getAllSection().get(section).link.split("/");

                        if (urls != null && urls.length > 0) {
                            link2 = urls[urls.length - 1];

                        }

                    }
                    String htmlPath = (isBought ? onlineBookDir : offlineBookDir) + "/" + bookId + "/htm/" + link2;
                    String content = ReadUtils.loadHtmlFile(htmlPath, isBought);
                    isSuecce = BookCatalog
                            .getInstance().getAllSection().get(section)
                            .makeCruLabels(context, content);
                    if (isSuecce) {
                        // A pointer of 0 opens page 0; otherwise the page is the last one whose
                        // first label index is at most the pointer. For example, pages starting at
                        // labels 0, 12 and 30 with pointer 20 stop at i = 2 and give page 1, and a
                        // pointer past every page start gives the last page.
                        if (pointer != 0) {

                            int currentPageIndex = -1;
                            int pageNum = BookCatalog
                                    .getInstance().getAllSection().get(ReadView.getHtmlIndex()).pageReads.size();
                            for (int i = 0; i < pageNum; i++) {
                                int _pid = BookCatalog
                                        .getInstance().getAllSection().get(ReadView.getHtmlIndex())
                                        .pageReads.get(i).BasicLabelsIndex;
                                if (_pid <= pointer) {
                                } else {
                                    currentPageIndex = i - 1;
                                    break;
                                }
                            }
                            int pageIndex = -1;
                            if (currentPageIndex != -1) {
                                pageIndex = currentPageIndex;
                            } else {
                                pageIndex = BookCatalog
                                        .getInstance().getAllSection().get(ReadView.getHtmlIndex()).pageReads.size()
                                        - 1;
                            }
                            readView.setPageIndex(pageIndex);
                        } else {
                            readView.setPageIndex(0);
                        }
                        notifyHtmlChanged();
                    }
                } catch (Exception ex) {
                    // On failure the view is still set to page 0 of the saved chapter before
                    // hasError is set and 257 sent.
                    ex.printStackTrace();
                    Logger.debug(TAG, "getCruHtmlInfoTask e = " + ex.getMessage());
                    readView.setHtmlIndex(section);
                    readView.setPageIndex(0);
                    hasError = true;
                    handler.sendEmptyMessage(257);
                }
            }
        } else {// 进入阅读（第一次）
            Logger.debug(TAG, "getCruHtmlInfoTask run..Line 1134 else");
            // First reading: chapter 0 is loaded when the catalog has any section; with none,
            // false is returned and run sends 256.
            if (BookCatalog.getInstance().getAllSection() != null &&
                    BookCatalog.getInstance().getAllSection().size() > 0) {
                currentHtmlIndex = 0;
                try {
                    String link2 = "";
                    if (BookCatalog.getInstance().getAllSection().get(0) != null &&
                            BookCatalog.getInstance().getAllSection().get(0).link != null) {
                        String[] urls = BookCatalog.getInstance().getAllSection().get(0).link.split("/");
                        if (urls != null && urls.length > 0) {
                            link2 = urls[urls.length - 1];
                        }
                    }
                    String htmlPath = (isBought ? onlineBookDir : offlineBookDir) + "/" + bookId + "/htm/" + link2;
                    String content = ReadUtils.loadHtmlFile(htmlPath, isBought);
                    isSuecce = BookCatalog
                            .getInstance().getAllSection().get(0)
                            .makeCruLabels(context, content);
                    if (isSuecce) {
                        readView.setHtmlIndex(0);
                        readView.setPageIndex(0);
                        notifyHtmlChanged();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.debug(TAG, "getCruHtmlInfoTask run..Line 1200 ex = " + ex.getMessage());
                    hasError = true;
                    handler.sendEmptyMessage(257);
                }
            }
        }
        return isSuecce;
    }

}
