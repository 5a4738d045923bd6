package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel of the book shop and the recommend page. The pages loop (a copy of the last
 * image stands before the first and of the first after the last), turn every
 * {@link #setDelayTime(int)} ms while auto-play is on and nobody touches them, and show a row of
 * dots. {@link #setImages(List)} builds the pages and starts; a click reports the page counted
 * from 1.
 */
public class MyBanner extends FrameLayout {

    final ViewPager viewPager;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable scrollTask = new BannerAutoScroller(this);
    int pageCount;
    int currentPage;
    boolean autoPlay = true;
    int interval = 2000;
    OnBannerClickListener clickListener;

    private final LinearLayout indicator;
    private final List<Object> imageUrls = new ArrayList<Object>();
    private final List<View> pages = new ArrayList<View>();
    private ImageLoader imageLoader;
    private BannerPagerAdapter adapter;
    private int bannerStyle = 1;
    private int indicatorGravity = 6;

    public MyBanner(Context context) {
        this(context, null);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && pageCount > 1) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(pageCount, false);
                    } else if (current == pageCount + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** 0 hides the dots, 1 shows them. */
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            // A transformer that cannot be made leaves the plain page change.
        }
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.interval = delayTime;
    }

    /** 5 left, 6 centre, 7 right. */
    public void setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setOnBannerListener(OnBannerClickListener listener) {
        this.clickListener = listener;
        if (adapter != null && listener != null) {
            for (int i = 0; i < pages.size(); i++) {
                pages.get(i).setOnClickListener(new BannerPageClickListener(adapter, i));
            }
        }
    }

    /** Builds the pages for these images and starts turning them if auto-play is on. */
    public void setImages(List<?> urls) {
        handler.removeCallbacks(scrollTask);
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        pageCount = imageUrls.size();
        pages.clear();
        if (pageCount > 0) {
            int count = pageCount > 1 ? pageCount + 2 : 1;
            for (int i = 0; i < count; i++) {
                Object url = imageUrls.get(toRealPosition(i));
                ImageView imageView = imageLoader != null
                        ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), url, imageView);
                }
                pages.add(imageView);
            }
        }
        buildIndicator();
        currentPage = pageCount > 1 ? 1 : 0;
        adapter = new BannerPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPage, false);
        updateIndicator();
        startAutoPlay();
    }

    /** Index into the images of a loop page. */
    int toRealPosition(int position) {
        if (pageCount <= 1) {
            return 0;
        }
        int real = (position - 1) % pageCount;
        return real < 0 ? real + pageCount : real;
    }

    private void startAutoPlay() {
        handler.removeCallbacks(scrollTask);
        if (autoPlay && pageCount > 1) {
            handler.postDelayed(scrollTask, interval);
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        indicator.setVisibility(bannerStyle == 0 || pageCount <= 1 ? GONE : VISIBLE);
        int gravity = indicatorGravity == 5 ? Gravity.LEFT
                : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        int size = dp(6);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
    }

    private void updateIndicator() {
        int selected = toRealPosition(currentPage);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(scrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /** Pages of the loop; a click goes to the banner's listener. */
    class BannerPagerAdapter extends PagerAdapter {
        final MyBanner banner;

        BannerPagerAdapter(MyBanner banner) {
            this.banner = banner;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            if (banner.clickListener != null) {
                view.setOnClickListener(new BannerPageClickListener(this, position));
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
