/*
 * Full-screen, transparent PopupWindow that pages through images decoded straight from file paths.
 * setupPhotos builds one SmoothPhoto per path up front. The adapter only attaches and fills them,
 * decoding the file with BitmapFactory each time a page is instantiated. A tap on any photo zooms
 * out the pager's current photo, and PhotoTransformListener dismisses the popup on transform state
 * 2. A tap on the background dismisses it directly, and PopupPageChangeListener moves the dot
 * highlight.
 */
package com.telnofen.questionlibray.ask.localimage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;
import com.obdera.baseui.picture.imagewidget.view.ImageViewPager;
import com.obdera.baseui.picture.imagewidget.view.SmoothPhoto;
import com.obdera.framework.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import app.res.R;

/**
 * 用于加载本地图片 点击图片后放大的PopupWindow，只能viewpager轮播
 */
public class SimpleImagePopup extends PopupWindow {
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
     * 图片源
     */
    private ArrayList<SmoothPhoto> photos;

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
     * The fields are copied first because setupPhotos and the adapter read imagePaths, index and
     * locations while the constructor is still running.
     */
    public SimpleImagePopup(Context context, ImageBrowseInfo info) {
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

        rootView.findViewById(R.id.rl_showimage_bg).setOnClickListener(
                new PopupDismissListener(this));

        // photos must exist before setupPhotos fills it, and the pager and dot container must be
        // found before setupAdapter uses them.
        photos = new ArrayList<SmoothPhoto>();
        viewPager = (ImageViewPager) rootView.findViewById(R.id.image_viewpager);
        dotContainer = (LinearLayout) rootView.findViewById(R.id.image_doteroot);

        setupPhotos();
        setupPageListener();
    }

    private void setupPageListener() {
        viewPager.setOnPageChangeListener(new PopupPageChangeListener(this));
    }

    /**
     * 装载图片源
     */
    private void setupPhotos() {
        // Builds exactly one photo per path in the same order, so position i means the same image
        // in imagePaths, in photos and in the pager.
        for (int i = 0; i < imagePaths.size(); i++) {
            SmoothPhoto photo = new SmoothPhoto(context);
            ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            photo.setOriginalInfo(this.locations.locX, this.locations.locY,
                    this.locations.width, this.locations.height);
            // Only the photo at the start index zooms in from the shared origin rectangle; the
            // rest appear without the entry animation.
            if (i == index) {
                photo.transformIn();
            } else {
                photo.skipTransformIn();
            }
            // Each listener acts on the pager's current item, not on the photo it is attached to.
            photo.setOnViewTapListener(new PhotoTapListener(this));
            photo.setLayoutParams(params);

            photos.add(photo);
        }
        // The adapter is set up after the loop because instantiateItem reads photos by position.
        setupAdapter();
    }

    /**
     * 装载适配器
     */
    private void setupAdapter() {
        SimplePagerAdapter pagerAdapter = new SimplePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(index);
        if (imagePaths.size() > 1) {
            updateDots(index);
        }
    }

    /**
     * Picks the photo from the pager's current item. After swiping from start index 0 to 2, for
     * example, a tap zooms out photos.get(2), which then waits for state 2 to dismiss.
     */
    final void enterCurrentPhoto() {
        int currentIndex = viewPager.getCurrentItem();
        SmoothPhoto photo = photos.get(currentIndex);
        photo.transformOut();
        photo.setOntransformListener(new PhotoTransformListener(this));
    }

    /**
     * 点报点
     */
    private void updateDots(int index) {
        // One dot per path with a 3 dp right gap, blue at index and white elsewhere. highlightDot
        // later only recolors these dots.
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
     * Driven by onPageScrolled, whose position is the left-edge page, so the blue dot moves only
     * once the next page has settled. Nothing happens for a single image, because no dots exist.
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

    /**
     * 简单地适配器
     */
    private class SimplePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets the same SmoothPhoto be added again when its page is
            // re-created, since a view can have only one parent.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public SmoothPhoto instantiateItem(ViewGroup container, int position) {
            // Reuses the prebuilt photo, so the transform and tap setup from setupPhotos are kept.
            SmoothPhoto photo = photos.get(position);

            // The file is decoded again, with default options, each time this position is
            // instantiated.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(position));
            photo.setImageBitmap(bitmap);

            container.addView(photo);

            return photo;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes a data-set change destroy and re-instantiate every page.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
