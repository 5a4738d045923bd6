/*
 * Shows the books of one subject in a paged list and opens, records and filters them. newInstance
 * stores the arguments as strings and onCreate reads them back. initContent then sets up the
 * recycler view and requests the first window of 20 books, and callbacks in this package such as
 * ScreenBooksLoadCallback and BookOpenPermissionCallback read its package-private fields. Opening
 * a book asks for storage permission first, and the granted callback calls back into recordBook.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy, where it also
 * clears the static instance if it is still the current one.
 */
package com.obdera.accmobile.bookmall.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.ebook.adapter2.SubjectBooksAdapter;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The type parameter S is used only to parameterize the EbookUtils held in bookManager.
 */
public class SubjectBooksFragment<S> extends BaseFragment2 {
    /**
     * Holds the most recently created instance until it is destroyed; each newInstance call
     * overwrites it.
     */
    private static SubjectBooksFragment sharedInstance;

    /**
     * Load mode codes for loadBooks: 0 for the initial load, 1 for refresh and 2 for load more;
     * requestInitialBooks passes modeInit.
     */
    private final int modeInit = 0;
    private final int modeRefresh = 1;
    private final int modeLoadMore = 2;

    /**
     * Every ID is stored as a string in the arguments bundle, e.g. courseEduID 12 becomes "12".
     * onCreate reads them back with getString, and they are later sent as request parameters.
     */
    public static SubjectBooksFragment newInstance(int courseEduID, int eduSubjectID, int categoryID,
                                                   String eduSubjectName) {
        SubjectBooksFragment f = new SubjectBooksFragment();
        sharedInstance = f;
        Bundle args = new Bundle();
        args.putString("courseEduID", String.valueOf(courseEduID));
        args.putString("eduSubjectID", String.valueOf(eduSubjectID));
        args.putString("categoryID", String.valueOf(categoryID));
        args.putString("eduSubjectName", eduSubjectName);
        sharedInstance.setArguments(args);
        return sharedInstance;
    }

    String courseEduId;
    String eduSubjectId;
    private String categoryId;
    String eduSubjectName;

    SubjectBooksAdapter bookListAdapter;
    List<SubjectBooks.BookListInfoBean> bookList;
    LRecyclerViewAdapter recyclerAdapter;

    LRecyclerView recyclerView;
    /**
     * startIndex and pageSize form the request window. startIndex starts at 0 and pageSize at 20,
     * and pageSize is sent as endIndex rather than as a count.
     */
    int startIndex;
    int pageIndex;
    int pageSize = 20;
    Activity activity;
    SubjectBooks.BookListInfoBean selectedBook;

    EbookUtils<S> bookManager;
    private BookDownloadManager purchaseStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must already be set, as newInstance does; the IDs come back as the strings it
        // stored.
        Bundle args = getArguments();
        courseEduId = args.getString("courseEduID");
        eduSubjectId = args.getString("eduSubjectID");
        categoryId = args.getString("categoryID");
        eduSubjectName = args.getString("eduSubjectName");
        purchaseStore = new BookDownloadManager(this.getHostContext());
        // Registration lets getMsg receive joinSucssce events, and onDestroy unregisters, so each
        // onCreate pairs with one onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is cached here for openBook, initContent and the network checks; openBook
        // returns early while it is null.
        activity = getActivity();
    }

    /**
     * Builds a GETSUBJECTBOOKS request whose response goes to a SubjectBooksCallback carrying
     * loadType, so the handler knows whether it is an initial load, a refresh or a load more.
     */
    void loadBooks(int startIndex, int pageSize, int loadType) {
        BaseBuilder<SubjectBooks> builder = new BookMallBuilder<>(
                ApiType.GETSUBJECTBOOKS, new SubjectBooksCallback(this, loadType));

        builder.getRequest().addParam("courseEduID", courseEduId);
        builder.getRequest().addParam("categoryID", categoryId);
        builder.getRequest().addParam("eduSubjectID", eduSubjectId);
        builder.getRequest().addParam("startIndex", "" + startIndex);
        // The pageSize argument goes out as endIndex, so startIndex 20 and pageSize 40 request the
        // window 20 to 40.
        builder.getRequest().addParam("endIndex", "" + pageSize);

        builder.start();
    }

    void openBook(int position, List<SubjectBooks.BookListInfoBean> books) {
        if (activity == null) return;
        // ReadActivity is started only from the permission callback's onGranted, so a denied
        // permission leaves the book neither opened nor recorded.
        PermissionRequester.request(activity, new BookOpenPermissionCallback(this, books, position), getString(R.string.storage_permission_reason), DownloadConstants.PERMISSIONS);
    }

    /**
     * Copies the list entry into a Book record with the fields the list lacks set to empty
     * strings. It then inserts or updates that record in both ActionDataManager and
     * BookDownloadManager.
     */
    void recordBook(SubjectBooks.BookListInfoBean itemBook) {
        Book bookObj = new Book();
        bookObj.setBookId("" + itemBook.getProductID());
        bookObj.setBookMajorId("" + courseEduId);
        bookObj.setBookTopicId("" + eduSubjectId);
        bookObj.setBookMajorName("");
        bookObj.setBookName(itemBook.getShortName());
        bookObj.setBookUrl(itemBook.getPicPath());
        bookObj.setBookAuthor(itemBook.getAuthor());
        bookObj.setBookIntroAuthor("");
        bookObj.setBookPublisher("");
        bookObj.setBookPublishDate("");
        bookObj.setBookPage("");
        bookObj.setBookContent("");
        bookObj.setBookInitPrice("" + itemBook.getInitPrice());
        bookObj.setBookPrice("" + itemBook.getPrice());
        bookObj.setBookRecommend("");
        bookObj.setBookCanUseCard(0);
        bookObj.setDestine(String.valueOf(itemBook.getDestine()));
        bookObj.setBookOos(itemBook.isOos() ? 1 : 0);
        bookObj.setBookIsbn("");
        bookObj.setGoodRepPer("" + itemBook.getAccountRat());
        bookObj.setGoodRepValue("");
        // Update the stored book if it is already known, otherwise insert it
        if (ActionDataManager.getInstance().hasBook("" + itemBook.getProductID())) {
            ActionDataManager.getInstance().update(bookObj);
        } else {
            ActionDataManager.getInstance().insert(bookObj);
        }
        // An ID already in the download store only has its time refreshed. A new ID is saved with
        // its purchase state, the organization name, the ID, the current time formatted by
        // TimeFormat and the close time.
        if (purchaseStore.exists("" + itemBook.getProductID())) {
            purchaseStore.updateTime(bookObj.getBookId());
        } else {
            purchaseStore.save(bookObj.getIsBuy(), SessionFacade.getOrgName(),
                    bookObj.getBookId(), TimeFormat.format(new Date()),
                    bookObj.getCloseTime());
        }
    }

    /**
     * Builds the base properties with the education ID and name from AppPreferences, adds
     * buttonName under a fixed key, and sends one tracking event under a fixed event name.
     */
    void trackButtonEvent(String eventID, String buttonName) {
        Map<String, String> tracProperties = EventTracker.buildProperties(
                eventID, "",
                "", "",
                AppPreferences.getInstance().getEduId(), AppPreferences.getInstance().getEduName());
        tracProperties.put("按钮名称", buttonName);
        EventTracker.track("APP-点击-功能导航按钮", tracProperties);
    }

    void bindBookList(SubjectBooksAdapter bookList, List<SubjectBooks.BookListInfoBean> books) {
        // A new click listener is built on each call and bound to the given list, so the positions
        // it receives index into books.
        bookList.setActionListener(new SubjectBookClickListener(this, books));
    }

    /**
     * Fires on EventBus posts tagged joinSucssce. Only a selected book priced at 0 has its product
     * ID reported.
     */
    @Subscriber(tag = "joinSucssce")
    public void getMsg(int position) {
        if (selectedBook != null && selectedBook.getPrice() == 0) {
            EbookUtils.addIdAndReport(selectedBook.getProductID());
        }
    }

    private void initRecyclerView() {
        headerView.hideView();
        recyclerView = (LRecyclerView) findView(R.id.subject_books_recycler_view);
        recyclerView.setRefreshProgressStyle(22);
        DLLinearLayoutManager linearLayoutManager = new DLLinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void requestInitialBooks() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            loadBooks(startIndex, pageSize, modeInit);
        } else {
            stateView.showView();
            stateView.setMessage(R.string.book_list_network_error);
            stateView.showRetryButton(false);
        }
    }

    /**
     * Declared final so no subclass can change which refresh and load-more listeners the list
     * receives.
     */
    final void setListeners() {
        recyclerView.setOnRefreshListener(new SubjectRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_subject_books);
        bookManager = new EbookUtils<>(activity);
        // The recycler view must be set up before requestInitialBooks, whose result fills it.
        initRecyclerView();
        requestInitialBooks();
    }

    /**
     * Loads the first page of books filtered by ebook type, product type and destine flag.
     */
    public void loadScreenedBooks(String isEbook, String productType, String destine) {
        // Filter requests always ask for the first window, startIndex 0 to endIndex 20. They leave
        // the paging fields startIndex and pageSize untouched and do not send categoryID.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // showLoading pairs with hideLoading in ScreenBooksLoadCallback, which runs whether or
            // not data came back.
            showLoading();
            BaseBuilder<SubjectBooks> builder = new BookMallBuilder<>(ApiType.GETSCREENSUBJECTBOOKS, new ScreenBooksLoadCallback(this));
            builder.getRequest().addParam("courseEduID", courseEduId);
            builder.getRequest().addParam("eduSubjectID", eduSubjectId);
            builder.getRequest().addParam("startIndex", "0");
            builder.getRequest().addParam("endIndex", "20");
            builder.getRequest().addParam("isEbook", isEbook);
            builder.getRequest().addParam("productType", productType);
            builder.getRequest().addParam("destine", destine);
            builder.start();
        } else {
            stateView.showView();
            stateView.setMessage(R.string.book_list_network_error);
            stateView.showRetryButton(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the instance still held in sharedInstance clears it, so destroying an older
        // fragment does not drop a newer one.
        if (sharedInstance == this) {
            sharedInstance = null;
        }
    }
}
