/*
 * Lists the books of one subject within a course, page by page, and opens a book in the reader.
 * newInstance stores the course, subject and category IDs as strings and keeps the fragment in a
 * static field. onCreate reads the IDs back, creates the download record store and registers with
 * the EventBus. initContent builds the list and sends the first request, whose
 * BookListLoadCallback receives a state flag. Opening a book first saves it to ActionDataManager
 * and BookDownloadManager, then starts ReadActivity.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.ebook.adapter.SubjectBookAdapter;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 科目的图书列表
 * <p/>
 * 有分页
 */

public class SubjectBooksFragment2<S> extends BaseFragment2 {
    SubjectBookAdapter listAdapter;
    LRecyclerView recyclerView;
    List<SubjectBooks.BookListInfoBean> books;

    /**
     * Both start at 0; startIndex is the first value sent on the initial load.
     */
    int startIndex, pageNo;
    // endIndex
    int pageSize = 20;

    com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter footer;
    EbookUtils<S> helper;
    String courseEduId, eduSubjectId;
    private String categoryId;
    private BookDownloadManager buyRecords;
    /**
     * Set by newInstance, and cleared in onDestroy only while it still refers to the fragment
     * being destroyed.
     */
    private static SubjectBooksFragment2 instance;
    /**
     * Read by getMsg; a null value makes that handler do nothing.
     */
    SubjectBooks.BookListInfoBean selectedBook;
    private final int TAB_ALL = 0, TAB_FREE = 1, TAB_PAID = 2;

    /**
     * 获取获取使用专业下的本科目图书的实例
     *
     * @param courseEduID    专业ID
     * @param subjectTopicID 科目ID
     * @param typeId         图书分类id
     */
    public static SubjectBooksFragment2 newInstance(int courseEduID, int subjectTopicID, int typeId) {
        instance = new SubjectBooksFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("courseEduID", String.valueOf(courseEduID));
        bundle.putString("eduSubjectID", String.valueOf(subjectTopicID));
        bundle.putString("categoryID", String.valueOf(typeId));
        instance.setArguments(bundle);
        return instance;
    }

    // Static entry points for the helper classes of this package
    static void openBookAt(SubjectBooksFragment2 fragment, int position, List list) {
        // Forwards to openBook with the same row index and list.
        fragment.openBook(position, list);
    }

    static void bindBooksTo(SubjectBooksFragment2 fragment, SubjectBookAdapter adapter, List list) {
        fragment.bindBooks(adapter, list);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setLayout(R.layout.fragment_subject_books);

        helper = new EbookUtils<>(getActivity());
        initView();
        loadData();
    }

    private void initView() {
        emptyView.hideView();
        recyclerView = (LRecyclerView) findView(R.id.list_subject_book);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Gives the adapter a BookItemClickListener over the same list, so row positions index into
     * that list.
     */
    void bindBooks(SubjectBookAdapter listAdapter, List<SubjectBooks.BookListInfoBean> books) {
        listAdapter.setOnItemClickListener(new BookItemClickListener(this, books));
    }

    /**
     * start and loadCountBatch are sent as the startIndex and endIndex parameters. state is handed
     * to BookListLoadCallback unchanged, and the initial load passes 0.
     */
    final void loadBooks(int start, int loadCountBatch, int state) {
        BaseBuilder builder = new BookMallBuilder<>(ApiType.GETSUBJECTBOOKS, new BookListLoadCallback(this, state));
        builder.getRequest().addParam("courseEduID", courseEduId);
        builder.getRequest().addParam("categoryID", categoryId);
        builder.getRequest().addParam("eduSubjectID", eduSubjectId);
        builder.getRequest().addParam("startIndex", "" + start);
        builder.getRequest().addParam("endIndex", "" + loadCountBatch);
        builder.start();
    }

    private void loadData() {
        if (NetworkUtil.isConnected(getActivity())) {
            loadingView.showView();
            // The first request sends startIndex 0 and endIndex 20, the default pageSize.
            loadBooks(startIndex, pageSize, 0);
        } else {
            // Offline, no request is sent and the error view offers no retry.
            errorView.showView();
            errorView.setMessage(R.string.tip_no_net);
            errorView.setRetryVisible(false);
        }
    }

    /**
     * Needs recyclerView, so it only works after initView has run.
     */
    final void setListeners() {
        recyclerView.setOnRefreshListener(new BookListRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new BookListLoadMoreListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();// 获取数据包
        courseEduId = bundle.getString("courseEduID");
        eduSubjectId = bundle.getString("eduSubjectID");
        categoryId = bundle.getString("categoryID");
        // Created here so cacheBook can add or update the purchase record when a book is opened.
        buyRecords = new BookDownloadManager(getHostContext());
        EventBus.getDefault().register(this);
    }

    @Subscriber(tag = "joinSucssce")
    public void getMsg(int msg) {
        // Runs for EventBus events tagged joinSucssce; only a free selected book, price 0, is
        // reported through EbookUtils.addIdAndReport.
        if (selectedBook != null && selectedBook.getPrice() == 0) {
            EbookUtils.addIdAndReport(selectedBook.getProductID());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing only a matching instance keeps a newer fragment, made by a later newInstance
        // call, referenced.
        if (instance == this) {
            instance = null;
        }
    }

    void openBook(int i, List<SubjectBooks.BookListInfoBean> tmpList) {
        Intent intentRead = new Intent(getActivity(), ReadActivity.class);
        SubjectBooks.BookListInfoBean book = tmpList.get(i);
        cacheBook(book);
        if (book != null) {
            String productId = book.getProductID() + "";
            intentRead.putExtra("bookId", productId);
            intentRead.putExtra("bookPrice", book.getPrice());
        }
        // Example: a book with product ID 1001, price 0 and flag 1 sends bookId "1001", bookPrice
        // 0 and isBuy true; any flag other than 1 sends isBuy false. The reader always opens at
        // pageIndex 0.
        boolean isBuy = book.getFlag() == 1 ? true : false;
        intentRead.putExtra("isBuy", isBuy);
        intentRead.putExtra("pageIndex", 0);
        intentRead.putExtra("bookName", book.getShortName());
        startActivity(intentRead);
    }

    /**
     * Builds a Book from the list bean, filling fields the bean lacks with empty strings or 0; the
     * major and topic IDs come from this fragment's arguments.
     */
    private void cacheBook(SubjectBooks.BookListInfoBean book) {
        Book zw = new Book();
        zw.setBookId(book.getProductID() + "");
        zw.setBookMajorId(courseEduId + "");
        zw.setBookTopicId(eduSubjectId + "");
        zw.setBookMajorName("");
        zw.setBookName(book.getShortName());
        zw.setBookUrl(book.getPicPath());
        zw.setBookAuthor(book.getAuthor());
        zw.setBookIntroAuthor("");
        zw.setBookPublisher("");
        zw.setBookPublishDate("");
        zw.setBookPage("");
        zw.setBookContent("");
        zw.setDestine(String.valueOf(book.getDestine()));
        zw.setBookInitPrice(book.getInitPrice() + "");
        zw.setBookPrice(book.getPrice() + "");
        zw.setBookRecommend("");
        zw.setBookCanUseCard(0);
        zw.setBookOos(book.isOos() ? 1 : 0);
        zw.setBookIsbn("");
        zw.setGoodRepPer(book.getAccountRat() + "");
        zw.setGoodRepValue("");
        // Saved once per product ID and updated on later opens, keyed by the product ID as a
        // string.
        if (ActionDataManager.getInstance().contains(book.getProductID() + "")) {
            ActionDataManager.getInstance().update(zw);
        } else {
            ActionDataManager.getInstance().save(zw);
        }

        if (buyRecords.hasRecord(book.getProductID() + "")) {
            buyRecords.updateRecord(zw.getBookId());
        } else {
            // A new record takes the Book's isBuy and close time, the organisation name from
            // SessionFacade and the current time formatted by TimeFormat.
            buyRecords.addRecord(zw.getIsBuy(), SessionFacade.getOrgName(), zw.getBookId(), TimeFormat.format(new Date()), zw.getCloseTime());
        }
    }
}
