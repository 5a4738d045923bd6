/*
 * Shows a downloaded plain-text book as flippable pages: two screen-sized bitmaps get canvases,
 * PageEngine draws into them, and PageWidget receives both for the page-turn view. initData wires
 * the views and reads the launch Intent. It then either opens an existing local file or starts the
 * permission and download flow. Download state arrives as event-bus events, is forwarded through a
 * MessageHandler to handleMessage, and a completed download opens the book. The reading position
 * lives in the static begin, which redrawPage refreshes and the layout, bookmark and result
 * handlers reuse. The battery receiver and event-bus registration made in initData are undone in
 * onDestroy.
 */
package com.obdera.accmobile.ebook.txtread;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.DownloadManager.DownloadCleaner;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadRequest;
import com.obdera.accmobile.app.download.book.BookDownloadUtils;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.ebook.adapter.ReadTheme;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.accmobile.prefs.ReadSettings;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.entity.Settings;
import com.obdera.accmobile.ebook.txtread.b.MarkDao;
import com.obdera.accmobile.ebook.txtread.d.ReaderMenuView;
import com.obdera.accmobile.ebook.txtread.d.ReaderSettingsPopup;
import com.obdera.accmobile.events.book.BookDownloadEvent;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.RequestDataCodec;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import com.obdera.framework.util.MessageHandler;
import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReadTxtActivity<S> extends BaseModelActivity implements
		View.OnClickListener {
	/** 每页纯文本 */
	static String pageText = "";

	/** 文本框，底部菜单 */
	private RelativeLayout contentLayout;
	RelativeLayout bottomLayout;

	/** 用于刷新时文本左边起始 */
	static int begin = 0;
	/** 书的页码数 */
	protected long pageCount = 1;
	/** 本地TXT文件路径 */
	String bookPath;

	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/** 手机屏幕尺寸 */
	int deviceWidth, deviceHeight;

	/** 阅读菜单、设置弹窗 */
	ReaderMenuView menuView;
	ReaderSettingsPopup settingsPopup;

	/** 前后内容 */
	Bitmap frontBitmap, backBitmap;
	/**
	 * Static canvases over frontBitmap and backBitmap; redrawPage returns early while either is
	 * null.
	 */
	public static Canvas frontCanvas, backCanvas;

	/** 翻页控件及页面绘制 */
	PageWidget pageWidget;
	PageEngine pageEngine;

	// 默认字号
	int defaultTextSize = 55;
	// 阅读界面是否显示菜单
	Boolean menuShowing = false;

	/**
	 * Overwritten first by loadTextSize and then by refreshLayout, so the value finally used comes
	 * from ReadSettings scaled by density.
	 */
	private int textSize = 30;
	private BatteryReceiver batteryReceiver = new BatteryReceiver();
	/**
	 * Reacts only to battery-change broadcasts and only while pageWidget exists, so broadcasts
	 * arriving after onDestroy has cleared it are ignored.
	 */
	class BatteryReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(pageWidget != null && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())){
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				// The engine receives 100 minus the reported level; for example, level 80 is
				// passed as 20.
				pageEngine.setBattery(100 - level);
				refreshPages();
			Logger.error("ReadTxtActivity", "电量变化"+level);
			}
			
		}
		
	}
	private IntentFilter intentFilter = new IntentFilter();
	private String productName = "书名";
	String productId;
	private String bookName;
	/**
	 * Set only once the book is opened; onDestroy deletes the book file while this is still false.
	 */
	private boolean loaded = false;// 是否下载完成标志
	private String bookUrl;// 下载地址
	/**
	 * Gates refreshPages so it draws nothing until openBook has loaded a file into the engine.
	 */
	private boolean readerReady = false;

	/**
	 * 菜单监听器
	 */
	private ReaderMenuView.ReaderMenuListener menuListener = new ReadTxtMenuClickListener(this);
	/**
	 * 监听设置界面改变事件
	 */
	private ReaderSettingsPopup.ReaderSettingsListener settingsListener = new ReadTxtPageChangeListener(this);
	private MessageHandler messageHandler;
	/** 书 带下载进度 */
	private Book book;

	@Override
	protected void initData() {
		titleBarView.hideView();
		try {
			// Screen size and density go into static Settings fields; a failure is only printed,
			// so Settings keeps whatever values it already had.
			int dm[] = DeviceUtils.getScreenSize(getApplicationContext());
			Settings.deviceWidth = dm[0];
			Settings.deviceHeigh = dm[1];
			Settings.density = getApplicationContext().getResources()
					.getDisplayMetrics().density;
		} catch (Exception e) {
			e.printStackTrace();
		}
		EventBus.getDefault().register(this);

		context = this;

		deviceWidth = Settings.deviceWidth;
		deviceHeight = Settings.deviceHeigh;
		// On a notch screen with no navigation bar, the status-bar height is added so the page
		// bitmaps also cover that strip of the full-screen window.
		if(ImmersionBar.hasNotchScreen(this) && !ImmersionBar.hasNavigationBar(this)){
			deviceHeight +=ImmersionBar.getStatusBarHeight(this);
		}
		// RGB_565 stores each pixel in two bytes and has no alpha channel.
		frontBitmap = Bitmap
				.createBitmap(deviceWidth, deviceHeight, Bitmap.Config.RGB_565);
		backBitmap = Bitmap
				.createBitmap(deviceWidth, deviceHeight, Bitmap.Config.RGB_565);

		frontCanvas = new Canvas(frontBitmap);
		backCanvas = new Canvas(backBitmap);

		// Widget and engine must exist before setUpViews, which adds pageWidget to the layout and
		// lets applyTheme use pageEngine. setUpViews must run before readExtras, because
		// readExtras may open the book at once, and openBookFile uses menuView.
		pageWidget = new PageWidget(this, deviceWidth, deviceHeight);
		pageEngine = new PageEngine(this, deviceWidth, deviceHeight);
		pageEngine.setTextColor(getResources().getColor(R.color.read_font));
		setUpViews();
		readExtras();
		setupPageWidget();

		// 广播接收电池信息
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryReceiver, intentFilter);
		// Download results and timer ticks reach handleMessage through this handler.
		messageHandler = new MessageHandler(new MessageHandler.MessageCallback() {

			@Override
			public void onMessage(Message message) {
				handleMessage(message);
			}
		});
	}
	/**
	 * 显示加载失败提示，退出重试按钮
	 */
	private void onDownloadFailed() {
		// The retry button does not retry; its listener closes the activity.
		loaded = false;
		errorView.setRetryVisible(true);
		errorView.setErrorText("下载失败，请退出重试");
		errorView.setRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.onClick(v);
				ReadTxtActivity.this.finish();
			}
		});
		showErrorView();
	}

	/**
	 * 下载完成打开文件
	 */
	private void onDownloadComplete() {
		loaded = true;
		openBook();
	}

	/**
	 * 下载成功，开阅
	 */
	public void openBook() {
		// The content is shown and the loading view hidden before the file is parsed; readerReady
		// is set only afterwards, so the final refreshPages actually draws.
		contentLayout.setVisibility(View.VISIBLE);
		hideLoadingView();
		loaded = true;
		// The path is rebuilt from the book's download directory and the file name passed in the
		// Intent.
		bookPath = book.getDownloadPath() + File.separator + bookName;
		if (pageEngine != null) {
			openBookFile();
		}
		readerReady = true;
		refreshPages();

		new TaskProvider<>("dzsyd",null);
	}

	/**
	 * 请求权限后下载
	 */
	final void requestDownloadPermission() {
		// When the cleaner check returns false, no permission request is made and no download
		// starts.
		boolean granted = DownloadCleaner.instance.check(this);
		if (!granted) {
			return;
		}
		PermissionRequester.request(this, new ReadTxtPermissionCallback(this),getString(R.string.app_name),DownloadConstants.PERMISSIONS);
	}

	/**
	 * 打开电子书
	 */
	private void openBookFile() {
		// Values are stored per book by prefixing the key with the path; for the path /x/a.txt,
		// the keys are "/x/a.txtcount" and "/x/a.txtbegin".
		prefs = getSharedPreferences("config", 0);
		prefsEditor = prefs.edit();
		// The saved "size" is loaded, and refreshLayout then replaces it with the ReadSettings
		// size and saves that under "size".
		loadTextSize();
		pageCount = prefs.getLong(bookPath + "count", 1);
		begin = prefs.getInt(bookPath + "begin", 0);
		menuView.refreshNightModeIcon();
		applyTheme();
		refreshLayout();
		try {
			// 准备小说内容
			pageEngine.setTitle(productName);
			// If opening fails with IOException, only a toast is shown; the engine keeps the title
			// and theme already set.
			pageEngine.openBook(bookPath, begin);
			pageEngine.setTextSize(textSize);

			// 更新时间
			updateTime();

			// 渲染当前页
			pageEngine.draw(frontCanvas);
		} catch (IOException e) {
			ToastUtils.showToast(this, "打开电子书失败", Toast.LENGTH_SHORT);
		}
	}

	
	final void refreshLayout() {
		// The stored size is scaled to pixels; for example, 18 at density 3.0 gives 54.
		textSize = (int) (ReadSettings.getInstance().getTextSize() * Settings.density);
		applyTextSize();
		applyBackgroundColor();
		refreshPages();
	}

	private void loadTextSize() {
		// Falls back to defaultTextSize, 55, when "size" was never saved.
		textSize = prefs.getInt("size", defaultTextSize);
	}

	private void setUpViews() {
		titleBarView.hideView();
		contentLayout = (RelativeLayout) findViewById(R.id.let_reader_body);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_read_mark_bottom);
		// The page widget is added before the menu view, so the menu is drawn above the pages.
		contentLayout.addView(pageWidget);
		menuView = new ReaderMenuView(this);
		menuView.setListener(menuListener);
		menuView.hide();
		menuView.getRootView().setVisibility(View.GONE);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.TOP;
		contentLayout.addView(menuView.getRootView(), lp);
		settingsPopup = new ReaderSettingsPopup(context);
		settingsPopup.setOnChangeListener(settingsListener);
		menuButton=(TextView)findViewById(R.id.txt_reader_menu);
		menuButton.setOnClickListener(this);
		applyTheme();
		refreshLayout();
	}

	private void setupPageWidget() {
		// Both slots hold the front bitmap until the first redrawPage supplies the back bitmap.
		pageWidget.setBitmaps(frontBitmap, frontBitmap);
		pageWidget.setSize(deviceWidth, deviceHeight);
		pageWidget.setOnTouchListener(new ReadTxtTouchListener(this));
	}

	@Override
	protected void release() {
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.layout_ebook_read_txt_activity);
	}

	@Override
	protected void loadData() {
		updateReadNum();
	}

	@Override
	protected void findViews() {

	}

	/**
	 * 按当前起始位置重新渲染页面
	 */
	public void refreshPages() {
		// Setting both the start and end to begin makes the engine lay the page out again from the
		// saved position.
		if (readerReady && pageEngine != null) {
			pageEngine.setPageBegin(begin);
			pageEngine.setPageEnd(begin);
			redrawPage();
		}
	}

	private void startDownloadTask(){
		BookDownloadUtils.enqueueBook(book);
		messageHandler.sendEmptyMessage(4);
	}

	/**
	 * 从Intent中读取传递过来的参数
	 */
	private void readExtras() {
		Intent intent = getIntent();
		bookName = intent.getStringExtra("bookName");
		productName = intent.getStringExtra("productName");
		if (!StringUtils.isNotEmpty(productName)) {
			productName = "书名";
		}
		productId = intent.getStringExtra("productID");
		bookUrl = intent.getStringExtra("bookUrl");
		try{
			// A Book passed by the caller is reused, with its download path and state; the
			// instanceof check skips any other serialized type.
			Serializable serializable=intent.getSerializableExtra("book");
			if(serializable!=null&&serializable instanceof Book){
				book=(Book)serializable;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// The URL from the Intent is decoded before use; loadBook treats an empty result as an
		// error.
		bookUrl = RequestDataCodec.decodeRequestData(bookUrl);

		loadBook(bookUrl);
	}

	/**
	 * 加载书籍数据信息
	 */
	private void loadBook(String txtBookUrl) {
		// With no URL, the error view is shown without a retry button and nothing is downloaded.
		if (!StringUtils.isNotEmpty(txtBookUrl)) {
			errorView.setRetryVisible(false);
			errorView.setErrorText("TXT地址为空，加载失败！");
			showErrorView();
			return;
		}

		showLoadingView();
		if (book == null) {
			book = new Book();
			book.setBookId(productId);
			book.setIsBuy(2);
			book.setBookName(productName);
		}
		book.setDisplayName(productName);
		book.setFileName(bookName);
		book.setDownloadUrl(txtBookUrl);
		// With an empty download path, only a toast is shown and the loading view stays up.
		if(EmptyChecker.isEmpty(DownloadPathResolver.getDownloadPath())){
			ToastUtils.showToast(this, R.string.ebook_download_path_empty);
			return;
		}
		BookDownloadUtils.ensureDownloadPath(book);
		Logger.debug("ReadTxtActivity", "Book: "+book.toString());
		File txtFile = new File(book.getDownloadPath(), bookName);
		bookPath = txtFile.getPath();

		// A zero-length file counts as missing and goes through the permission and download flow
		// again.
		if (txtFile.exists() && txtFile.length() > 0) {
			openBook();
		} else {
			requestDownloadPermission();
		}
	}

	private TextView menuButton;

	public void redrawPage() {
		if (pageWidget == null || pageEngine == null || frontCanvas == null
				|| backCanvas == null) {
			return;
		}
		// Any running flip is stopped first. The front canvas gets the engine's drawing before
		// loadPage, and the back canvas gets it after the page is loaded, updated and its progress
		// recalculated. Both are then passed to the widget.
		pageWidget.stopScroll();
		pageEngine.draw(frontCanvas);
		try {
			pageEngine.loadPage();
			// begin and pageText are taken from the engine, so bookmarks and later refreshes use
			// the page that was just loaded.
			begin = pageEngine.getBegin();
			pageText = pageEngine.getPageText();
			pageEngine.updatePage();
			pageEngine.updateProgress();
		} catch (IOException e) {
			Log.e("ReadTxtActivity", "postInvalidateUI->IOException error", e);
		}
		pageEngine.draw(backCanvas);
		pageWidget.setBitmaps(frontBitmap, backBitmap);
		pageWidget.postInvalidate();
	}

	public void applyTheme() {
		if (ReadSettings.getInstance().isNightMode()) {
			menuView.getBottomLayout().setBackgroundColor(
					getResources().getColor(R.color.read_menu_view_background));
			// Both theme branches index ReadTheme arrays with the stored theme number, which must
			// be a valid index into them.
			pageEngine.setBackgroundColor(getResources().getColor(R.color.readtheme_color_7));
			pageEngine.setBackgroundBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.page_curl_shadow_night));
		} else {
			menuView.getBottomLayout().setBackgroundColor(
					getResources().getColor(R.color.daylightgray));
			pageEngine.setBackgroundColor(getResources().getColor(
					ReadTheme.themeColorRes[ReadSettings.getInstance().getTheme()]));
			pageEngine.setBackgroundBitmap(BitmapFactory.decodeResource(getResources(),
					ReadTheme.BACKGROUND_DRAWABLES[ReadSettings.getInstance().getTheme()]));
		}
	}

	/**
	 * 设置背景色
	 */
	final void applyBackgroundColor() {
		// In night mode a fixed color is used; otherwise a parsed theme string replaces the
		// background color applyTheme set.
		String backgroundColor = ReadSettings.getInstance().isNightMode() ? "#bcbfbe"
				: ReadTheme.themeBackgrounds[ReadSettings.getInstance().getTheme()];
		pageEngine.setBackgroundColor(Color.parseColor(backgroundColor));
	}
	/**
	 * 隐藏阅读内容并开始下载书籍
	 */
	final void closeReader(){
		// Content is hidden and the loading view shown while BookDownloadUtils fetches the book
		// again.
		showLoadingView();
		contentLayout.setVisibility(View.GONE);
		BookDownloadUtils.startBookDownload(book);
	}
	/** 保存并应用字号，刷新页面 */
	private void applyTextSize() {
		try {
			prefs = getSharedPreferences("config", 0);
			if (prefs != null) {
				prefsEditor = prefs.edit();
				// commit writes synchronously, so the new size is saved before the engine redraws.
				prefsEditor.putInt("size", textSize);
				prefsEditor.commit();
			}
			pageEngine.setTextSize(textSize);
			// Resizing text re-flows the page from the current begin rather than keeping the old
			// page end.
			pageEngine.setPageBegin(begin);
			pageEngine.setPageEnd(begin);
			redrawPage();

		} catch (Exception e) {
			Log.e("ReadTxtActivity", "setSize-> Exception error", e);
		}
	}

	/**
	 * 向服务器发出请求更新阅读数
	 */
	public void updateReadNum() {

		RequestQueue requestQueue = BaseVolleyApplication.getInstance().getRequestQueue();
		// The endpoint is the "mobileapi" base property joined directly with the "UPDATEREADNUM"
		// path property.
		String updateNumUrl = ConfigManager.getInstance().getProperties()
				.getProperty("mobileapi")
				+ ConfigManager.getInstance().getProperties().getProperty("UPDATEREADNUM");
		Request request = new ReadTxtParamsRequest(this,
				Request.Method.POST, updateNumUrl, new ReadTxtResponseListener(
						this), new ReadTxtErrorListener(this));
		requestQueue.add(request);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 202 for request 201 carries a new "begin". redrawPage always draws, and
		// refreshPages draws again once the reader is ready.
		if (201 == requestCode
				&& 202 == resultCode) {
			begin = data.getIntExtra("begin", 0);

			pageEngine.setPageBegin(begin);
			pageEngine.setPageEnd(begin);

			redrawPage();

			refreshPages();

		}
	}

	private void updateTime() {
		SimpleDateFormat formatter;
		if (DateFormat.is24HourFormat(this)) {
			// The 12-hour pattern has no AM/PM marker, so 15:05 shows as "03:05".
			formatter = new SimpleDateFormat("HH:mm");
			pageEngine.setTime(formatter.format(new Date()));
		} else {
			formatter = new SimpleDateFormat("hh:mm");
			pageEngine.setTime(formatter.format(new Date()));

		}
	}

	@Override
	public void onClick(View view) {
		EventTracker.onClick(view);
		int id = view.getId();
		if (id == R.id.txt_reader_menu) {
			if (menuShowing) {
				// When the menu is hidden, the forced-non-fullscreen flag is cleared and any open
				// settings popup is dismissed with it.
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				menuShowing = false;
				menuView.hide();
				if (settingsPopup != null && settingsPopup.isShowing()) {
					settingsPopup.dismiss();
				}
			} else {
				menuShowing = true;
				menuView.show();
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The full-screen flag is added before super.onCreate runs the base activity's setup.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 销毁ReadTxtActivity
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		pageEngine = null;
		pageWidget = null;
		// If the download never finished, the partial file at downloadPath/fileName is deleted.
		if(!loaded && book != null){//未下载完成时删除文件
			deleteBookFile(book.getDownloadPath()+"/"+book.getFileName());
		}
		try {
			// unregisterReceiver throws for a receiver that is not registered; that case is only
			// logged.
			unregisterReceiver(batteryReceiver);
		} catch (Exception e) {
			Logger.error("ReadTxtActivity", "Receiver not registered");
		}
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The option-3 menu icon reflects whether MarkDao already holds a mark for this path and
		// position.
		boolean showMark = new MarkDao().hasMark(bookPath, begin);
		menuView.setOption3Icon(showMark);
	}

	/**收到事件后请求下载书籍*/
	@Subscriber
	public void onEventMainThread(BookDownloadEvent result) {
		// A download request is started only when the download-check setting is off.
		if(!DownloadSettings.getInstance().isDownloadCheck()){
			requestDownloadPermission();
		}
	}
	/**书的下载状态发生变化*/
    @Subscriber(tag = "2")
    public void onEventMainThread(DownloadRequest request){
    	if(request==null){
    		return;
		}
    	Book baseFile=null;
    	// Index 0 is accepted without a payload. Any other index needs a Book payload with a
    	// non-null download index and the same book id as this reader; otherwise it is dropped.
    	if(request.index!=0){
    	   if(request.download==null||request.download.getDownloadIndex()==null||!(request.download instanceof Book)){
    	   	return;
		   }
		   baseFile=(Book) request.download;
		   if(baseFile==null)return;
		   if(!book.getBookId().equals(baseFile.getBookId())){
    		return;
		   }
		}

        Logger.debug("ReadTxtActivity", "DownloadReceiver "
                + "cmd:" + request.index + " baseFile: " + (baseFile==null?baseFile:baseFile.toString()));
        // Index 0 starts the download and returns. -1 and 4 mark the book with status 4; 8 syncs
        // its progress. Only these are forwarded to handleMessage, and all other indexes are
        // ignored.
        switch (request.index) {

            case 0:
                    startDownloadTask();
                return;

            case -1:
            case 4:
                Logger.debug("ReadTxtActivity", "DownloadBroadcastCMDConstants::下载失败");
                book.setDownloadStatus(4);
                break;

            case 8:
                Logger.debug("ReadTxtActivity", "DownloadBroadcastCMDConstants::下载完成");
                BookDownloadUtils.syncProgress(book, request.download, 1);
                break;
            default:
                return;
        }

        messageHandler.sendEmptyMessage(request.index);
    }

	/**
	 * 删除文件
	 */
	private void deleteBookFile(String infoFile) {
		try {
			FileUtils.delete(infoFile);
		} catch (Exception e) {
			Logger.error("ReadTxtActivity", e.getMessage());
		}
	}

	final void saveBookmark(){
		// The engine's progress text is stored with the bookmark, together with the current begin
		// and pageText.
		String hashKey = pageEngine.getProgressText();
		String msg = "添加书签失败";
		try {
			MarkDao markDao = new MarkDao();
			markDao.insertMark(bookPath, begin, pageText, hashKey,
					productId, bookName, productName);
			ToastUtils.showToast(this, "书签添加成功", Toast.LENGTH_SHORT);
			return;
		} catch (SQLException e) {
			msg = "该书签已存在";
		} catch (Exception e) {
			msg = "添加书签失败";
		}
		ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 处理下载结果及时间刷新消息
	 *
	 * @param msg
	 *            消息
	 */
	void handleMessage(Message msg) {
		// The what codes match those forwarded by the download handler: 8 opens the book, and -1
		// or 4 shows the failure view.
		switch (msg.what) {
			case 8:
				onDownloadComplete();
				break;
			case -1:
			case 4:
				onDownloadFailed();
				break;
			case 428:
				updateTime();
				// Each 428 message updates the clock and posts the next 428 after 30,000 ms, so
				// the clock keeps refreshing while the handler runs.
				messageHandler.sendEmptyMessageDelayed(428, 1000 * 30);
				break;

			default: {

			}
		}
	}

}
