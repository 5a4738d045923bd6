/*
 * Fills a course ware catalogue in one of two modes fixed at construction. Mode 0 uses the subject
 * layout, with a subject name and a remote cover image; any other mode uses the lesson layout with
 * a fixed icon. Every row shows a title, falling back to the ware name, plus a media count and a
 * rounded size in megabytes. Count and size are both read from CacheDao by ware ID, the session's
 * org name and the mode as a string. Row views are recycled through CwareViewHolder, and setCwares
 * swaps the backing list and redraws.
 */
package com.obdera.accmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.util.PreferenceUtils;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.webcast.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * 视频和音频的listview目录adapter
 */
public class CwareAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<Cware> cwares;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	// 0代表视频，其他代表音频
	private int itemType;

	public CwareAdapter2(Context context, ArrayList<Cware> cwares, int itemType) {
		this.itemType = itemType;
		inflater = LayoutInflater.from(context);
		this.cwares = cwares;
		imageLoader = ImageLoader.getInstance();

		// Options are built once and shared by every row: the default cover shows while loading,
		// for an empty URI and on failure. Images are cached in memory and on disc and scaled
		// exactly. The view is reset before each load, so a recycled row does not keep the
		// previous cover while the new one arrives.
		DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
		displayOptionsBuilder.showImageOnLoading(R.drawable.cware_image_default);
		displayOptionsBuilder.showImageForEmptyUri(R.drawable.cware_image_default);
		displayOptionsBuilder.showImageOnFail(R.drawable.cware_image_default);
		displayOptionsBuilder.cacheInMemory();
		displayOptionsBuilder.cacheOnDisc();
		displayOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
		displayOptionsBuilder.resetViewBeforeLoading();
		displayOptions = displayOptionsBuilder.build();
	}

	/**
	 * The list must not be null: getCount and getView call it without a check.
	 */
	public void setCwares(ArrayList<Cware> cws) {
		cwares = cws;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cwares.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end return null instead of throwing.
		if (position < cwares.size()) {
			return cwares.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		if (position < cwares.size()) {
			return position;
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CwareViewHolder holder;
		if (convertView == null) {
			holder = new CwareViewHolder();
			// Only the mode-0 layout has its subject view looked up; in other modes holder.subject
			// stays null, which is why the subject is set under the same test below.
			if (itemType == 0) {
				convertView = inflater.inflate(R.layout.item_cware_subject, null);
				holder.subject = (TextView) convertView
						.findViewById(R.id.subject);
			} else {
				convertView = inflater.inflate(R.layout.item_cware_lesson, null);
			}
			holder.title = (TextView) convertView
					.findViewById(R.id.course_title);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.size = (TextView) convertView.findViewById(R.id.size);
			convertView.setTag(holder);
		} else {
			holder = (CwareViewHolder) convertView.getTag();
		}
		Cware cware = cwares.get(position);
		String title;
		// An empty cwTitle falls back to cwareName, passed through toStringSafe.
		if (!EmptyChecker.isEmpty(cware.getCwTitle())) {
			title = cware.getCwTitle();
		} else {
			title = StringUtil.toStringSafe(cware.getCwareName());
		}
		holder.title.setText(title);

		if (itemType == 0) {
			holder.subject.setText(cware.getEduSubjectName());
		}
		if (itemType == 0) {
			// itemType + "" turns the mode into the string key CacheDao takes, e.g. 0 becomes "0".
			// The count gets the video suffix in mode 0 and the audio suffix otherwise, and the
			// size below is rounded to a whole number before "M", e.g. 12.6 shows as 13M.
			holder.count.setText(CacheDao.getMediaCount(cware.getCwID(),
					SessionFacade.getOrgName(), itemType + "") + "个视频");
		} else {
			holder.count.setText(CacheDao.getMediaCount(cware.getCwID(),
					SessionFacade.getOrgName(), itemType + "") + "个音频");
		}
		// 大小
		holder.size.setText(Math.round(CacheDao.getMediaSize(cware.getCwID(),
				SessionFacade.getOrgName(), itemType + ""))
				+ "M");

		String url = cware.getCwareImg();

		if (itemType == 0) {
			// A null or empty URL shows the default cover at once. When canLoadImage refuses the
			// URL, nothing is set here. Exceptions from displayImage are printed and swallowed, so
			// one bad row does not stop the list from drawing.
			if (!StringUtils.isNotEmpty(url)) {
				holder.image
						.setImageResource(R.drawable.cware_image_default);
			} else {
				// 检查是否允许加载该图片
				if (PreferenceUtils.canLoadImage(url)) {
					try {
						imageLoader.displayImage(url,
								holder.image, displayOptions, null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			// Non-zero modes always use the fixed lesson icon and never load a remote image.
			holder.image
					.setImageResource(R.drawable.cware_item_image);
		}
		return convertView;
	}

	/**
	 * Caches the views found once per inflated row; subject is filled only in mode 0.
	 */
	class CwareViewHolder {
		public TextView title;
		public TextView subject;
		public ImageView image;
		public TextView count;
		public TextView size;
	}
}
