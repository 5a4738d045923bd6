/*
 * Shows the signed-in user's or the device's stored books in a three-column grid, routes a tapped
 * book to reading, downloading or pausing, and keeps book records and download state in step with
 * the server and the download service. After onAttach stores the activity, onCreate reads the
 * "from" argument and registers with EventBus, and initData builds the views, the optional
 * recommendation guide and the first list. A server order list goes through onUserOrderLoaded,
 * deleteStaleBooks, requestBookUrls and requestDownloadUrls. Download events and onResume rewrite
 * the shared books list and adapter, and post message 15 to the handler. pendingBook carries a
 * book from checkAndDownload to a later DownloadConfirmEvent.
 */
package com.obdera.accmobile.bookmall.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.download.DownloadRequest;
import com.obdera.accmobile.app.download.book.BookDownloadUtils;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.ebook.adapter2.BookshelfAdapter;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.bookmall.db.BookDownloadStore;
import com.obdera.accmobile.data.db.BookRecordManager;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.entity.DownLoadBook;
import com.obdera.accmobile.ebook.entity.bookshelfbean.ShelfBook;
import com.obdera.accmobile.ebook.txtread.ReadTxtActivity;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.ebook.utils.SubjectBookManager;
import com.obdera.accmobile.ebook.utils.UnsupportedDialog;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.network.event.DownloadConfirmEvent;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import app.skin.util.CollectionUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.DownloadFile;
import app.download.model.DownloadSettings;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * S is only passed on to EbookUtils. The static instance field holds the fragment most recently
 * made by newInstance.
 */
public class BookshelfFragment<S> extends BaseFragment2 {
    BookshelfAdapter adapter;
    LRecyclerView recyclerView;
    /**
     * The current shelf list. refreshBooks, refreshBookList and onBookFileDeleted replace it, and
     * download events look books up in it by download index.
     */
    ArrayList<com.obdera.accmobile.ebook.entity.Book> books;
    TextView headerView;
    RelativeLayout emptyLayout;
    private RelativeLayout refreshLayout;
    private TextView bookCountView;
    private TextView manageView;
    RecyclerView recommendList;
    RelativeLayout guideLayout;
    /**
     * Read from the "from" argument in onCreate, 0 when absent. When it equals defaultType the
     * recommendation guide stays hidden.
     */
    private int fromType;
    private final int defaultType = 0;
    /**
     * The private "recommend" preferences file. initRecommendView reads its "first" flag.
     */
    SharedPreferences preferences;
    SubjectBookManager recommendHelper;
    TextView tipView;
    TextView joinView;

    /**
     * Set by checkAndDownload before its network check, so onEventMainThread(DownloadConfirmEvent)
     * can still start that book later. It stays null until the first such call.
     */
    private Book pendingBook;
    Activity activity;
    EbookUtils<S> bookHelper;
    Book selectedBook;
    private UnsupportedDialog dialog;
    boolean loaded;
    private static BookshelfFragment instance;
    String TAG = BookshelfFragment.class.getSimpleName();
    /**
     * Messages posted here are all cleared in onDestroy.
     */
    private Handler handler = new BookDetailHandler(this);

    /**
     * Does nothing while books is null or empty. Otherwise it creates the adapter on first use and
     * replaces its books on later calls.
     */
    final void refreshAdapter() {
        if (books != null && books.size() > 0) {
            if (adapter == null) {
                adapter = new BookshelfAdapter(activity, books, emptyLayout);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.replaceBooks(books);
            }
        }
    }

    /**
     * Copies the stored download fields onto the book. The book name is taken only when the book
     * has none and the record has one, so a name already on the book wins. A null on either side
     * makes this a no-op.
     */
    private void copyDownloadInfo(Book base, DownLoadBook download) {
        if (base == null || download == null) {
            return;
        }
        base.setDownloadUrl(download.getDownloadUrl());
        base.setDownloadSize(download.getDownloadSize());
        base.setFileSize(download.getFileSize());
        base.setPercent(download.getPercent());
        base.setDownloadStatus(download.getDownloadStatus());
        base.setIsDownLoad(download.getIsDownLoad());
        base.setType(download.getType());
        if (TextUtils.isEmpty(base.getBookName()) && !TextUtils.isEmpty(download.getBookName())) {
            base.setBookName(download.getBookName());
        }
    }

    /**
     * Only the adapter is used here. Each call installs a new BookActionListener that holds this
     * fragment and the adapter.
     */
    void bindAdapterListener(BookshelfAdapter adapter, ArrayList<com.obdera.accmobile.ebook.entity.Book> data) {
        adapter.setActionListener(new BookActionListener(this, adapter));
    }

    /**
     * Builds the tracker parameters with fixed page labels, adds the book type and name, and sends
     * the book click event.
     */
    private void reportBookClick(String bookType, String bookName) {
        Map<String, String> map = EventTracker.buildParams("书城", "书架", "", "", "", "");
        map.put("书籍类型", bookType);
        map.put("书籍名称", bookName);
        EventTracker.trackEvent("APP-点击-书籍", map);
    }

    /**
     * Sends the comma-separated ids as "ebookIDs". BookListCallback receives the fragment, the
     * full book list and the same id string.
     */
    private void requestDownloadUrls(String bookIds, final ArrayList<com.obdera.accmobile.ebook.entity.Book> bookList) {
        BaseBuilder builder = new BookMallBuilder<>(ApiType.GETSHLEFBUYBOOKDOWLOADURL,
                new BookListCallback(this, bookList, bookIds));
        builder.getRequest().addParam("ebookIDs", bookIds);
        builder.start();
    }

    /**
     * Compares every book saved for the current user with the order list by id. Any id missing
     * from the list is removed from both the book table and the book info. Example: saved A, B, C
     * and order A, C removes only B. Duplicate ids only set isExisted again.
     */
    private void deleteStaleBooks(ArrayList<com.obdera.accmobile.ebook.entity.Book> userOrderList) {
        List<com.obdera.accmobile.ebook.entity.Book> originbooks = BookDownloadManager.getInstance().getBooksForUser(SessionFacade.getOrgName());
        if (originbooks == null || originbooks.size() <= 0) {
            return;
        }
        for (int i = 0; i < originbooks.size(); i++) {
            boolean isExisted = false;
            for (int j = 0; j < userOrderList.size(); j++) {
                if (TextUtils.equals(originbooks.get(i).getBookId(), userOrderList.get(j).getBookId())) {
                    isExisted = true;
                }
            }
            if (!isExisted) {
                BookDownloadManager.getInstance().removeBook(originbooks.get(i).getBookId());
                BookDownloadManager.getInstance().removeBookInfo(originbooks.get(i).getBookId());
            }
        }
    }

    /**
     * Checks only when isBought is true. A folder at external path/book root/bookId that is
     * missing, empty or unreadable (listFiles returns null) counts as missing. In that case
     * onBookFileDeleted runs and the method returns true, so openReader stops before starting the
     * reader.
     */
    private boolean isBookFileMissing(String bookId, boolean isBought) {
        if (isBought) {
            String filePath = EbookUtils.getExternalPath() + File.separator + BookPaths.getBookRootPath() + File.separator
                    + bookId;
            File bookFolder = new File(filePath);
            if (!bookFolder.exists()) {
                onBookFileDeleted(bookId);
                return true;
            }
            File[] allChildFiles = bookFolder.listFiles();
            if (allChildFiles == null || allChildFiles.length <= 0) {
                onBookFileDeleted(bookId);
                return true;
            }
        }
        return false;
    }

    /**
     * With no SD card the book is not even kept as pending.
     */
    private void checkAndDownload(com.obdera.accmobile.ebook.entity.Book book) {
        if (!DownloadManager.sharedInstance.checkSdCard()) {
            return;
        }
        // Stored before the network check, so a later DownloadConfirmEvent can still download this
        // book when checkNetwork returns false.
        pendingBook = book;
        if (!DownloadManager.sharedInstance.checkNetwork(getActivity())) {
            return;
        }
        downloadBook(book);
    }

    /**
     * Sends a function-button click event. The button name is added to fixed page labels.
     */
    void reportFunctionClick(String function) {
        Map<String, String> map = EventTracker.buildParams("", "书架", "", "", "", "");
        map.put("按钮名称", function);
        EventTracker.trackEvent("APP-点击-功能导航按钮", map);
    }

    /**
     * Requests a list only when it is non-empty and ends with a comma, then strips that last
     * comma. Example: "12,34," is sent as "12,34". An empty string, meaning no bought books, sends
     * nothing.
     */
    private void requestBookUrls(String bookIds, final ArrayList<com.obdera.accmobile.ebook.entity.Book> bookList) {
        Log.e("BookshelfActivity", "bookids :" + bookIds);
        if (!StringUtils.isEmpty(bookIds) && bookIds.endsWith(",")) {
            requestDownloadUrls(bookIds.substring(0, bookIds.length() - 1), bookList);
        }
    }

    /**
     * Puts each book of the server's order list on the user's shelf. Books not stored yet are
     * stored as the order list has them; stored ones keep their record (and download address).
     */
    final void updateShelfBooks(ArrayList<com.obdera.accmobile.ebook.entity.Book> userOrderList) {
        if (userOrderList == null) {
            return;
        }
        // The org name serves as the user key for every record below.
        String uid = SessionFacade.getOrgName();
        for (com.obdera.accmobile.ebook.entity.Book book : userOrderList) {
            // Adds an action record only for ids not seen before, and leaves existing ones
            // unchanged.
            if (!ActionDataManager.getInstance().contains(book.getBookId())) {
                ActionDataManager.getInstance().insert(book);
            }
            // A stored book keeps its record and only its buy state and close time are updated. A
            // new book is inserted with show value "1" and the current time.
            if (BookDownloadManager.getInstance().hasBook(book.getBookId())) {
                BookDownloadManager.getInstance().updateBuyRecord("0", book.getIsBuy(), uid,
                        book.getBookId(), book.getCloseTime());
            } else {
                BookDownloadManager.getInstance().insertBook(book.getIsBuy(), "1", uid,
                        book.getBookId(), TimeFormat.format(new Date()), book.getCloseTime());
            }
        }
    }

    /**
     * Writes the server's list into every local store. It keeps each book's earlier show flag
     * across the reset done by setShowAll. Example: saved A with isShow "0" and B with "", then
     * incoming A and C. The map becomes A→0 and B→1, A is updated with "0", and C, new to this
     * user, is inserted with "1".
     */
    void saveUserBooks(ArrayList<com.obdera.accmobile.ebook.entity.Book> bookList) {
        HashMap<String, Integer> showBookIds = new HashMap<>();
        List<com.obdera.accmobile.ebook.entity.Book> originbooks = BookDownloadManager.getInstance().getBooksForUser(SessionFacade.getOrgName());
        if (!CollectionUtils.isEmpty(originbooks)) {
            for (com.obdera.accmobile.ebook.entity.Book book : originbooks) {
                // An empty isShow counts as 1. A non-numeric value makes Integer.valueOf throw
                // NumberFormatException.
                showBookIds.put(book.getBookId(), TextUtils.isEmpty(book.getIsShow()) ? 1 : Integer.valueOf(book.getIsShow()));
            }
        }
        // This must run after the snapshot above. Otherwise each book's earlier show flag would
        // already be overwritten with "1".
        BookDownloadManager.getInstance().setShowAll(SessionFacade.getOrgName(), "1");
        String nowTime;
        if (bookList != null && bookList.size() > 0) {
            for (int i = 0; i < bookList.size(); i++) {
                com.obdera.accmobile.ebook.entity.Book book = bookList.get(i);

                // Looks up the stored download record for this book under the current user.
                // copyDownloadInfo skips the merge when there is none.
                DownLoadBook downloadBook = BookDownloadStore.getInstance().getDownloadBook(book.getBookId(), SessionFacade.getOrgName());
                copyDownloadInfo(book, downloadBook);
                // The user's download record keeps the address, which the shelf reads back.
                BookRecordManager.getInstance().saveBook(SessionFacade.getOrgName(), book);
                Logger.debug(TAG, "updateBookByDownloadBook book: " + book.toString());
                // The same book becomes an update or an insert depending on whether the action
                // store already holds its id.
                if (ActionDataManager.getInstance().contains(book.getBookId())) {
                    //如果电子书存在为更新
                    ActionDataManager.getInstance().update(book);
                } else {
                    //不存在为插入
                    ActionDataManager.getInstance().insert(book);
                }

                nowTime = TimeFormat.format(new Date());

                // saveBookTime runs only when daysBetween returns a negative value for the current
                // time against the book's close time.
                if (EbookUtils.daysBetween(nowTime, book.getCloseTime()) < 0) {
                    BookDownloadManager.getInstance().saveBookTime(
                            book.getIsBuy(), SessionFacade.getOrgName(), book.getBookId(),
                            nowTime, book.getCloseTime());
                }

                // Books with no earlier record for this user default to shown (1).
                int isShowValue = showBookIds.containsKey(book.getBookId()) ? showBookIds.get(book.getBookId()) : 1;
                if (BookDownloadManager.getInstance().hasBook(book.getBookId())) {
                    BookDownloadManager.getInstance().updateBook(String.valueOf(isShowValue), book.getIsBuy(),
                            SessionFacade.getOrgName(), book.getBookId(), book.getCloseTime());
                } else {
                    BookDownloadManager.getInstance().insertBook(book.getIsBuy(), String.valueOf(isShowValue),
                            SessionFacade.getOrgName(), book.getBookId(), TimeFormat.format(new Date()), book.getCloseTime());
                }
            }
        }
    }

    /**
     * A null book is a no-op, which covers a confirm event that arrives while pendingBook is still
     * unset. With no network, only a toast is posted to the UI thread.
     */
    private void downloadBook(com.obdera.accmobile.ebook.entity.Book book) {
        if (book == null) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(activity)) {
            BookDownloadUtils.startBookDownload(book);
            handler.sendEmptyMessage(15);
        } else {
            getActivity().runOnUiThread(new ToastRunnable(this));
        }
    }

    /**
     * Sets the store status to 0, one of the values openBook sends to checkAndDownload. The next
     * tap therefore downloads the book again. It then reloads the user's books into the adapter.
     */
    private void onBookFileDeleted(String bookId) {
        String toastWarn = "下载的文件被删除,请稍后重新下载!";
        EbookUtils.showCenterToast(activity, toastWarn);
        BookDownloadStore.getInstance().updateStatus(bookId, 0);
        books = (ArrayList<com.obdera.accmobile.ebook.entity.Book>) getUserBooks();
        adapter.updateBooks(books, emptyLayout);
    }

    /**
     * Reached from openBook for download status 2 or 3. With network it hands the book to
     * enqueueBook, posts message 15 and shows the pause toast. Without network it only posts a
     * toast.
     */
    private void pauseDownload(com.obdera.accmobile.ebook.entity.Book book) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            BookDownloadUtils.enqueueBook(book);
            handler.sendEmptyMessage(15);
            EbookUtils.showToast(activity, R.drawable.icon_wrong, R.string.pause_download);
        } else {
            getActivity().runOnUiThread(new ShowToastRunnable(this));
        }
    }

    /**
     * Every call replaces the static instance. The "from" value is read back in onCreate.
     */
    public static BookshelfFragment newInstance(int from) {
        instance = new BookshelfFragment<>();
        Bundle args = new Bundle();
        args.putInt("from", from);
        instance.setArguments(args);
        return instance;
    }

    /**
     * All views must be found before bindClickListeners, which sets listeners on three of them.
     * Both grids use three columns, and pull-to-refresh is turned off.
     */
    private void initViews() {
        titleBarView.hideView();
        recyclerView = (LRecyclerView) findViewById(R.id.book_shelf_list);
        DLGridLayoutManager manager = new DLGridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setRefreshProgressStyle(2);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_bookshelf_layout);
        headerView = (TextView) findViewById(R.id.tv_entry_header);
        refreshLayout = (RelativeLayout) findViewById(R.id.rl_header_leanning);
        bookCountView = (TextView) findViewById(R.id.tv_book_count);
        manageView = (TextView) findViewById(R.id.tv_book_manage);
        tipView = (TextView) findViewById(R.id.tv_bookshelf_hot);
        joinView = (TextView) findViewById(R.id.tv_bookshelf_join);
        guideLayout = (RelativeLayout) findViewById(R.id.rl_bookshelf_guide);
        recommendList = (RecyclerView) findViewById(R.id.rl_bookshelf_recommend);
        recommendList.setLayoutManager(new DLGridLayoutManager(getActivity(), 3));
        recyclerView.setPullRefreshEnabled(false);
        bindClickListeners();
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setFooterViewColor(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
    }

    /**
     * The result arrives in ShelfDataCallback.
     */
    private void loadPurchasedBooks() {
        new BookMallBuilder<>(ApiType.GETSHLEFUSERBUYBOOK, new ShelfDataCallback(this)).start();
    }

    /**
     * With network and a signed-in user, it starts the server request and returns early. That
     * skips onDataLoaded and hideView, so the state view stays shown on that path. Otherwise it
     * fills books from local stores: all books when signed out, the user's books when offline and
     * signed in. An empty result shows the empty layout, or passes the empty list to an existing
     * adapter.
     */
    private void refreshBookList() {
        stateView.showView();
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            if (SessionFacade.isSignedIn()) {
                loadPurchasedBooks();
                return;
            }
            // getAllLocalBooks is not filtered by user.
            books = (ArrayList<com.obdera.accmobile.ebook.entity.Book>) getAllLocalBooks();
            if (books == null || books.size() <= 0) {
                if (null == adapter) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    adapter.updateBooks(books, emptyLayout);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                if (null == adapter) {
                    adapter = new BookshelfAdapter(activity, books, emptyLayout);
                    LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(adapter);
                    recyclerView.setAdapter(wrapperAdapter);
                } else {
                    adapter.updateBooks(books, emptyLayout);
                }
                // The listener is bound again after each update on this path, not only when the
                // adapter is created.
                bindAdapterListener(adapter, books);
            }

        } else {
            books = (ArrayList<com.obdera.accmobile.ebook.entity.Book>) (SessionFacade.isSignedIn() ? getUserBooks() : getAllLocalBooks());
            if (books != null && books.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                if (null == adapter) {
                    adapter = new BookshelfAdapter(activity, books, emptyLayout);
                    LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(adapter);
                    recyclerView.setAdapter(wrapperAdapter);
                } else {
                    adapter.updateBooks(books, emptyLayout);
                }
                bindAdapterListener(adapter, books);
                // The count is refreshed only on this offline branch.
                updateBookCount();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        onDataLoaded();
        stateView.hideView();
    }

    /**
     * The guide stays hidden when fromType is 0 or the "first" preference is true. Example:
     * newInstance(0) never shows it. Otherwise the guide is shown and subject books are loaded,
     * or, with no network, an error view with a retry button appears.
     */
    private void initRecommendView() {
        if (fromType == defaultType || preferences.getBoolean("first", false)) {
            guideLayout.setVisibility(View.GONE);
            return;
        }
        guideLayout.setVisibility(View.VISIBLE);
        stateView.showView();
        if (recommendHelper == null) {
            recommendHelper = new SubjectBookManager<>(activity);
        }
        if (NetworkUtil.isNetworkAvailable(activity)) {
            recommendHelper.loadSubjectBooks(guideLayout, recommendList, tipView, joinView);
            stateView.hideView();
        } else {
            stateView.hideView();
            errorView.showView();
            errorView.setMessage(R.string.network_error);
            errorView.showRetryButton(true);
            errorView.setRetryClickListener(new RetryClickListener2(this));
        }
    }

    final void onDataLoaded() {

    }

    private void bindClickListeners() {
        manageView.setOnClickListener(new FirstTipCloseListener(this));
        joinView.setOnClickListener(new ExperienceClickListener(this));
        refreshLayout.setOnClickListener(new PurchasedClickListener(this));

    }

    /**
     * Runs for download command 0, which carries no file. It hands the whole shelf list to
     * enqueueAll.
     */
    private void refreshDownloadState() {
        BookDownloadUtils.enqueueAll(books);
        handler.sendEmptyMessage(15);
    }

    /**
     * Reads through getBooksByUser. updateBookCount and deleteStaleBooks use getBooksForUser
     * instead.
     */
    final List<Book> getUserBooks() {
        return BookDownloadManager.getInstance().getBooksByUser(SessionFacade.getOrgName());
    }

    final List<Book> getAllLocalBooks() {
        return BookDownloadManager.getInstance().getAllBooks();
    }

    /**
     * The count text changes only for a non-empty list, so an empty result leaves the previous
     * number shown.
     */
    final void updateBookCount() {
        List<Book> savedBooks = BookDownloadManager.getInstance().getBooksForUser(SessionFacade.getOrgName());
        if (!CollectionUtils.isEmpty(savedBooks)) {
            bookCountView.setText(String.valueOf(CollectionUtils.size(savedBooks)));
        }
    }

    /**
     * Order matters here. The layout must be set before initViews looks up views. The activity
     * from onAttach must exist before EbookUtils is built. Views must exist before the guide and
     * list code touch them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_bookshelf);
        bookHelper = new EbookUtils<>(activity);
        initViews();
        initRecommendView();
        refreshBookList();
    }

    /**
     * Checks run in this order: null, text books (isBuy 2), package entries, pre-sale flags, then
     * bought versus unbought. Only bought books need a download address and a finished download
     * before reading.
     */
    public void openBook(com.obdera.accmobile.ebook.entity.Book book) {
        boolean isBought = false;
        if (null == book) {
            EbookUtils.showToast(activity, R.drawable.icon_wrong, R.string.get_book_error);
            Logger.debug(TAG, "图书信息获取失败 请重试");
            return;
        }


        if (2 == book.getIsBuy()) {
            // 电子书
            BookDownloadManager.getInstance().markOpened(book.getBookId());
            // The text reader gets the path's last segment as its book name. Example: "a/b/c.txt"
            // gives "c.txt". An empty path returns without opening anything.
            String bookUrl = book.getBookMajorName();
            if (!StringUtil.isEmpty(bookUrl)) {
                String[] titles = bookUrl.split("/");
                Intent txtIntent = new Intent(activity, ReadTxtActivity.class);
                txtIntent.putExtra("bookName", titles[titles.length - 1]);
                txtIntent.putExtra("productID", book.getBookId());
                txtIntent.putExtra("productName", book.getBookName());
                txtIntent.putExtra("bookUrl", bookUrl);
                txtIntent.putExtra("book", book);
                startActivity(txtIntent);
                reportBookClick("电子书", titles[titles.length - 1]);
            }
            return;
        }

        // An empty listNum or "1" passes. Any other value is refused as a package.
        if (!StringUtils.isEmpty(book.getListNum()) && !"1".equals(book.getListNum())) {
            String toastWarn = "套餐不能进行相关操作";
            EbookUtils.showToast(activity, R.drawable.icon_wrong, R.string.meial_warn);
            Logger.debug(TAG, toastWarn);
            return;
        }

        // getDestine and getBookOos are compared through String.valueOf. A value of "1" for either
        // shows the pre-sale toast and stops.
        if ("1".equals(String.valueOf(book.getDestine()))) {
            String toastWarn = "您好，此书为预售书籍,尚未发布哦, 相关动态请及时关注官网";
            EbookUtils.showToast(activity, R.drawable.icon_ok, R.string.book_destine);
            Logger.debug(TAG, book.getDestine() + toastWarn);
            return;
        }

        if ("1".equals(String.valueOf(book.getBookOos()))) {
            String toastWarn = "您好，此书为预售书籍,尚未发布哦, 相关动态请及时关注官网";
            EbookUtils.showToast(activity, R.drawable.icon_ok, R.string.book_destine);
            Logger.debug(TAG, toastWarn);
            return;
        }

        // 图书是否可以进行阅读
        if (book.getIsBuy() == 1) {
            isBought = true;
        }

        if (isBought) {
            // A bought book without a download address cannot be downloaded or read. The user is
            // told to restart and the method stops.
            if (StringUtils.isEmpty(book.getDownloadUrl())) {
                String toastWarn = "该图书下载地址获取失败, 请重新进入程序尝试下载";
                ToastUtils.showToast(activity, toastWarn, Toast.LENGTH_LONG);
                Logger.debug(TAG, toastWarn);
                return;
            }
            // 判断图书的下载状态 如果已经下载 则进入阅读界面
            switch (book.getDownloadStatus()) {
                case 0:
                case 4:
                case 5:
                    // 请求继续下载该图书
                    Logger.debug("BookshelfActivity", "没有下载");
                    checkAndDownload(book);
                    break;
                case 1:
                    Logger.debug("BookshelfActivity", "图书已经下载完成 点击进入阅读界面");
                    openReader(book, book.getBookId(), book.getBookName(),
                            isBought, book.getBookPrice());
                    reportBookClick("电子书", book.getBookName());
                    break;
                case 2:
                case 3:
                    Logger.debug("BookshelfActivity", "下载暂停");
                    pauseDownload(book);
                    break;
                default:
                    break;
            }
        } else {
            reportBookClick("电子书", book.getBookName());
            openReader(book, book.getBookId(), book.getBookName(),
                    isBought, book.getBookPrice());
        }
    }

    /**
     * For bought books it returns without opening when the book folder is missing or empty. The
     * book's price must parse as a double, or parseDouble throws before the reader starts. The
     * book is marked opened after startActivity.
     */
    public void openReader(com.obdera.accmobile.ebook.entity.Book book, String bookId, String bookName,
                           boolean isBuy, String price) {
        if (isBookFileMissing(bookId, isBuy)) {
            return;
        }
        Logger.debug(TAG, book.getDestine() + "您好，此书为预售书籍,尚未发布哦, 相关动态请及时关注官网");

        Intent intent = new Intent(activity, ReadActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookPrice", Double.parseDouble(book.getBookPrice()));
        intent.putExtra("isBuy", isBuy);
        intent.putExtra("bookName", bookName);
        startActivity(intent);
        BookDownloadManager.getInstance().markOpened(bookId);
    }

    public void onUserOrderLoaded(ShelfBook shelfBook) {
        // The full list, not only the bought books, is later passed to the download-url callback.
        ArrayList<com.obdera.accmobile.ebook.entity.Book> bookList = shelfBook.getUserOrderList();

        // Stale removal runs before the empty check. An empty order list therefore removes every
        // saved book for the current user; a missing list removes none.
        if (bookList != null) {
            deleteStaleBooks(bookList);
        }

        if (CollectionUtils.isEmpty(bookList)) {
            return;
        }

        // 刷新本地图书
        StringBuilder bookids = new StringBuilder();
        // Collects ids of books with isBuy 1, each followed by a comma. Example: A(1), B(2), C(1)
        // gives "A,C,", which requestBookUrls trims to "A,C".
        for (com.obdera.accmobile.ebook.entity.Book book : bookList) {
            if (1 == book.getIsBuy()) {
                bookids.append(book.getBookId());
                bookids.append(",");
            }
            Log.i("BookShelfTag", "book " + book.getBookId() + " url = " + book.getBookUrl());
        }
        requestBookUrls(bookids.toString(), bookList);
    }

    /**
     * Changes the books in place and returns the same list, which may be null or empty. Status 1
     * is applied again as it is. A book with a live task takes that task's progress and status.
     * Every other book gets status 4.
     */
    public List<com.obdera.accmobile.ebook.entity.Book> updateDownloadStatus(List<com.obdera.accmobile.ebook.entity.Book> books) {

        if (!CollectionUtils.isEmpty(books)) {
            for (Book book : books) {
                if (1 == book.getDownloadStatus()) {
                    BookDownloadUtils.applyDownloadStatus(book, book.getDownloadStatus());
                    continue;
                }
                if (DownloadManager.sharedInstance.containsTask(book.getDownloadIndex())) {
                    //下载任务中有数据
                    DownloadFile downloadFile = DownloadManager.sharedInstance.getTask(book.getDownloadIndex());
                    if (downloadFile != null) {
                        BookDownloadUtils.syncProgress(book, downloadFile, downloadFile.getDownloadStatus());
                        continue;
                    }
                }
                BookDownloadUtils.applyDownloadStatus(book, 4);
            }
        }

        return books;
    }

    /**
     * The int payload is not read. The report happens only when a book is selected and its price
     * parses to exactly 0. Its id must also parse as an int.
     */
    @Subscriber(tag = "joinSucssce")
    public void getMsg(int msg) {
        if (null != selectedBook && Double.parseDouble(selectedBook.getBookPrice()) == 0) {
            EbookUtils.addIdAndReport(Integer.parseInt(selectedBook.getBookId()));
        }
    }


    /**
     * Dismisses only a dialog that exists and is showing.
     */
    public void dismissDialog() {
        Dialog dialog = this.dialog;
        if (null != dialog && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }


    /**
     * The stored activity must be set here because onCreate and initData use it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
    }

    /**
     * getArguments must be non-null, as newInstance ensures. Registration here is paired with the
     * unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromType = getArguments().getInt("from", 0);
        preferences = activity.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        // Clears pending messages so none reach this fragment after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "2")
    public void onEventMainThread(DownloadRequest request) {
        if (request == null) {
            return;
        }
        Book baseFile = null;
        // 根据下载广播交互协议, 下载广播分为仅发送状态码与发送状态码与下载文件两类 cmd为0 -> downloadDatas == null 其余情况则cmd对应的状态码中都要带上DownloadFile对象.
        if (request.index != 0) {
            if (request.download == null || request.download.getDownloadIndex() == null || CollectionUtils.isEmpty(books)) {
                //异常数据，忽略处理
                return;
            }
            baseFile = BookDownloadUtils.findBookByIndex(books, request.download.getDownloadIndex());
            if (null == baseFile) {
                return;
            }
        }

        Logger.debug(TAG, "DownloadReceiver cmd:" + request.index + " baseFile: " + (baseFile != null ? baseFile.toString() : baseFile));
        switch (request.index) {
            case -1:
                Logger.debug(TAG, "DownloadBroadcastCMDConstants::下载失败");
                BookDownloadUtils.applyDownloadStatus(baseFile, 4);
                break;
            case 0:
                refreshDownloadState();
                return;
            case 4:
                BookDownloadUtils.applyDownloadStatus(baseFile, 4);
                break;
            case 5:
                BookDownloadUtils.syncProgress(baseFile, request.download, 2);
                Logger.debug(TAG, "下载进度：：" + baseFile.getPercent());
                if (null != adapter) {
                    adapter.updateProgress(baseFile.getBookId(), baseFile.getPercent());
                }
                return;
            case 6:
                BookDownloadUtils.syncProgress(baseFile, request.download, 6);
                break;
            case 8:
                //下载完成
                Logger.debug(TAG, "DownloadBroadcastCMDConstants::下载完成");
                BookDownloadUtils.syncProgress(baseFile, request.download, 1);
                break;
            default:
                return;
        }
        handler.sendEmptyMessage(15);
    }


    @Subscriber(tag = "login_success")
    public void onEventMainThread(LoginSuccessEvent event) {
        // Fetching the purchased list after login puts that user's books on the shelf.
        loadPurchasedBooks();
    }

    @Subscriber
    public void onEventMainThread(DownloadConfirmEvent event) {
        // Downloads the pending book only when the download check setting is off.
        if (!DownloadSettings.getInstance().isDownloadCheck()) {
            downloadBook(pendingBook);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshBooks always loads the signed-in user's books first. When signed out,
        // refreshBookList then replaces them with all local books.
        refreshBooks();
        if (SessionFacade.isSignedIn()) {
            updateBookCount();
        } else {
            refreshBookList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop");
    }

    public void refreshBooks() {
        // Download state is merged into the user's stored books before they are shown.
        List<com.obdera.accmobile.ebook.entity.Book> savedBooks = getUserBooks();
        books = (ArrayList<com.obdera.accmobile.ebook.entity.Book>) updateDownloadStatus(savedBooks);
        if (books != null && books.size() > 0) {
            // The adapter is created only once the views exist, which emptyLayout marks. The
            // listener is bound only at that moment.
            if (null == adapter && null != emptyLayout) {
                adapter = new BookshelfAdapter(activity, books, emptyLayout);
                LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(adapter);
                recyclerView.setAdapter(wrapperAdapter);
                bindAdapterListener(adapter, books);
            } else {
                adapter.updateBooks(books, emptyLayout);
            }
        } else {
            // An empty or null list reaches an existing adapter only when the views exist.
            if (null != adapter && null != emptyLayout) {
                adapter.updateBooks(books, emptyLayout);
            }
        }
    }

}
