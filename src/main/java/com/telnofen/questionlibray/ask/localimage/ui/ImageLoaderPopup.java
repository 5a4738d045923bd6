/*
 * Full-screen, transparent PopupWindow that pages through the images of an ImageBrowseInfo and
 * loads each page lazily with Universal Image Loader. The constructor copies the paths, start
 * index and origin rectangle, configures the shared loader, then builds the pager, its dots and
 * the page listener. Each page gets a new SmoothPhoto; a tap on it plays the zoom-out, and
 * LoaderTransformListener dismisses the popup when the transform reports state 2. A tap on the
 * background dismisses it at once.
 */
package com.telnofen.questionlibray.ask.localimage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;
import com.obdera.baseui.picture.imagewidget.view.ImageViewPager;
import com.obdera.baseui.picture.imagewidget.view.SmoothPhoto;
import com.obdera.framework.util.UiUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.List;

import app.res.R;

/**
 * 用于加载网络图片 点击图片后放大的PopupWindow，只要引用viewpager轮播
 */
public class ImageLoaderPopup extends PopupWindow {
    /**
     * 图路径
     */
    private List<String> imagePaths;
    /**
     * 图片开始位置
     */
    private int index;
    /**
     * 原点容器
     */
    private LinearLayout dotContainer;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 资源图片/本地图片
     */
    private boolean isLocal;
    /**
     * 显示参数
     */
    private DisplayImageOptions displayOptions;

    /**
     * 根布局
     */
    private View rootView;

    /**
     * 图片位置
     */
    private ImageLocation locations;

    private ImageViewPager viewPager;

    /**
     * The fields must be copied from info before init runs, because the adapter reads imagePaths,
     * index, locations and isLocal as it creates pages.
     */
    public ImageLoaderPopup(Context context, ImageBrowseInfo info) {
        super();
        this.isLocal = info.isLocal;
        this.locations = info.locs;
        this.index = info.index;
        this.imagePaths = info.imagePaths;
        rootView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_showimage_ppw, null);
        this.context = context;

        setContentView(rootView);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        setWidth(width);
        setHeight(height);

        // 初始化imageloader
        ImageLoader imageLoader = ImageLoader.getInstance();
        // init is called on the process-wide singleton that every displayImage call in the adapter
        // goes through. It sets low thread priority, one cached size per image in memory,
        // MD5-named disk files and newest-first task order.
        ImageLoaderConfiguration.Builder configurationBuilder = new ImageLoaderConfiguration.Builder(
                context);
        configurationBuilder.threadPriority(1);
        configurationBuilder.denyCacheImageMultipleSizesInMemory();
        // 缓存到磁盘的文件名
        configurationBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // 最后进先出
        configurationBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        configurationBuilder.diskCacheSize(50 * 1024 * 1024);
        imageLoader.init(configurationBuilder.build());

        rootView.findViewById(R.id.rl_showimage_bg).setOnClickListener(
                new LoaderDismissListener(this));

        viewPager = (ImageViewPager) rootView
                .findViewById(R.id.image_viewpager);
        dotContainer = (LinearLayout) rootView
                .findViewById(R.id.image_doteroot);

        // These options are shared by every page. RGB_565 uses 2 bytes per pixel instead of
        // ARGB_8888's 4. Images are cached in memory and on disk and scaled to the target view,
        // and the view is cleared before each load.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheInMemory();
        builder.cacheOnDisc();
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.resetViewBeforeLoading();
        this.displayOptions = builder.build();

        // The adapter is attached before the page listener, so setCurrentItem(index) cannot yet
        // call highlightDot. The dots that updateDots builds already mark index.
        init();
        setupPageListener();
    }


    /**
     * With a start index of 2 and five paths, the pager opens on the third image and the dots read
     * white, white, blue, white, white.
     */
    private void setupAdapter() {
        LoaderPagerAdapter adapter = new LoaderPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        // A single image gets no dots at all. highlightDot checks the same condition, so it never
        // touches the empty container.
        if (imagePaths.size() > 1) {
            updateDots(index);
        }
    }

    private void setupPageListener() {
        viewPager.setOnPageChangeListener(new LoaderPageChangeListener(this));
    }

    /**
     * 初始化视图源
     */
    private void init() {
        setupAdapter();
    }

    /**
     * Starts the zoom-out toward the recorded origin, then registers the listener that dismisses
     * the popup on transform state 2.
     */
    private void animatePhoto(SmoothPhoto photo) {
        photo.transformOut();
        photo.setOntransformListener(new LoaderTransformListener(this));
    }

    /**
     * 风格设置 美化 此处为简单的断点样式设计
     */
    private void updateDots(int index) {
        dotContainer.removeAllViews();
        for (int i = 0; i < imagePaths.size(); i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = UiUtil.dpToPx(3);
            if (i != index)
                dot.setBackgroundResource(R.drawable.image_dote_white);
            else
                dot.setBackgroundResource(R.drawable.image_dote_blue);
            dot.setLayoutParams(params);
            dotContainer.addView(dot);
        }
    }

    /**
     * Recolors the existing dots without rebuilding them. It is called on each onPageScrolled
     * event, whose position is the page at the left edge. So while the user drags from page 1
     * toward page 2, dot 1 stays blue until page 2 settles.
     */
    final void highlightDot(int position) {
        if (imagePaths.size() > 1) {
            for (int i = 0; i < dotContainer.getChildCount(); i++) {
                ImageView imageview = (ImageView) dotContainer.getChildAt(i);
                if (i == position)
                    imageview.setBackgroundResource(R.drawable.image_dote_blue);
                else
                    imageview.setBackgroundResource(R.drawable.image_dote_white);
            }
        }
    }


    class LoaderPagerAdapter extends PagerAdapter {
        private LoaderPagerAdapter() {
        }

        // 供点击监听触发外部弹窗的退出动画
        void animatePhoto(SmoothPhoto photo) {
            ImageLoaderPopup.this.animatePhoto(photo);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            final View pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.show_image_item, container, false);
            ProgressBar progressBar = (ProgressBar) pageView.findViewById(R.id.photo_loading);
            FrameLayout rlPhoto = (FrameLayout) pageView.findViewById(R.id.rl_photo);
            SmoothPhoto photo = new SmoothPhoto(context);
            ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            photo.setOriginalInfo(locations.locX, locations.locY,
                    locations.width, locations.height);
            // Only the start page zooms in from the origin; pages reached by swiping appear at
            // once.
            if (position == index) {
                photo.transformIn();
            } else {
                photo.skipTransformIn();
            }
            // The listener holds this adapter and this photo, so a tap zooms out exactly the
            // tapped page.
            photo.setOnViewTapListener(new LoaderTapListener(this, photo));
            photo.setLayoutParams(params);
            // 本地图片需加file://前缀
            ImageLoader.getInstance().displayImage(isLocal ? "file://" + imagePaths.get(position) : imagePaths.get(position),
                    photo, displayOptions, new LoaderImageListener(this, progressBar));

            rlPhoto.addView(photo);
            container.addView(pageView);

            return pageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
