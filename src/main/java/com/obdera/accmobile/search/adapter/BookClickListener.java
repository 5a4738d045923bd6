/*
 * Opens DetailsActivity for a tapped book row, passing a product-type flag, the numeric product id
 * and isbuy 0 as extras. It then reports the shared search-result click event with the keyword,
 * product name, card name and an empty URL.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.ebook.ui.DetailsActivity;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;

import java.util.HashMap;
import java.util.Map;

class BookClickListener implements View.OnClickListener {
    
    BookAdapter adapter;
    
    BookClickListener(BookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The tag is the position BookAdapter set on the row view during binding.
        int p = (Integer) v.getTag();
        // 查书
        Intent intent = new Intent(adapter.context, DetailsActivity.class);
        // isBook is 1 only when the product type is exactly "3"; any other value, null included,
        // gives 2.
        intent.putExtra("isBook",
                "3".equals(adapter.books.get(p).getProductType()) ? 1 : 2);
        // Integer.parseInt turns "1024" into 1024 and throws NumberFormatException for an id that
        // is null, empty or not a decimal integer, before the activity starts.
        intent.putExtra("productID",
                Integer.parseInt(adapter.books.get(p).getProductId()));
        intent.putExtra("isbuy", 0);
        adapter.context.startActivity(intent);

        Map<String, String> map = new HashMap<>();

        map.put("搜索词", SearchKeywordHolder.getInstance().getKeyword());
        map.put("标题", adapter.books.get(p).getProductName());
        map.put("卡片名称", adapter.cardName);
        // The URL entry is empty because no web address is opened for a book.
        map.put("URL", "");
        EventTracker.trackEvent("点击-搜索结果页-搜索结果（会搜）", map);
    }

}
