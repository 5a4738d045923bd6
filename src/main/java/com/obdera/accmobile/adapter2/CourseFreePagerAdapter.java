/*
 * Splits the message list into ViewPager pages of four and builds them all in buildPages. Each
 * page holds its own RecyclerView with a two-column DLGridLayoutManager. Its CourseFreeGridAdapter
 * receives the page index, the full list, the style and the shared item listener, and picks out
 * its own four items. The pager callbacks only attach, detach and match these stored pages.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.accmobile.callback2.ValueCallback2;
import com.obdera.baseui.widget.DLGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CourseFreePagerAdapter extends PagerAdapter {
    private List<View> pages;
    private List<CourseMessage> messages;
    private Context context;
    private RecyclerView pageRecyclerView;
    private CourseFreeGridAdapter gridAdapter;
    private String style;
    private int pageSize = 4;
    private ValueCallback2<CourseMessage> itemListener;

    public CourseFreePagerAdapter(Context context, ValueCallback2<CourseMessage> itemListener,
                                  List<CourseMessage> messages, String style) {
        this.context = context;
        this.messages = messages;
        this.style = style;
        this.itemListener = itemListener;
        buildPages();
    }

    /**
     * 分页数据
     */
    public void buildPages() {
        pages = new ArrayList<>();
        if (messages == null || context == null) {
            return;
        }
        // This is ceiling division by 4: 9 messages give 8/4+1 = 3 pages. An empty list gives
        // -1/4+1 = 1 page, because Java integer division truncates toward zero.
        int pageCount = (messages.size() - 1) / pageSize + 1;
        for (int i = 0; i < pageCount; i++) {
            View page = View.inflate(context, R.layout.page_course_free_main, null);
            pageRecyclerView = (RecyclerView) page.findViewById(R.id.cf_page_recyclerView);

            pageRecyclerView.setLayoutManager(new DLGridLayoutManager(context, 2));
            // pageRecyclerView and gridAdapter are overwritten on each pass, so after the loop
            // they refer to the last page only.
            gridAdapter = new CourseFreeGridAdapter(i, messages, style);
            pageRecyclerView.setAdapter(gridAdapter);
            gridAdapter.setItemListener(itemListener);
            gridAdapter.notifyDataSetChanged();
            pages.add(page);
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        if (pages == null) {
            return 0;
        }
        return pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
