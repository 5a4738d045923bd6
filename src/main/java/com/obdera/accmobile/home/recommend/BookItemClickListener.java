/*
 * Handles a tap on a book in a book column. For a non-null book it opens DetailsActivity with the
 * book's type, product ID and flag. Before that, it sends two analytics events, but only when the
 * holder's column key is netschool_choice and the adapter's list type is not shopFree. The
 * holder's columnKey, bookAdapter and column are read at click time, not copied.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.ebook.adapter2.BookListAdapter;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassifyDetails;
import com.obdera.accmobile.ebook.ui.DetailsActivity;

import java.util.HashMap;
import java.util.Map;

class BookItemClickListener implements BookListAdapter.OnBookClickListener {
    final BookColumnHolder holder;
    final Context context;

    BookItemClickListener(BookColumnHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onBookClick(SubjectBooks.BookListInfoBean book, FreeBookClassifyDetails.FreeShopListBean freeBook, int position) {
        if (book != null) {
            Intent intent = new Intent(context, DetailsActivity.class);
            if ("netschool_choice".equals(holder.columnKey) && !"shopFree".equals(holder.bookAdapter.listType)) {
                Map<String, String> params = new HashMap<>();
                // Position is zero-based, so the label is one-based: a tap on position 0 is
                // recorded as slot 1.
                params.put("位置", "位置" + (position + 1));
                params.put("书籍名称", book.getProductName());
                params.put("书籍类型", book.getIsEbook() == 0 ? "纸质书" : "电子书");
                EventTracker.trackEventMap("点击-首页-网校精选-热销图书", params);

                Map<String, String> eventParams = EventTracker.buildEventParams("首页", "网校精选",
                        "", holder.column.getDisItemName(), "", "");
                eventParams.put("书籍名称", book.getProductName());//书籍名称
                // Unlike the first event, this one records the raw isEbook integer rather than a
                // paper or e-book label.
                eventParams.put("书记类型", Integer.toString(book.getIsEbook()));//书记类型
                EventTracker.trackEvent( "APP-点击-书籍", eventParams);
            }
            intent.putExtra("isBook", book.getIsEbook());
            intent.putExtra("productID", book.getProductID());
            intent.putExtra("isbuy", book.getFlag());
            context.startActivity(intent);
        }
    }
}
