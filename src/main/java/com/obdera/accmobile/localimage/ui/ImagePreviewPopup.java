/*
 * Full-screen popup that pages through a list of images, with one SmoothPhoto per path and a row
 * of dots when there is more than one image. The constructor copies the browse info, builds every
 * photo view up front, then attaches the adapter and a page listener. The photo at the start index
 * animates in from the shared origin rectangle. Tapping any photo animates the current page out,
 * and a transform listener dismisses the popup when that finishes; the back view dismisses at
 * once.
 */
package com.obdera.accmobile.localimage.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;
import com.obdera.baseui.picture.imagewidget.view.ImageViewPager;
import com.obdera.baseui.picture.imagewidget.view.SmoothPhoto;
import com.obdera.framework.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：图片预览
 */
public class ImagePreviewPopup extends PopupWindow {

	private View rootView;
	private ImageViewPager viewPager;
	private Context context;
	private LinearLayout indicatorLayout;
	private ArrayList<SmoothPhoto> photoViews;
	private List<String> imagePaths;

	private ImageLocation locations;
	private int currentIndex;
	private boolean isLocal;

	public ImagePreviewPopup(Context context, ImageBrowseInfo imageBrowseInfo) {
		this.isLocal = imageBrowseInfo.isLocal;
		this.locations = imageBrowseInfo.locs;
		this.currentIndex = imageBrowseInfo.index;
		this.imagePaths = imageBrowseInfo.imagePaths;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.popup_image_preview, null);
		this.context = context;
		this.setContentView(rootView);
		// Colour 0 is fully transparent, so only the inflated layout shows.
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		rootView.findViewById(R.id.img_back).setOnClickListener(new DismissClickListener(this));
		photoViews = new ArrayList<SmoothPhoto>();
		viewPager = (ImageViewPager) rootView.findViewById(R.id.img_pre_view_pager);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.img_pre_indicator);
		// This must run after viewPager, indicatorLayout, context and photoViews are set, because
		// building the photos also sets up the pager and the dots.
		initPhotos();
		setupPageListener();
	}

	/**
	 * Called from PhotoTapListener. It starts the exit animation on the page now shown and
	 * registers a PhotoTransformListener, which dismisses the popup once the transform reports its
	 * end state.
	 */
	final void resetCurrentPhoto() {
		int currentPosition = viewPager.getCurrentItem();
		SmoothPhoto currentPhoto = photoViews.get(currentPosition);
		currentPhoto.transformOut();
		currentPhoto.setOntransformListener(new PhotoTransformListener(this));
	}

	/**
	 * 更新下面的指示点
	 * 
	 */
	private void updateIndicators(int position) {
		// Clearing first keeps repeated calls from adding a second set of dots. One dot is then
		// made per path; for example, 3 paths with position 1 gives white, blue, white.
		indicatorLayout.removeAllViews();
		for (int i = 0; i < imagePaths.size(); i++) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams micon = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			micon.rightMargin = UiUtil.dpToPx(3);
			// 选中的点
			int res = R.drawable.image_dote_blue;
			if (i != position) {
				// 未选中的点
				res = R.drawable.image_dote_white;
			}
			imageView.setBackgroundResource(res);
			imageView.setLayoutParams(micon);
			indicatorLayout.addView(imageView);
		}
	}

	private void initPhotos() {
		for (int i = 0; i < imagePaths.size(); i++) {
			SmoothPhoto photo = new SmoothPhoto(context);
			ViewPager.LayoutParams params = new ViewPager.LayoutParams();
			params.height = ViewGroup.LayoutParams.FILL_PARENT;
			params.width = ViewGroup.LayoutParams.FILL_PARENT;
			// Every photo gets the same origin rectangle from the browse info, not one rectangle
			// per image.
			photo.setOriginalInfo(locations.locX, locations.locY, locations.width, locations.height);
			if (i == currentIndex) {
				photo.transformIn();
			} else {
				photo.showWithoutTransform();
			}
			photo.setOnViewTapListener(new PhotoTapListener(this));
			photo.setLayoutParams(params);
			photoViews.add(photo);

		}
		setupPager();
	}

	final void highlightIndicator(int position) {
		// With one image no dots were created, so there is nothing to recolour.
		if (imagePaths.size() > 1) {
			for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
				// 选中的点
				int res = R.drawable.image_dote_blue;
				if (i != position) {
					// 未选中的点
					res = R.drawable.image_dote_white;
				}
				ImageView indView = (ImageView) indicatorLayout.getChildAt(i);
				indView.setBackgroundResource(res);
			}
		}
	}

	private void setupPager() {
		ImagePagerAdapter adapter = new ImagePagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);
		// Dots are drawn only for two or more images, so a single image shows no indicator.
		if (imagePaths.size() > 1) {
			updateIndicators(currentIndex);
		}
	}

	private void setupPageListener() {
		viewPager.setOnPageChangeListener(new PagePositionListener(this));

	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE tells the pager that every item has changed, so a data-set change
			// makes it destroy and rebuild all pages.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public SmoothPhoto instantiateItem(ViewGroup container, int position) {
			// Reuses the view built in initPhotos instead of creating a new one, and starts a
			// fresh load of the path each time the page is instantiated.
			SmoothPhoto smoothPhoto = photoViews.get(position);
			String url = imagePaths.get(position);
			// 最后一个参数为默认占位图
			ImageLoader.loadImage(context, smoothPhoto, url, R.drawable.image_preview_placeholder);
			container.addView(smoothPhoto);
			return smoothPhoto;
		}
	}

}
