/*
 * Binds one wide banner image in a home column. The constructor sizes the image to the screen, and
 * bind loads the ad image and attaches a BannerClickListener4. openH5Detail is the method that
 * listener calls to show a URL in the H5 detail page. The mode and column key are kept here only
 * for that listener to read.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;
import com.obdera.dldjyh.R;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;

public class BannerHolder2 extends ColumnHolder {

	private ImageView imageView;
	/**
	 * Used by BannerClickListener4 to start the store page, and here to start the detail activity.
	 */
	Context context;
	int mode;

	String columnKey;

	public BannerHolder2(View itemView, Context context, int mode, String key) {
		super(itemView);
		this.mode = mode;	
		this.context = context;
		this.columnKey=key;
		imageView = (ImageView) itemView.findViewById(R.id.iv_ad_banner);
		
		// 图片，6:2的比例
		int width = ScreenUtil.getScreenWidth(context) - UiUtil.dpToPx(15 * 2);	
		imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width / 3));
	}

	final void openH5Detail(String url, String title, String image) {
		InforBean inforBean = new InforBean();
		inforBean.setNewsFilepath(url);
		inforBean.setNewsTitle(title);

		// Without a URL the tap does nothing.
		if (!StringUtils.isEmpty(url)) {
			Intent intent = new Intent(context, PubH5DetailAcitivty.class);
			// The intent carries the URL, the thumbnail, a share flag and a from value of 1.
			intent.putExtra("url", url);
			intent.putExtra("hasShare", true);
			intent.putExtra("thumbnail", image);
			intent.putExtra("from", 1);
			context.startActivity(intent);
		}
	}

	@Override
	public void bind(int position, ColunmBean data) {
		// Without an image URL the placeholder is set and a click listener from an earlier bind
		// on this recycled view is cleared.
		if (data != null && !StringUtils.isEmpty(data.getDisImg())) {
			ImageLoader.loadUrlIntoViewWithCallback(context,imageView,data.getDisImg(), R.drawable.image_placeholder_big);
			imageView.setOnClickListener(new BannerClickListener4(this, data));
		} else{
			imageView.setImageResource(R.drawable.image_placeholder_big);
			imageView.setOnClickListener(null);
		}
	}
	
}
