/*
 * Splits a function list into ViewPager pages of four, each page a GridView backed by its own
 * FuncGridAdapter over the whole list. All pages are inflated once in buildPages, and
 * instantiateItem and destroyItem only attach and detach these prebuilt views. Every grid reports
 * taps through a GridClickForwarder, which calls this adapter's itemClickListener.
 */
package com.obdera.accmobile.adapter5;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.obdera.webcast.R;
import com.obdera.accmobile.jijiao.entity.Funcs;

import java.util.ArrayList;
import java.util.List;

public class FuncPagerAdapter extends PagerAdapter {

    private Context context;
    private List<View> pageViews;
    /**
     * Must match the four items per page hard-coded in FuncGridAdapter, or the page count and the
     * grids disagree.
     */
    private int pageSize = 4;
    private List<Funcs> funcs;
    private FuncGridAdapter gridAdapter;
    private GridView gridView;

    /**
     * 传入页面上下文和每页显示的节点列表 PagerAdapter 构造器
     */
    public FuncPagerAdapter(Context context, List funcs) {
        this.context = context;
        this.funcs = funcs;
        buildPages();
    }

    /**
     * 创建页面
     */
    public void buildPages() {
        // A null list or context leaves an empty page list, so getCount returns 0.
        pageViews = new ArrayList<View>();
        View pageView;
        if (funcs == null || context == null) {
            return;
        }
        // The page count is a ceiling division: 10 funcs give 9 / 4 + 1 = 3 pages and 4 give 1; an
        // empty list also gives one page, because -1 / 4 truncates to 0.
        for (int i = 0; i < (funcs.size() - 1) / pageSize + 1; i++) {
            pageView = View.inflate(context, R.layout.func_page, null);
            // After the loop, gridView and gridAdapter refer to the last page built.
            gridView = (GridView) pageView.findViewById(R.id.func_grid_gv);
            int page = i + 1;
            gridAdapter = new FuncGridAdapter(context, funcs, page);
            gridView.setAdapter(gridAdapter);

            gridAdapter
                    .setOnItemClickListener(new GridClickForwarder(this));
            pageViews.add(pageView);
        }

    }

    /**
     * GridClickForwarder reads this at tap time without a null check, so it must be set before the
     * first tap.
     */
    public OnItemClickListener itemClickListener;

    /**
     * OnItemClickListener 接口
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position, String itemId);
    }

    /**
     * 设置 OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return null == pageViews ? 0 : pageViews.size();
    }

    /**
     * Returns the page view itself, which is why isViewFromObject compares by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
