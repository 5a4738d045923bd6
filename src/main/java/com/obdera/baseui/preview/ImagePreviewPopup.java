/*
 * Shows a full-screen, swipeable preview of local or remote images in a popup window. The
 * constructor reads the browse info and inflates the layout, then builds one SmoothPhoto per path,
 * sets up the pager and dots, and finally wires the page listener. The adapter hands out those
 * pre-built views and starts loading each image through the shared ImageLoader when its page is
 * instantiated. Tapping any photo calls animateClose, which plays the exit transform on the
 * current photo and dismisses the popup once the transform reports completion.
 */
package com.obdera.baseui.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obdera.baseui.DrawableRes;
import com.obdera.baseui.IdResources;
import com.obdera.baseui.LayoutResources;
import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;
import com.obdera.baseui.picture.imagewidget.view.ImageViewPager;
import com.obdera.baseui.picture.imagewidget.view.SmoothPhoto;
import com.obdera.framework.util.UiUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览的popup
 * 可以是本地的 也可以是网络的
 */
public class ImagePreviewPopup extends PopupWindow {

    // 父view
    private View rootView;

    private LinearLayout dotContainer; // 点容器

    private ImageViewPager pager; // 翻页器

    private ArrayList<SmoothPhoto> photoViews; // 图片列表

    private Context context; // 环境信息

    /**
     * Passed unchanged to every photo as its original location.
     */
    private ImageLocation location; // 图片的位置 （用来过渡）

    /**
     * The page opened first: only its photo plays the enter transform, and its dot starts out
     * blue.
     */
    private int index; // 当前位置

    private DisplayImageOptions displayOptions; // 显示配置

    private List<String> imagePaths; // 图片的路径（本地或者网络）

    private boolean local; // 是否是本地？（路径有区别）

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public SmoothPhoto instantiateItem(ViewGroup container, int position) {

            // Returns the view built in initPhotos instead of creating one, so the same
            // SmoothPhoto is re-added whenever the pager re-instantiates this page, and the load
            // is started again each time.
            SmoothPhoto sPhoto = photoViews.get(position);

            ImageLoader imageLoader = ImageLoader.getInstance();

            // 加载图片
            String imagePath = imagePaths.get(position);
            imagePath = local ? "file://" + imagePath : imagePath;
            imageLoader.displayImage(imagePath, sPhoto, displayOptions);
            container.addView(sPhoto);
            return sPhoto;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so it destroys and re-instantiates all of them.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the view itself as the
            // key.
            return view == object;
        }
    }

    /**
     * 初始化图片列表
     */
    private void initPhotos() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(DrawableRes.image_pager_loading);
        // RGB_565 uses two bytes per pixel instead of four and drops alpha, which halves memory
        // for large previews.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheInMemory();
        builder.cacheOnDisc();
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // Clears the view's previous image so a re-instantiated page shows the loading drawable
        // rather than stale content.
        builder.resetViewBeforeLoading();

        displayOptions = builder.build();


        for (int i = 0; i < imagePaths.size(); i++) {
            SmoothPhoto image = new SmoothPhoto(context);

            android.support.v4.view.ViewPager.LayoutParams params = new android.support.v4.view.ViewPager.LayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            image.setOriginalLocation(location.locX, location.locY, location.width,
                    location.height);

            // Only the opening photo calls transformIn; all others call skipTransformIn.
            if (i == index) {
                image.transformIn();
            } else {
                image.skipTransformIn();
            }


            image.setOnViewTapListener(new TapCloseListener(this));
            image.setLayoutParams(params);
            photoViews.add(image);
        }


        // Must run after photoViews is filled, because the adapter reads that list once setAdapter
        // and setCurrentItem run.
        initPager();
    }

    /**
     * 初始化翻页器
     */
    private void initPager() {
        PhotoPagerAdapter adapter = new PhotoPagerAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(index);
        // A single image gets no dots; highlightDot checks the same size condition.
        if (imagePaths.size() > 1) {
            buildDots(index);
        }
    }

    /**
     * 关联页面翻动监听器
     */
    private void bindPageListener() {
        pager.setOnPageChangeListener(new DotPageListener(this));
    }

    /**
     * 执行关闭
     */
    final void animateClose() {
        // 隐藏掉
        int position = pager.getCurrentItem();
        // Uses the page now on screen, which differs from index once the user has swiped.
        SmoothPhoto image = photoViews.get(position);
        image.transformOut();
        image.setOntransformListener(new DismissOnTransformListener(this));
    }

    /**
     * 绘制小点 显示当前有几张
     */
    private void buildDots(int index) {
        // Clearing first keeps a repeated call from stacking duplicate dots.
        dotContainer.removeAllViews();
        for (int i = 0; i < imagePaths.size(); i++) {
            ImageView img = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converts the 3dp gap between dots to pixels for the current screen density.
            params.rightMargin = UiUtil.dpToPx(3);
            if (i != index) {
                img.setBackgroundResource(DrawableRes.image_dote_white);
            } else {
                img.setBackgroundResource(DrawableRes.image_dote_blue);
            }
            img.setLayoutParams(params);
            dotContainer.addView(img);
        }
    }

    /**
     * 高亮当前页对应的小点
     */
    final void highlightDot(int position) {
        // 设置小点
        if (imagePaths.size() > 1) {
            // Recolors the existing dots instead of rebuilding them, so only the dot at position
            // turns blue.
            for (int i = 0; i < dotContainer.getChildCount(); i++) {
                ImageView imageView = (ImageView) dotContainer.getChildAt(i);
                if (i == position) {
                    imageView.setBackgroundResource(DrawableRes.image_dote_blue);
                } else {
                    imageView.setBackgroundResource(DrawableRes.image_dote_white);
                }
            }
        }
    }

    public ImagePreviewPopup(Context context, ImageBrowseInfo info) {
        this.local = info.isLocal;
        this.location = info.locs;
        this.index = info.index;
        this.imagePaths = info.imagePaths;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(LayoutResources.image_pager_layout, null);
        this.context = context;
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        // The list, pager and dot container must all exist before initPhotos runs, because it
        // fills the list and calls initPager; that is why this order is needed.
        this.photoViews = new ArrayList<>();

        pager = (ImageViewPager) rootView.findViewById(IdResources.image_viewpager);
        dotContainer = (LinearLayout) rootView.findViewById(IdResources.image_doteroot);


        initPhotos();
        // Bound after initPhotos, so the initial setCurrentItem does not reach DotPageListener.
        bindPageListener();
    }
}
