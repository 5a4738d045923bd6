/*
 * Shows the current organization's user icon in an ImageView, scaling the bitmaps it sets to
 * 140x140. It first sets the default icon, then looks up the URL stored for the org name in a
 * static memory map, then in the disk cache, and last starts a network load into the view. The map
 * is emptied entirely when it grows past ten entries or when memory runs out.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.baseui.preview.cache.ImageDiskCache;
import com.obdera.framework.util.NetworkUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 获得用户的被拉伸后的头像
 *
 */
public class UserIconLoader{
	/**
	 * Keyed by org name plus URL; in this class entries are removed only by clearing the whole
	 * map.
	 */
	private static Map<String, Bitmap> bitmapCache = new LinkedHashMap<>();
	
	/**
	 * 对位图进行拉伸
	 * @param bitmap
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		int width = bitmap.getWidth();// 得到图片的宽，高
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Each axis is scaled on its own, so 280x140 to 140x140 uses factors 0.5 and 1.0 and the
		// aspect ratio is lost.
		matrix.postScale(((float) newWidth) / width, ((float) newHeight)
				/ height);// 设置截取位图的比例
		Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);// 生成新图片
		return resizeBitmap;
	}
	
	public static void clearCache(){
		bitmapCache.clear();
	}
	
	/**
	 * 加载用户头像，已做缓存处理
	 * @param context
	 * @param iconView
	 */
	public static void loadUserIcon(Context context,ImageView iconView){
		try {
			// The default icon goes in first, so the view keeps an image even when every later
			// lookup fails.
			final Bitmap userIcon = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_user_icon_default);
			setScaledBitmap(iconView, userIcon);
			String org=SessionFacade.getOrgName();
			final String url=AppPreferences.getInstance().getImageUrl(org);
			Log.d("UserIconTools", "url=" + url);
			// Because the key joins org name and URL, a new URL for the same org misses the cache.
			Bitmap organizationCenterBitmap = bitmapCache.get(SessionFacade.getOrgName()+url);
			if (organizationCenterBitmap == null) {
				if (!TextUtils.isEmpty(url)) {
					Bitmap diskBitmap = null;
					try {
						diskBitmap = ImageDiskCache.getInstance().load(url, context);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
						clearCache();
					}
					if (diskBitmap != null) {
						Log.d("UserIconTools", "get from file cache");
						setScaledBitmap(iconView, diskBitmap);
						// The trim runs before the put, so the map can hold eleven entries until
						// the next insert empties it.
						trimCache();
						bitmapCache.put(SessionFacade.getOrgName()+url, diskBitmap);
					} else {
						// The network load runs only with a connection and an http or https URL,
						// and its result never enters this memory map.
						if (NetworkUtil.isNetworkAvailable(context) && url.startsWith("http")) {
							ImageLoader.loadUrlIntoView(context, iconView, url, R.drawable.ic_user_icon_default);
						}
					}
				}
			} else {
				Log.d("UserIconTools", "get from memory cache");
				setScaledBitmap(iconView, organizationCenterBitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// Running out of memory anywhere else in the lookup also empties the map.
			clearCache();
		}
	}
	private static void setScaledBitmap(ImageView iconView,Bitmap bitmap){
		try {
			iconView.setImageBitmap(scaleBitmap(bitmap, 140, 140));
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 清理图片缓存
	 */
	private static void trimCache(){
		int max_size = 10;
		// Clears everything rather than evicting one entry.
		if(bitmapCache.size()>max_size){
			clearCache();
		}
	}
}
