/*
 * Shows one home column of recommended books as a horizontal list with its own loading and error
 * views. bind stores the column. When the column carries no book list yet, bind fetches one from
 * the network through a lazily created request task whose results go to a BookListCallback holding
 * this holder. Offline, it reads the list cached under the column's disID instead. The more link
 * opens the book city page and records which home card it came from. bind must run before
 * requestBooks, loadCachedBooks or a tap on more, since they all read column.
 */
package com.obdera.accmobile.home.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.bookstore.network.request.ShopRequestType;
import com.obdera.accmobile.bookstore.network.task.RequestTaskGeneric;
import com.obdera.accmobile.ebook.adapter2.BookListAdapter;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.ui.BookCityActivity;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.dldjyh.R;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class BookColumnHolder<S> extends ColumnHolder implements View.OnClickListener {
    private TextView titleView;//标题
    private TextView moreView;//更多
    BookListAdapter bookAdapter;//推荐书籍的adapter
    private RecyclerView bookList;//图书集合recyclerView
    /**
     * 图书内容
     */
    ColunmBean column;

    private FrameLayout stateContainer;
    StatusViewManager stateView;

    /**
     * Created on the first requestBooks call and reused for later binds of this recycled holder.
     */
    private RequestTaskGeneric<S> bookRequest;
    private Context context;
    String columnKey;


    public BookColumnHolder(View itemView, Context context, String key) {
        super(itemView);
        this.context=context;
        columnKey=key;

        titleView = (TextView) itemView.findViewById(R.id.item_title);
        moreView = (TextView) itemView.findViewById(R.id.item_more);

        bookList = (RecyclerView) itemView.findViewById(R.id.rv_books);
        bookList.setNestedScrollingEnabled(false);

        stateContainer = (FrameLayout) itemView.findViewById(R.id.fl_state_container);
        stateView = new StatusViewManager(context);

        // Both state views share one container, each at the fixed loading height, and are toggled
        // through stateView.
        int h = context.getResources().getDimensionPixelSize(R.dimen.error_loading_layout_height);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        stateContainer.addView(stateView.getLoadingView().get_view(), params);
        stateContainer.addView(stateView.getErrorView().get_view(), params);

        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        bookList.setLayoutManager(layoutManager);
        bookAdapter = new BookListAdapter();
        bookAdapter.setListType("");
        bookAdapter.setClickListener(new BookItemClickListener(this, context));

        bookList.setAdapter(bookAdapter);

        // Offline, no loading view is shown here, because bind then takes the cache path, which
        // hides both state views.
        if (NetworkUtil.isNetworkAvailable(context)) {
            stateView.showLoadingView();
        }
    }

    final void loadCachedBooks() {
        // Without a column or with an empty disID nothing changes, so whatever state view is
        // showing stays.
        if(column!=null&&!StringUtils.isEmpty(column.getDisID())){
            List<SubjectBooks.BookListInfoBean> list = ActionDataManager.readBookList(column.getDisID());
            stateView.hideErrorView();
            stateView.hideLoadingView();
            if(list != null && list.size() > 0){
                // Storing the list on the column makes the next bind of the same column render it
                // directly instead of reading the cache again.
                column.setBookListInfoBeanList(list);
                bookAdapter.setBooks(list);
                bookAdapter.notifyDataSetChanged();
            }else{
                // An empty cache shows the error view without its image, and its retry view gets a
                // BookMoreClickListener for this holder.
                stateView.getErrorView().showImage(false);
                stateView.getErrorView().setImage((Drawable) null);
                stateView.getErrorView().getRetryView().setOnClickListener(new BookMoreClickListener(this));
                stateView.showErrorView();
            }
        }

    }

    final void requestBooks() {
        if(bookRequest == null){
            bookRequest = new RequestTaskGeneric<>(ShopRequestType.EBOOK_GET_BOOK_LIST, new BookListCallback(this));
        }

        if(column!= null){
            // Each call adds the current column's course id and its disID as category, an empty
            // subject, a home flag of 1 and the index range 0 to 10, then executes.
            bookRequest.getRequest().addParam("courseEduID", column.getCourseEduID());
            bookRequest.getRequest().addParam("eduSubjectID", "");
            bookRequest.getRequest().addParam("categoryID", column.getDisID());
            bookRequest.getRequest().addParam("isHome", "1");
            bookRequest.getRequest().addParam("startIndex", "0");
            bookRequest.getRequest().addParam("endIndex", "10");
            bookRequest.execute();
        }

    }


    @Override public void bind(int position, ColunmBean data) {
        // A null column leaves the views as the previous bind left them.
        if(data == null) return;

        this.column = data;
        titleView.setText(data.getDisItemName());

        moreView.setOnClickListener(this);

        List<SubjectBooks.BookListInfoBean> books = data.getBookListInfoBeanList();
        // A null list means the column was never loaded; an empty non-null list is rendered as it
        // is.
        if (books == null) {
            EventTracker.trackEvent("APP-点击-更多", EventTracker.buildEventParams("首页", "网校精选", "", data.getDisItemName(), "", ""));
            if (NetworkUtil.isNetworkAvailable(context)) {
                requestBooks();
            }else{
                loadCachedBooks();
            }
        } else {
            stateView.hideErrorView();
            stateView.hideLoadingView();
            bookAdapter.setBooks(books);
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        switch (v.getId()) {
            case R.id.item_more:
                // Other keys open the page without an event. The cast to Activity below requires
                // the holder to have been built with an Activity context.
                if("day_recomment".equals(columnKey)){
                    EventTracker.trackEventKeyValue("点击-首页-更多","每日推荐",column.getDisItemName());
                }else if("netschool_choice".equals(columnKey)){
                    EventTracker.trackEventKeyValue("点击-首页-更多","网校精选",column.getDisItemName());
                }
                Intent intent = new Intent(context, BookCityActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(com.obdera.dldjyh.R.anim.l_in, com.obdera.dldjyh.R.anim.l_out);
                break;

        }

    }
}
