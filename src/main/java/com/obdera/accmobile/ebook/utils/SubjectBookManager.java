/*
 * Builds and starts the subject-book request and saves the books the user picks from it.
 * loadSubjectBooks resets the selection flags and sends the major, topic and range fields, handing
 * the views to a SeekTask. bindRecommendView attaches an adapter callback and a button listener to
 * this manager, and that listener calls saveBook for each selected entry. saveBook writes each
 * book into two stores keyed by product ID, updating an existing row or inserting a new one.
 */
package com.obdera.accmobile.ebook.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.book.http.builder.IReaderBuilder;
import com.obdera.accmobile.ebook.adapter2.SelectableBookAdapter;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.builder.BaseBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubjectBookManager<S> {

    /**
     * 获取更多 的数据区间
     */
    private String startIndex = "0";
    /**
     * Together with startIndex, this is the range sent on each request; nothing in this class
     * changes either value, so every load asks for the same range.
     */
    private String endIndex = "20";
    /**
     * 主题id
     */
    private String topicId = "0";
    /**
     * 专业id
     */
    private String majorId = "0";
    /**
     * 默认分类id
     */
    private String defaultCategoryId = "14";

    /**
     * Holds one flag per entry of books and is read by position; loadSubjectBooks replaces it with
     * an empty list on each call.
     */
    ArrayList<Boolean> selectedFlags;
    List<SubjectBooks.BookListInfoBean> books;
    /**
     * Static, so each new manager overwrites the context that every instance and the click
     * listener use.
     */
    static Context appContext;

    public SubjectBookManager(Context context) {
        appContext = context;
    }
    /**
     * 将选中的书籍存到数据库
     */
    final void saveBook(SubjectBooks.BookListInfoBean bookListInfoBean) {
        // Only the ID, name, cover, author, prices, destine, out-of-stock flag and rating come
        // from the list entry; the other fields are set to empty strings or 0.
        Book book = new Book();
        book.setBookId(bookListInfoBean.getProductID() + "");
        book.setBookMajorId(majorId + "");
        book.setBookTopicId(topicId + "");
        book.setBookMajorName("");
        book.setBookName(bookListInfoBean.getProductName());
        book.setBookUrl(bookListInfoBean.getPicPath());

        book.setBookAuthor(bookListInfoBean.getAuthor());
        book.setBookIntroAuthor("");
        book.setBookPublisher("");
        book.setBookPublishDate("");
        book.setBookPage("");
        book.setBookContent("");
        book.setBookInitPrice(bookListInfoBean.getInitPrice() + "");
        book.setBookPrice(bookListInfoBean.getPrice()+"");
        book.setBookRecommend("");
        book.setBookCanUseCard(0);

        book.setDestine(String.valueOf(bookListInfoBean.getDestine()));
        book.setBookOos(bookListInfoBean.isOos()?1:0);
        book.setBookIsbn("");
        book.setGoodRepPer(bookListInfoBean.getAccountRat()+"");
        book.setGoodRepValue("");
        // Keyed by the product ID as a string, so saving the same book twice updates its row
        // instead of adding a second one.
        if (ActionDataManager.getInstance().contains(bookListInfoBean.getProductID() + "")) {
            ActionDataManager.getInstance().update(book);
        } else {
            ActionDataManager.getInstance().insert(book);
        }

        // 书籍下载数据库
        if (BookDownloadManager.getInstance().contains(bookListInfoBean.getProductID() + "")) {
            BookDownloadManager.getInstance().update(book.getBookId());
        } else {
            // A new download row takes the current user, the current time formatted by TimeFormat,
            // and the buy flag and close time that the new Book carries.
            BookDownloadManager.getInstance().insert(book.getIsBuy(), SessionFacade.getUserId(),
                    book.getBookId(), TimeFormat.format(new Date()),
                    book.getCloseTime());
        }
    }

    public void loadSubjectBooks(RelativeLayout topBar,RecyclerView bookList, TextView refeshTextView, TextView nextTextView) {
        // Cleared before the request so flags from an earlier load don't carry over.
        selectedFlags = new ArrayList<>();
        BaseBuilder<S> getSubjectBooksBuilder = new IReaderBuilder<S>(ApiType.GETSUBJECTBOOKS,
                new SeekTask(this, bookList, refeshTextView, nextTextView, topBar));
        getSubjectBooksBuilder.getRequest().addParam("courseEduID", majorId);
        // The category ID depends on which of three strings BaseVolleyApplication.d equals; for
        // any other value, no categoryID parameter is sent.
        if (BaseVolleyApplication.d.equals("@chinaacc.com")) {
            getSubjectBooksBuilder.getRequest().addParam("categoryID", "14");
        } else if (BaseVolleyApplication.d.equals("@med66.com")) {
            getSubjectBooksBuilder.getRequest().addParam("categoryID", "45");
        } else if (BaseVolleyApplication.d.equals("@jianshe99.com")) {
            getSubjectBooksBuilder.getRequest().addParam("categoryID", "37");
        }
        getSubjectBooksBuilder.getRequest().addParam("eduSubjectID", topicId);
        getSubjectBooksBuilder.getRequest().addParam("startIndex", "" + startIndex);
        getSubjectBooksBuilder.getRequest().addParam("endIndex", "" + endIndex);
        getSubjectBooksBuilder.start();
    }

    void bindRecommendView(SelectableBookAdapter adapter, TextView bookButton, RelativeLayout topBar) {

        adapter.setSelectionListener(new ReplayInfoCallback(this, adapter));
        bookButton.setOnClickListener(new RecommendClickListener(this, topBar));//添加到个人的课程书架
    }


}
