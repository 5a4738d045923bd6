/*
 * Shows one book-city column as a horizontal row of books, with a title and a "more" link.
 * bindData clears the adapter and refills it from the list cached on the bound BookCategory. When
 * no list is cached, it starts a network request, or it reads the local database instead when the
 * device is offline. Columns of type "shopFree" load free items through FreeShopCallback; all
 * other columns load books through BookListCallback, which falls back to loadBookList when the
 * reply is empty. Both callbacks capture the category that was bound when the request was made,
 * and they fill the adapter only if the holder still shows that category.
 */
package com.obdera.accmobile.bookcity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.adapter2.BookListAdapter;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.bookstore.network.task.RequestTaskGeneric;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.bookstore.network.request.ShopRequestType;
import com.obdera.accmobile.analytics.EventReporter;
import com.obdera.accmobile.ebook.entity.BookCategory;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.ui.BookCityClassifyActivity;
import com.obdera.accmobile.ebook.ui.FreeBookActivity;
import com.obdera.accmobile.ebook.ui.OtherClassifyActivity;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter only serves as the type argument of bookListRequest.
 */
public class BookColumnViewHolder<S> extends ColumnViewHolder implements View.OnClickListener {

    private Context context;
    private TextView titleView;
    private TextView moreView;
    RecyclerView recyclerView;
    BookListAdapter adapter;
    private FrameLayout adContainer;
    /**
     * This is the category from the latest bindData call. BookListCallback and FreeShopCallback
     * compare it by reference with the category they captured, so a reply for a category this
     * recycled holder no longer shows is not put into its adapter.
     */
    BookCategory category;
    private RequestTaskGeneric<S> bookListRequest;
    /**
     * Package-private so that the callbacks can hide the loading and error views after a reply
     * arrives.
     */
    StatusViewManager loadingView;
    private BookMallBuilder freeShopRequest;

    public BookColumnViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        titleView = itemView.findViewById(R.id.txt_title);
        moreView = itemView.findViewById(R.id.txt_more);
        recyclerView = itemView.findViewById(R.id.rv_book);
        adContainer = itemView.findViewById(R.id.fl_ad);
        loadingView = new StatusViewManager(context);
        // The loading view and the error view share full width and the R.dimen.px80 height, and
        // both are stacked in adContainer.
        int height = context.getResources().getDimensionPixelSize(R.dimen.px80);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        adContainer.addView(loadingView.getLoadingView().get_view(), params);
        adContainer.addView(loadingView.getErrorView().get_view(), params);

        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BookListAdapter();
        adapter.setClickListener(new BookItemClickListener(this, context));
        recyclerView.setAdapter(adapter);
        // The spinner is shown only when the holder is created while online; an offline bind goes
        // straight to the database, where an empty result shows the error view instead.
        if (NetworkUtil.isConnected(context)) {
            loadingView.showLoadingView();
        }

    }


    @Override
    public void bindData(int index, BookCategory item) {
        if (item != null) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingView.hideErrorView();
            category = item;
            titleView.setText(item.getModulName());
            moreView.setOnClickListener(this);
            // Both lists are emptied before a data source is chosen, so a recycled holder does not
            // keep showing the previous category's books while a request is running.
            adapter.setBooks(new ArrayList<>());
            adapter.setFreeBooks(new ArrayList<>());
            adapter.notifyDataSetChanged();
            // The literal comes first in the comparison, so a null column type safely takes the
            // book-list branch.
            if ("shopFree".equals(category.getColumnType())) {
                // A null list means nothing has been fetched yet. Once a callback stores the list
                // on the category, a later bind of the same item reuses it without a request. When
                // offline with no cached free list, nothing is loaded.
                if (category.getFreeShopListBeanList() == null) {
                    if (NetworkUtil.isConnected(context)) {
                        loadFreeShop(item);
                    }
                } else {
                    adapter.setListType("shopFree");
                    loadingView.hideLoadingView();
                    adapter.setCategoryName(item.getModulName());
                    adapter.setFreeBooks(item.getFreeShopListBeanList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // When online, a request is made; when offline, the database backup is read.
                // Either way the result is stored on the category, so a later rebind finds it
                // here.
                if (category.getBookListInfoBeanList() == null) {
                    if (NetworkUtil.isConnected(context)) {
                        requestBookList();
                    } else {
                        loadBookList();
                    }
                } else {
                    adapter.setListType("");
                    loadingView.hideLoadingView();
                    adapter.setCategoryName(item.getModulName());
                    adapter.setBooks(item.getBookListInfoBeanList());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Always asks with an empty typeID, so the only filter is the category ID.
     */
    private void loadFreeShop(BookCategory item) {
        // A new request on every call, so that each answer reaches the callback of the category
        // it was asked for.
        freeShopRequest = new BookMallBuilder<>(ApiType.GETCLASSIFYBOOKDETAILS, new FreeShopCallback(this));
        freeShopRequest.getParams().addParam("categoryID", item.getCategoryID());
        freeShopRequest.getParams().addParam("typeID", "");
        freeShopRequest.execute();
    }

    /**
     * Sends a "more" click event; the bound module name is the only parameter that varies.
     */
    private void trackClick(String moduleTitle) {
        String action = "APP-点击-更多";
        EventReporter.sendEvent(action, EventReporter.buildEventParams("书城", "书城", "", moduleTitle, "", ""));
    }

    /**
     * 从本地数据库读取该分类的图书列表并显示
     */
    final void loadBookList() {
        // Does nothing when there is no category or its ID is empty. If the database has books,
        // they are shown and cached on the category; if not, the row is hidden and the error
        // message is shown with no retry button and no icon. BookListCallback also calls this
        // method when a network reply is empty.
        if (category != null && !StringUtils.isEmpty(category.getCategoryID())) {
            List<SubjectBooks.BookListInfoBean> bookListInfoBeanList = ActionDataManager.getBookList(category.getCategoryID());
            // 网络请求失败后，判断数据库是否有备份数据，有的话就显示备份数据
            loadingView.hideErrorView();

            if (bookListInfoBeanList != null
                    && bookListInfoBeanList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                loadingView.hideErrorView();
                category.setBookListInfoBeanList(bookListInfoBeanList);
                adapter.setListType("");
                adapter.setBooks(bookListInfoBeanList);
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                loadingView.getErrorView().setRetryVisible(false);
                loadingView.getErrorView().setErrorIcon((Drawable) null);
                loadingView.showError(context.getString(R.string.ebook_no_net_data_error_msg));
            }
        }
    }

    /**
     * Asks for entries 0 to 10 of the category's list. The request object is always built, but it
     * is executed only when a category is bound.
     */
    private void requestBookList() {
        // A new request on every call, so that each answer reaches the callback of the category
        // it was asked for.
        bookListRequest = new RequestTaskGeneric<>(ShopRequestType.EBOOK_GET_BOOK_LIST, new BookListCallback(this));
        if (category != null) {
            bookListRequest.getParams().addParam("courseEduID", category.getCourseEduID());
            bookListRequest.getParams().addParam("eduSubjectID", "");
            bookListRequest.getParams().addParam("categoryID", category.getCategoryID());
            // 否是首页请求：0不是，1是
            bookListRequest.getParams().addParam("isHome", "0");
            bookListRequest.getParams().addParam("startIndex", "0");
            bookListRequest.getParams().addParam("endIndex", "10");
            bookListRequest.execute();
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (v.getId() == R.id.txt_more) {
            if (category != null) {
                Intent intent = null;
                String name = "";
                // A positive course ID wins over the column type, so a "shopFree" column with
                // course ID 3 opens BookCityClassifyActivity. The name extra's key is
                // "courseEduName" in that branch and "titleName" in the others. Integer.parseInt
                // throws NumberFormatException for a null or non-numeric ID.
                if (Integer.parseInt(category.getCourseEduID()) > 0) {
                    intent = new Intent(context, BookCityClassifyActivity.class);
                    intent.putExtra("courseEduID", Integer.parseInt(category.getCourseEduID()));
                    name = "courseEduName";
                } else if ("shopFree".equals(category.getColumnType())) {
                    intent = new Intent(context, FreeBookActivity.class);
                    // 分类ID
                    intent.putExtra("categoryID", Integer.parseInt(category.getCategoryID()));
                    name = "titleName";
                } else {
                    intent = new Intent(context, OtherClassifyActivity.class);
                    // 分类ID
                    intent.putExtra("categoryID", Integer.parseInt(category.getCategoryID()));
                    name = "titleName";
                }

                // 分类名称
                intent.putExtra(name, category.getModulName());
                // The click is reported before the target activity starts.
                trackClick(category.getModulName());
                context.startActivity(intent);
            }
        }

    }
}
