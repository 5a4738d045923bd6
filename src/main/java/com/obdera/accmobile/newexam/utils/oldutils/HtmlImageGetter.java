/*
 * Supplies images for Html.fromHtml by caching each image URL as a local file and returning a
 * placeholder while a background task downloads any file not yet cached. When a download succeeds,
 * onPostExecute re-parses the same html with this getter, which now finds the file and returns it
 * scaled. The result goes into the TextView with each image wrapped in an ImageLinkSpan, so a tap
 * opens it full screen. localImagePath must build the same path as getDrawable, so that a tapped
 * image resolves to the cached file.
 */
package com.obdera.accmobile.newexam.utils.oldutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.utils.DisplayUtil;
import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import lib.image.cache.util.CacheDirUtil;

public class HtmlImageGetter implements Html.ImageGetter {
	Context context;
	private TextView textView;
	private String html;

	/**
	 * 
	 * @param textView
	 *            文本内容控件
	 */
	public HtmlImageGetter(Context context,TextView textView, String html) {
		this.context = context;
		this.textView = textView;
		this.html=html;
	}

	/**
	 * The cast relies on Html.fromHtml returning a SpannableStringBuilder; each ImageSpan gets an
	 * ImageLinkSpan over exactly the same range, so a tap on the image is handled as a click.
	 */
	private SpannableStringBuilder linkifyImages(Spanned text) {
		SpannableStringBuilder ssb = (SpannableStringBuilder) text;
		ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
		for (int i = 0; i < spans.length; i++) {
			ImageSpan span = spans[i];
			int start = text.getSpanStart(span);
			int end = text.getSpanEnd(span);
			ssb.setSpan(new ImageLinkSpan(this,span), start, end, 0);
		}
		return ssb;
	}

	/**
	 * 
	 * @param url
	 *            图片地址
	 * @return 图片下载下来后的本地地址
	 */
	String localImagePath(String url) {
		// md5(图片服务器url)="" + 图片服务器的合法后缀名
		String localFilePath = Md5Utils.md5(url);

		File cacheDir = CacheDirUtil.getDiskCacheDir(context);
		String cacheDirPath = cacheDir.getAbsolutePath();
		String[] urlStr = url.split("\\.");
		return cacheDirPath + "/" + localFilePath + "." + urlStr[urlStr.length - 1];
	}

	/**
	 * With a 1080 by 1920 screen the upper limits are 540 and 960, and the lower bound is 360 for
	 * both sides. A 400 by 400 image is kept. For 100 by 50 the ratios are round(3.6)=4 and
	 * round(7.2)=7, and the smaller ratio, 4, yields 400 by 200. For 200 by 800 the height ratio
	 * is 0, so the size is kept. 1080 by 540 becomes 540 by 270, and 300 by 1200 becomes 240 by
	 * 960.
	 */
	private int[] suitableSize(int w, int h) {
		Logger.debug("getSuitableSize", "w.h = " + w + "." + h);
		int[] screenSize = DisplayUtil.getScreenSize(context);
		int maxScreenWidth = screenSize[0] / 2;
		int maxScreenHeight = screenSize[1] / 2;
		int minScreenWidth = screenSize[0] / 3;
		int minScreenHeight = screenSize[0] / 3;// 高度按照宽度的比例设置
		int[] size = new int[2];

		// 宽高都小于屏幕宽高的一半
		if (w < maxScreenWidth && h < maxScreenHeight) {
			if (w > minScreenWidth && h > minScreenHeight) {// 宽高都大于屏幕宽度的三分之一，以原始宽高显示
				size[0] = w;
				size[1] = h;
			} else {// 否则按整数倍等比例放大
				int widthRatio = Math.round((float) minScreenWidth / w);
				int heightRatio = Math.round((float) minScreenHeight / h);
				if (widthRatio == 0 || heightRatio == 0) {
					size[0] = w;
					size[1] = h;
				} else if (widthRatio > heightRatio) {
					size[0] = w * heightRatio;
					size[1] = h * heightRatio;
				} else {
					size[0] = w * widthRatio;
					size[1] = h * widthRatio;
				}
			}

		} else if (w >= maxScreenWidth) {// 宽度不小于屏幕宽度的一半，宽度设为屏幕宽度的一半，高度按比例缩放
			double ratio = (double) w / maxScreenWidth;
			size[0] = maxScreenWidth;
			size[1] = (int) (h / ratio);
		} else if (h >= maxScreenHeight) {// 高度不小于屏幕高度的一半，高度设为屏幕高度的一半，宽度按比例缩放
			double ratio = (double) h / maxScreenHeight;
			size[0] = (int) (w / ratio);
			size[1] = maxScreenHeight;
		}
		Logger.debug("getSuitableSize",
				"suitable.w.h = " + size[0] + "." + size[1]);
		return size;
	}

	@Override
	public Drawable getDrawable(String source) {
		Logger.debug("MyImageGetter", source);
		// md5(图片服务器url)="" + 图片服务器的合法后缀名
		String localFilePath = Md5Utils.md5(source);

		File cacheDir = CacheDirUtil.getDiskCacheDir(context);
		String cacheDirPath = cacheDir.getAbsolutePath();
		String[] urlStr = source.split("\\.");
		localFilePath = cacheDirPath + "/" + localFilePath + "." + urlStr[urlStr.length - 1];

		// 存放所有图片
		if (downloadedUrls == null) {
			downloadedUrls = new ArrayList<String>();
		}
		downloadedUrls.add(localFilePath);
		Drawable drawable = null;
		File file = new File(localFilePath);
		// A cached file that fails to decode is treated like a missing one and leads to a fresh
		// download.
		if (file.exists()) {
			drawable = Drawable.createFromPath(localFilePath);
			if (drawable != null) {
				int[] size = suitableSize(drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				drawable.setBounds(0, 0, size[0], size[1]);
				return drawable;
			}
		}

		// The placeholder keeps its intrinsic size instead of going through suitableSize.
		drawable = context.getResources().getDrawable(R.drawable.exam_image_download);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());

		// Each call for an uncached image starts its own task, passing the cache path first and
		// the URL second, the order doInBackground reads them in.
		new ImageDownloadTask().execute(localFilePath, source);

		return drawable;
	}

	private ArrayList<String> downloadedUrls;

	private class ImageDownloadTask extends AsyncTask<String, Integer, Boolean> {
		private boolean downloaded;

		public ImageDownloadTask() {
		}

		@Override
		protected Boolean doInBackground(String... params) {
			String localFilePath = params[0];
			String source = params[1];
			InputStream inputStream = null;
			HttpClient httpClient = new DefaultHttpClient();

			try {
				HttpGet httpRequest = new HttpGet(source);
				HttpResponse response = httpClient.execute(httpRequest);
				// Only a 2xx status produces a stream; BufferedHttpEntity reads the body into
				// memory, so the stream stays readable after the finally block shuts the
				// connection manager down.
				if (response.getStatusLine().getStatusCode() / 100 == 2) {
					BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(
							response.getEntity());
					inputStream = bufHttpEntity.getContent();
				}
			} catch (Exception e) {
				// 图片请求异常
				Logger.debug("ImageDownloadTask", "download failed: " + source + " " + e);
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

			// Without a stream, downloaded keeps its default false and nothing is written.
			if (inputStream != null) {
				File file = new File(localFilePath);
				FileOutputStream fileOutputStream = null;
				try {
					String dir = file.getParent();
					File file2 = new File(dir);
					if (!file2.exists()) {
						file2.mkdirs();
					}
					file.createNewFile();
					fileOutputStream = new FileOutputStream(file);
					byte[] buf = new byte[1024 * 4];
					int len;
					while ((len = inputStream.read(buf)) != -1) {
						fileOutputStream.write(buf, 0, len);
					}
					fileOutputStream.flush();
					fileOutputStream.close();
					// Success means the written file decodes as a drawable; otherwise the file is
					// deleted so no undecodable file stays in the cache.
					downloaded = Drawable.createFromPath(localFilePath) != null;
				} catch (Exception e) {
					downloaded = false;
				} finally {
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (Exception ignored) {
						}
					}
				}
				if (!downloaded) {
					file.delete();
				}

			}
			return downloaded;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// This runs on the UI thread; re-parsing the full html calls getDrawable again for
			// every image, and LinkMovementMethod is needed for the ImageLinkSpan clicks to fire.
			if (result) {// 图片下载成功
				if (textView != null) {
					Spanned htmlSpan = Html.fromHtml(html, HtmlImageGetter.this, null);
					textView.setMovementMethod(LinkMovementMethod.getInstance());
					textView.setText(linkifyImages(htmlSpan), TextView.BufferType.SPANNABLE);
				}
			}
		}
	}

}
