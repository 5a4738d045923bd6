/*
 * Shows a book's table of contents and its saved bookmarks as two tabs of one screen. onCreate
 * runs initBookDir, which picks the paid or free book directory and hands it to loadBookFile. That
 * method either passes a catalogue file found on disk to a background thread or requests the
 * catalogue over the network with a signed URL. buildCatalog flattens BookCatalog into group rows
 * and index-aligned child lists, which showCatalog gives to CatalogExpandableAdapter. onRestart
 * sets needRefresh and settingsChanged, and showCatalog reads and clears them to choose between a
 * new adapter, a colour refresh or a plain data swap.
 */
package com.obdera.accmobile.ebook.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.adapter.BookmarkAdapter;
import com.obdera.accmobile.ebook.adapter.CatalogExpandableAdapter;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.prefs.ApiConfig;
import com.obdera.accmobile.prefs.ReadSettings;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.accmobile.ebook.entity.BookCatalog;
import com.obdera.accmobile.ebook.entity.Bookmark;
import com.obdera.accmobile.ebook.entity.CatalogItemTwo;
import com.obdera.accmobile.ebook.entity.Chapter;
import com.obdera.accmobile.ebook.entity.Section;
import com.obdera.accmobile.ebook.entity.Volume;
import com.obdera.accmobile.ebook.task.DirectoryRequest;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.ebook.utils.EncryptUtils;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 目录和书签的activity
 */
public class CatalogAndBookMark extends BaseActivity {

    private RelativeLayout topLayout;

    private View catalogIndicator;

    private View bookmarkIndicator;

    private ImageView backImage;

    private RelativeLayout catalogLayout;

    private RelativeLayout bookmarkLayout;

    private RelativeLayout searchLayout;

    private TextView catalogTab;

    private TextView bookmarkTab;

    /**
     * Tip layout shown when the active tab has nothing to list; it is also handed to the bookmark
     * list as its empty view.
     */
    RelativeLayout emptyLayout;

    ExpandableListView catalogList;

    private CatalogExpandableAdapter catalogAdapter;

    List<CatalogItemTwo> catalogItems; // 目录数据

    /**
     * buildCatalog keeps this list index-aligned with catalogItems: entry i holds the child rows
     * of catalogItems row i, and a volume row gets an empty list.
     */
    List<List<CatalogItemTwo>> sectionItems; // 各目录信息

    BookCatalog bookCatalog;

    /**
     * storageDir ends with a separator and bookDirName starts with one, so storageDir + a book
     * directory + bookDirName forms the full path of one book.
     */
    String storageDir;
    String bookDirName;
    String bookId;

    private ListView bookmarkList;

    BookmarkAdapter bookmarkAdapter;

    List<Bookmark> bookmarks;

    /**
     * Intent extra that defaults to 0.0; getMsg reports the join only while it is exactly 0.
     */
    private double bookPrice;

    private final int initialTab = 0;

    /** The tab on show: 0 the catalogue, 1 the bookmarks. */
    int currentTab = initialTab;

    /**
     * Set from ReadSettings.isNightMode() in onCreate and onRestart; switchTab uses it with
     * memberType to pick the tab colours, and onRestart compares it with the current setting.
     */
    boolean isVip;

    /**
     * True when BookDownloadManager reports the book downloaded for the current org; it chooses
     * the paid directory and marks every catalogue row as bought.
     */
    private boolean isBought;

    /**
     * Set from ReadSettings.getTheme(); values 1 and 3 select the same tab colours as a true
     * isVip.
     */
    int memberType;

    /**
     * needRefresh makes the next showCatalog build a new adapter, and settingsChanged makes it
     * refresh the adapter's colours; showCatalog clears each flag once it has acted on it.
     */
    boolean needRefresh = false;
    boolean settingsChanged = false;

    /**
     * Created anew on each showDialog call.
     */
    EbookUtils progressDialog;

    int sourceCount;
    int readCount;

    public CatalogAndBookMark() {

    }

    /**
     * All three view factories return null; the back button, tab header and empty tip come instead
     * from the R.layout.menu content set in init2.
     */
    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    /**
     * 生成目录
     */
    final void buildCatalog() {
        catalogItems = new ArrayList<>();

        sectionItems = new ArrayList<>();
        int freeSections = 0;
        // bookCatalog must be set before this call, since audition is read here; a non-numeric
        // audition makes parseInt throw NumberFormatException, while an empty one leaves no free
        // items.
        if (StringUtils.isNotEmpty(bookCatalog.audition)) {
            freeSections = Integer.parseInt(bookCatalog.audition);
        }

        // A missing Volumes list yields empty catalogItems and sectionItems, which showCatalog
        // shows as the empty tip.
        int volSize = bookCatalog != null && bookCatalog.Volumes != null ? bookCatalog.Volumes.size() : 0;
        for (int i = 0; i < volSize; i++) // 册
        {
            Volume vol = bookCatalog.Volumes.get(i);
            // Only named volumes get a group row, each with an empty child list to keep the two
            // lists aligned; the chapters of an unnamed volume are still added.
            if (StringUtils.isNotEmpty(vol.name)) {
                CatalogItemTwo item = new CatalogItemTwo();
                item.setType(CatalogItemTwo.TYPE_OF_ONE);
                item.setName(vol.name);
                item.setLink(vol.link);
                if (freeSections > 0 && !isBought) {
                    item.setShowFree(false);
                }
                if (isBought) {
                    item.setBuy(isBought);
                }
                catalogItems.add(item);
                sectionItems.add(new ArrayList<>());
            }

            // freeSections is spent in reading order on linked chapters and sections. Example with
            // audition 2, not bought, and a linked chapter A holding linked sections s1 and s2: A
            // is marked free (2 to 1), s1 is marked free (1 to 0), s2 is not.
            for (Chapter chapter : vol.Chapters) // 章
            {

                if (StringUtils.isNotEmpty(chapter.name)) {
                    CatalogItemTwo item = new CatalogItemTwo();
                    item.setType(CatalogItemTwo.TYPE_OF_TWO);
                    item.setName(chapter.name);
                    item.setLink(chapter.link);
                    item.setexamAble(chapter.flag);
                    item.setChapterID(chapter.id);
                    item.setChapterName(chapter.name);
                    // The false set here is replaced by true below when the chapter has a link and
                    // free items remain.
                    if (freeSections > 0 && !isBought) {
                        item.setShowFree(false);
                    }
                    if (isBought) {
                        item.setBuy(isBought);
                    }
                    catalogItems.add(item);

                    // Built for every named chapter, even one with no sections, so sectionItems
                    // stays aligned with this chapter's row.
                    List<CatalogItemTwo> secItems = new ArrayList<>();

                    if (!StringUtils.isEmpty(item.getLink()) && freeSections > 0 && !isBought) {
                        item.setShowFree(true);
                        freeSections--;
                    }

                    for (Section section : chapter.Sections) // 节
                    {
                        if (StringUtils.isNotEmpty(section.name)) {
                            CatalogItemTwo sectionItem = new CatalogItemTwo();
                            sectionItem.setType(CatalogItemTwo.TYPE_OF_THREE);
                            sectionItem.setName(section.name);
                            sectionItem.setLink(section.link);
                            sectionItem.setexamAble(section.isHasExam);
                            sectionItem.setChapterID(chapter.id);
                            sectionItem.setChapterName(chapter.name);
                            sectionItem.setSectionId(section.id);
                            // Sections without a link get no free mark and do not use up the free
                            // count.
                            if (freeSections > 0 && !isBought) {
                                if (!StringUtils.isEmpty(sectionItem.getLink())) {
                                    sectionItem.setShowFree(true);
                                    freeSections--;
                                }
                            }
                            if (isBought) {
                                sectionItem.setBuy(isBought);
                            }
                            secItems.add(sectionItem);
                        }
                    }
                    sectionItems.add(secItems);
                }
            }
            // A volume with a link but no chapters uses up one free item without any row being
            // marked.
            if ((vol.Chapters == null || vol.Chapters.size() == 0) && StringUtils.isNotEmpty(vol.link)) {
                freeSections--;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 reloads the catalogue from scratch through initBookDir.
        if (resultCode == 1) {
            initBookDir();
        }
    }

    /**
     * 初始化电子书根目录
     */
    final void initBookDir() {
        // External storage root with a trailing separator, the base for both book directories.
        storageDir = Environment.getExternalStorageDirectory().toString() + File.separator;
        // A null or blank bookId shows a toast and loads nothing, leaving the catalogue lists as
        // they were.
        if (bookId == null || bookId.trim().length() == 0) {
            ToastUtils.showToast(this, "获取目录失败");
        } else {
            bookDirName = File.separator + bookId;
            isBought = BookDownloadManager.getInstance().isDownloaded(SessionFacade.getOrgName(), bookId);
            // The paid directory is used only when the user is signed in and the book is
            // downloaded; every other case reads the free directory. isDownLoad is false, so a
            // catalogue file already on disk is used before any network request.
            if (SessionFacade.isSignedIn() && isBought) {
                loadBookFile(storageDir + BookPaths.getPaidBookDir() + bookDirName, false);
            } else {
                loadBookFile(storageDir + BookPaths.getFreeBookDir() + bookDirName, false);
            }
        }
    }

    /**
     * 关闭activity
     */
    final void closeWithAnimation() {
        // Calling overridePendingTransition right after finish applies the fade and zoom exit to
        // this close; the back key also comes through here.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.zoom_exit);
    }

    /**
     * 加载书签
     */
    private void loadBookmarks() {
        // Keyed by ReadActivity.bookId, not by this activity's bookId field.
        bookmarks = ActionDataManager.getInstance().getBookmarks(SessionFacade.getOrgName(), ReadActivity.bookId);
    }

    /**
     * 显示目录
     */
    final void showCatalog() {
        // Switches the header to the catalogue tab first; the list itself is shown only when both
        // catalogItems and sectionItems have entries.
        bookmarkList.setVisibility(View.GONE);
        switchTab(0);
        if (catalogItems == null || catalogItems.size() <= 0 || sectionItems == null || sectionItems.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            catalogList.setVisibility(View.VISIBLE);
            // The first display creates the adapter and scrolls to scrollPosition.
            if (catalogAdapter == null) {
                catalogAdapter = new CatalogExpandableAdapter(this, catalogItems, sectionItems, bookId);
                catalogList.setAdapter(catalogAdapter);
                catalogList.setSelection(scrollPosition);
            } else {
                // A new adapter after a purchase or a setting change rebuilds every row;
                // needRefresh is then cleared, so the next call only swaps the data.
                if (needRefresh) {
                    catalogAdapter = new CatalogExpandableAdapter(this, catalogItems, sectionItems, bookId);
                    catalogList.setAdapter(catalogAdapter);
                    catalogList.setSelection(scrollPosition);
                    needRefresh = false;
                } else {
                    if (settingsChanged) {
                        // Colours are refreshed before the data is handed over, and the flag is
                        // cleared.
                        catalogAdapter.refreshColors();
                        settingsChanged = false;
                    }
                    catalogAdapter.setData(catalogItems, sectionItems);
                }
            }
        }
    }

    /**
     * 显示书签
     */
    final void showBookmarks() {
        switchTab(1);
        catalogList.setVisibility(View.GONE);
        bookmarkList.setVisibility(View.VISIBLE);

        // The bookmark list is reloaded from ActionDataManager each time the tab is shown, and a
        // new adapter replaces the old one.
        loadBookmarks();

        if (bookmarks != null && bookmarks.size() != 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        // With setEmptyView, the ListView shows or hides emptyLayout itself as the adapter's row
        // count changes.
        bookmarkList.setEmptyView(emptyLayout);
        bookmarkAdapter = new BookmarkAdapter(bookmarks);
        bookmarkAdapter.setDeleteListener(new BookmarkDeleteListener2(this));
        bookmarkList.setAdapter(bookmarkAdapter);
    }

    /**
     * 获取目录信息并生成目录树
     *
     * @param isDownLoad
     */
    private void loadBookFile(String bookDir, boolean isDownLoad) {
        // Searches the book directory tree for the catalogue file; the result is null when the
        // directory is missing or holds no such file.
        File ebookFile = findEbookFile(bookDir);

        // The network path runs when no catalogue file was found or when isDownLoad asks for a
        // fresh copy.
        if (ebookFile == null || !ebookFile.exists() || isDownLoad) {
            // 如果目录文件不存在或者没有下载
            String timeStamp = TimeFormat.format(new Date());
            // pkey is EncryptUtils.encrypt over bookId, the timestamp and BookPaths.getSignKey()
            // joined in that order; the same timestamp goes out as the time parameter.
            String pkey = EncryptUtils.encrypt(bookId + timeStamp + BookPaths.getSignKey());
            Map<String, String> params = new HashMap<>();
            params.put("pkey", pkey);
            params.put("time", timeStamp);
            params.put("ebookid", bookId);
            String urlPath = StringUtils.buildUrl(BookPaths.getApiDomain() + ApiConfig.CATALOG_PATH, params);
            // The request carries the sign-in and bought state; its outcome arrives on
            // CatalogResponseListener or CatalogErrorListener, both of which are given this
            // activity.
            DirectoryRequest directoryRequest = new DirectoryRequest(bookId, SessionFacade.isSignedIn(), isBought,
                    urlPath, new CatalogResponseListener(this), new CatalogErrorListener(this));
            // Queued on the app-wide Volley request queue, so this method returns before the
            // catalogue exists.
            BaseVolleyApplication.getInstance().getRequestQueue().add(directoryRequest);
        } else {
            // A catalogue file on disk is handed by absolute path to CatalogLoadRunnable on a new
            // thread, keeping the work off the calling thread; bookCatalog points at the
            // BookCatalog singleton first.
            bookCatalog = BookCatalog.getInstance();
            String finalCatalog = ebookFile.getAbsolutePath();
            Thread thread = new Thread(new CatalogLoadRunnable(this, finalCatalog));
            thread.start();
        }
    }

    private void switchTab(int item) {
        // There are two colour schemes: when isVip is true or memberType is 1 or 3, mine_tab and
        // mine_tab_2 swap roles. The indicator under the chosen tab is visible in both schemes,
        // and item values other than 0 and 1 change nothing.
        if (!(isVip || memberType == 1 || memberType == 3)) {
            if (item == 0) {
                catalogTab.setTextColor(getResources().getColor(R.color.mine_tab));
                bookmarkTab.setTextColor(getResources().getColor(R.color.mine_tab_2));
                catalogIndicator.setVisibility(View.VISIBLE);
                bookmarkIndicator.setVisibility(View.INVISIBLE);
            } else if (item == 1) {
                catalogTab.setTextColor(getResources().getColor(R.color.mine_tab_2));
                bookmarkTab.setTextColor(getResources().getColor(R.color.mine_tab));
                catalogIndicator.setVisibility(View.INVISIBLE);
                bookmarkIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            if (item == 0) {
                catalogTab.setTextColor(getResources().getColor(R.color.mine_tab_2));
                bookmarkTab.setTextColor(getResources().getColor(R.color.mine_tab));
                catalogIndicator.setVisibility(View.VISIBLE);
                bookmarkIndicator.setVisibility(View.INVISIBLE);
            } else if (item == 1) {
                catalogTab.setTextColor(getResources().getColor(R.color.mine_tab));
                bookmarkTab.setTextColor(getResources().getColor(R.color.mine_tab_2));
                catalogIndicator.setVisibility(View.INVISIBLE);
                bookmarkIndicator.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBookDir depends on bookId, which findViews reads from the intent; memberType and
        // isVip are read only after it.
        initBookDir();
        memberType = ReadSettings.getInstance().getTheme();
        isVip = ReadSettings.getInstance().isNightMode();
        // Registration lets getMsg receive joinSucssce events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // settingsChanged is true when night mode differs from the value saved in isVip.
        boolean plus = ReadSettings.getInstance().isNightMode();
        settingsChanged = plus != isVip;
        boolean isDownload = BookDownloadManager.getInstance().isDownloaded(SessionFacade.getOrgName(), bookId);
        // A changed download state takes priority: isBought and the static ReadActivity.isBought
        // are updated, and the catalogue is reloaded with needRefresh set. Otherwise a settings
        // change alone updates isVip and sends message 0 to the handler.
        if (isBought != isDownload) {
            isBought = isDownload;
            ReadActivity.isBought = isDownload;
            needRefresh = true;
            initBookDir();
        } else if (settingsChanged) {
            needRefresh = true;
            // 设置改变，需要刷新
            isVip = ReadSettings.getInstance().isNightMode();
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setListeners() {
        // Every view here comes from R.layout.menu, which init2 sets, so init2 must run first.
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        catalogList = (ExpandableListView) findViewById(R.id.menu_catalog);

        catalogLayout = (RelativeLayout) findViewById(R.id.catalog_layout);
        bookmarkLayout = (RelativeLayout) findViewById(R.id.bookmark_layout);
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        catalogTab = (TextView) findViewById(R.id.catalog_tab);
        bookmarkTab = (TextView) findViewById(R.id.bookmark_tab);
        catalogIndicator = findViewById(R.id.catalog_indicator);
        bookmarkIndicator = findViewById(R.id.bookmark_indicator);
        emptyLayout = (RelativeLayout) findViewById(R.id.ll_nodata_tip);

        catalogTab.setText("目录");
        bookmarkTab.setText("书签");

        // 设置返回键监听
        backImage = (ImageView) findViewById(R.id.back_image);

        backImage.setOnClickListener(backClickListener);

        bookmarkList = (ListView) findViewById(R.id.bookmark_list);
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void findViews() {
        // bookId is null when the extra is absent; initBookDir then shows a toast.
        bookId = getIntent().getStringExtra("bookId");
        bookPrice = getIntent().getDoubleExtra("bookPrice", 0.0);
    }

    @Override
    protected void release() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.menu);
    }

    @Override
    protected void updateUI() {
        // Uses the views found in setListeners, so it must run after that method.
        catalogList.setOnChildClickListener(childClickListener);
        catalogList.setOnGroupExpandListener(groupExpandListener);
        catalogList.setOnScrollListener(new CatalogScrollListener(this));
        catalogList.setOnGroupClickListener(new CatalogGroupClickListener(this));
        bookmarkLayout.setOnClickListener(tabClickListener);
        catalogLayout.setOnClickListener(tabClickListener);
        bookmarkList.setOnItemClickListener(bookmarkItemClickListener);
        bookmarkList.setOnItemLongClickListener(new CatalogBookmarkLongClickListener(this));
    }

    /**
     * 小节目录点击事件监听
     */
    private ExpandableListView.OnChildClickListener childClickListener = new CatalogChildClickListener(this);
    /**
     * 当前定位
     */
    int scrollPosition = 0;

    /**
     * 大课目录点击事件监听
     */
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new CatalogGroupExpandListener(this);

    /***
     * 书签列表点击事件监听
     */
    AdapterView.OnItemClickListener bookmarkItemClickListener = new BookmarkItemClickListener(this);

    /**
     * CatalogHandler receives message 0 from onRestart after a settings change.
     */
    Handler handler = new CatalogHandler(this);

    /**
     * Depth-first search. Example: if subdirectories a and b both contain the catalogue file and
     * this directory does not, the result comes from whichever of the two listFiles returns last,
     * an order File does not specify.
     */
    public File findEbookFile(String path) {
        File root = new File(path);
        File[] list = root.listFiles();
        File fileIn = null;
        // listFiles returns null when the path is not a readable directory, so a missing book
        // directory gives null.
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.length; i++) {
            if (list[i].isDirectory()) {
                File found = findEbookFile(list[i].getAbsolutePath());
                if (found != null) {
                    fileIn = found;
                }
            } else {
                // Names are lowercased before the comparison with BookPaths.getCatalogFileName().
                String name = list[i].getName().toLowerCase();
                // A match among this directory's own files returns at once. Otherwise fileIn holds
                // the result of the last subdirectory that contained the file, or null if none did.
                if (BookPaths.getCatalogFileName().equals(name)) {
                    String absolutePath = list[i].getAbsolutePath();
                    return new File(absolutePath);
                }
            }
        }
        return fileIn;
    }

    private View.OnClickListener backClickListener = new CatalogCloseListener(this);

    /**
     * 标签页点击事件监听
     */
    View.OnClickListener tabClickListener = new CatalogMarkClickListener(this);

    /**
     * The event's int argument is ignored; the report uses this activity's bookId, which parseInt
     * requires to be numeric.
     */
    @Subscriber(tag = "joinSucssce")
    public void getMsg(int bookId) {
        if (this.bookId != null && bookPrice == 0) {
            // 免费加入书架成功之后免费书上报量
            EbookUtils.addIdAndReport(Integer.parseInt(this.bookId));
        }
    }

    /**
     * 显示确认对话框
     */
    public void showDialog() {
        // A fresh EbookUtils is stored in progressDialog before the confirmation dialog is built.
        progressDialog = new EbookUtils<>(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = View.inflate(this, R.layout.dialog_confirm_one, null);
        TextView dialogTvCancel = (TextView) contentView.findViewById(R.id.dialog_tv_cancel);
        TextView dialogTvConfirm = (TextView) contentView.findViewById(R.id.dialog_tv_confirm);
        builder.setView(contentView);
        final AlertDialog dialog = builder.create();
        // Both buttons get the dialog so their listeners can act on it; CatalogDismissListener
        // runs whenever the dialog closes.
        dialogTvCancel.setOnClickListener(new CatalogDialogDismissListener(this, dialog));
        dialogTvConfirm.setOnClickListener(new CatalogBookmarkSaveClickListener(this, dialog));
        dialog.setOnDismissListener(new CatalogDismissListener(this));
        // Reapplies the content with zero spacing on every side so the custom layout fills the
        // dialog.
        dialog.setView(contentView, 0, 0, 0, 0);
        dialog.show();
    }
}
