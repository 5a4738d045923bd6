/*
 * Full-screen viewer that loads one image from the imagePath argument into a zoomable view using
 * Universal Image Loader. onCreateView configures the loader first, binds the views and click
 * handlers, and then calls loadImage. A successful load hides the error panel and shows the
 * bitmap, while any failure hides the image and shows the error panel. Tapping the image, the
 * background or the error panel asks the hosting MainScene to close the viewer.
 */
package com.obdera.webcast.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.webcast.R;
import com.obdera.webcast.activity.MainScene;
import com.obdera.webcast.imageZoom.GestureImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageFragment extends Fragment {

	private GestureImageView imageView;
	private ImageView errorView;
	private View view;
	private RelativeLayout errorWarn;

	private DisplayImageOptions options;

	/**
	 * The listener runs after loading; on success it hides errorWarn and sets the bitmap directly
	 * on the target view.
	 */
	private void loadImage(String urlPath) {
		ImageLoader.getInstance().displayImage(urlPath, imageView, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						errorWarn.setVisibility(View.GONE);
						((ImageView) view).setImageBitmap(loadedImage);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						System.out
								.println("failReason.getType():"
										+ failReason.getType());
						// Every failure type falls to the default branch, so network, decoding and
						// memory errors all show the same error panel.
						switch (failReason.getType()) {
						default:
							imageView.setVisibility(View.GONE);
							errorWarn.setVisibility(View.VISIBLE);
							break;
						}
					}
				});
	}

	private void setImageLoadOption() {
		// Initializes the global ImageLoader with the application context rather than the
		// activity; the options show ic_launcher while loading and decode with RGB_565, which uses
		// two bytes per pixel instead of four.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity().getApplicationContext()).build();
		ImageLoader.getInstance().init(config);
		// load options
		DisplayImageOptions.Builder optionBuilder = new DisplayImageOptions.Builder();
		optionBuilder.showImageOnLoading(R.drawable.ic_launcher);
		optionBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		options = optionBuilder.build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fullscreen_image, container, false);
		// Must run before loadImage, which needs both the initialized loader and the options.
		setImageLoadOption();
		errorWarn = (RelativeLayout) view.findViewById(R.id.errorWarn);
		imageView = (GestureImageView) view.findViewById(R.id.image);
		errorView = (ImageView) view.findViewById(R.id.loading_image);
		// With no arguments the URL stays empty, and a bundle without imagePath yields null.
		String url = "";
		Bundle bundle = getArguments();
		if (bundle != null) {
			url = bundle.getString("imagePath");
		}
		imageView.setOnClickListener(new MyOnClickListener());
		view.setOnClickListener(new MyOnClickListener());
		errorWarn.setOnClickListener(new MyOnClickListener());
		loadImage(url);
		return view;
	}

	public class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The host activity must be a MainScene, or this cast throws ClassCastException.
			MainScene ps = (MainScene) getActivity();
			ps.closeImg();
		}

	}
}
