package com.obdera.baseui.indicator.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.baseui.indicator.view.indicator.slidebar.SlideBar;

/**
 * Ties an {@link Indicator} (the tabs) to a ViewPager (the pages): selecting a tab shows its page,
 * and scrolling the pages moves the tab selection. One adapter gives both the pages and the tab
 * views.
 */
public class IndicatorPagerBinder {

    /** The page shown changed: the page before and the page now shown. */
    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /** The page change under the names the screens use. */
    public interface OnPageChangeListener extends OnIndicatorPageChangeListener {
        void onPageChanged(int previousItem, int currentItem);

        @Override
        default void onIndicatorPageChange(int preItem, int currentItem) {
            onPageChanged(preItem, currentItem);
        }
    }

    public interface OnTabSelectedListener extends OnIndicatorPageChangeListener {
        void onTabSelected(int previousIndex, int currentIndex);

        @Override
        default void onIndicatorPageChange(int preItem, int currentItem) {
            onTabSelected(preItem, currentItem);
        }
    }

    public interface PageListener extends OnIndicatorPageChangeListener {
        void onPageSelected(int position, int tab);

        @Override
        default void onIndicatorPageChange(int preItem, int currentItem) {
            onPageSelected(preItem, currentItem);
        }
    }

    /** Told of each page change with the page now shown first, then the page before. */
    public interface OnPageScrollListener extends OnIndicatorPageChangeListener {
        void onPageScrolled(int position, int state);

        @Override
        default void onIndicatorPageChange(int preItem, int currentItem) {
            onPageScrolled(currentItem, preItem);
        }
    }

    /** Gives the pages (to the pager) and the tab views (to the indicator). */
    public abstract static class Adapter {

        abstract Indicator.IndicatorAdapter getIndicatorAdapter();

        abstract android.support.v4.view.PagerAdapter getPagerAdapter();

        /** Makes the pager and the tabs read the adapter again. */
        public void notifyDataSetChanged() {
            getIndicatorAdapter().notifyDataSetChanged();
            getPagerAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Pages that are fragments. A subclass gives the number of pages (getCount, or getTabCount),
     * each page's fragment (getItem, or getFragmentForPage) and each tab's view (getViewForTab,
     * getTabView or getView).
     */
    public abstract static class IndicatorFragmentPagerAdapter extends Adapter {

        private final FragmentPagerAdapter pagerAdapter;

        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return IndicatorFragmentPagerAdapter.this.getItem(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public int getCount() {
            return getTabCount();
        }

        public int getTabCount() {
            return 0;
        }

        public Fragment getItem(int position) {
            return getFragmentForPage(position);
        }

        public Fragment getFragmentForPage(int position) {
            return null;
        }

        public View getViewForTab(int position, View convertView, ViewGroup container) {
            return getTabView(position, convertView, container);
        }

        public View getTabView(int position, View convertView, ViewGroup container) {
            return getView(position, convertView, container);
        }

        public View getView(int position, View convertView, ViewGroup container) {
            return null;
        }

        /** As in a PagerAdapter: POSITION_NONE makes the pager create the page again. */
        public int getItemPosition(Object object) {
            return android.support.v4.view.PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        android.support.v4.view.PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }

    /** The fragment adapter under the names the screens use. */
    public abstract static class FragmentAdapter extends IndicatorFragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }

    public abstract static class TabFragmentAdapter extends IndicatorFragmentPagerAdapter {
        public TabFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }

    public abstract static class PagerAdapter extends IndicatorFragmentPagerAdapter {
        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }

    public abstract static class IndicatorPagerAdapter extends IndicatorFragmentPagerAdapter {
        public IndicatorPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }

    public abstract static class FragmentTabAdapter extends IndicatorFragmentPagerAdapter {
        public FragmentTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }

    /** Pages that are plain views. */
    public abstract static class IndicatorAdapter extends Adapter {

        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        private final android.support.v4.view.PagerAdapter pagerAdapter = new android.support.v4.view.PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = getViewForPage(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        @Override
        Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        android.support.v4.view.PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }

    private final Indicator indicatorView;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;
    private Indicator.OnItemSelectedListener onTabSelectedListener;

    public IndicatorPagerBinder(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if (IndicatorPagerBinder.this.viewPager.getCurrentItem() != select) {
                    IndicatorPagerBinder.this.viewPager.setCurrentItem(select, false);
                }
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onItemSelected(selectItemView, select, preSelect);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int current = IndicatorPagerBinder.this.viewPager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                int previous = current;
                current = position;
                indicatorView.setCurrentItem(position, true);
                if (onIndicatorPageChangeListener != null) {
                    onIndicatorPageChangeListener.onIndicatorPageChange(previous, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicatorView.onPageScrollStateChanged(state);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
        indicatorView.setCurrentItem(viewPager.getCurrentItem(), false);
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item, anim);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.onIndicatorPageChangeListener = listener;
    }

    /** Sets the listener told of each tab selection (after the page is switched). */
    public void setOnIndicatorPageChangeListener(Indicator.OnItemSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    public void setOnPageChangeListener(OnIndicatorPageChangeListener listener) {
        setOnIndicatorPageChangeListener(listener);
    }

    public void setSlideBar(SlideBar slideBar) {
        indicatorView.setScrollBar(slideBar);
    }

    public Indicator getIndicatorView() {
        return indicatorView;
    }
}
