/*
 * Loads bitmaps from local files or URLs on a background thread and sends each result to the
 * caller's Handler, with the request code as message.what. add puts requests into a list shared
 * with run, and starts a worker thread when none is running. The worker takes requests in order
 * and clears the running flag once the list is empty. A result goes into a BitmapData parcelable
 * when an ImageView was given, and into message.obj otherwise.
 */
package com.obdera.webcast.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.obdera.webcast.vo.BitmapData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GetBitMap implements Runnable {
	/**
	 * Pending requests guarded by the list's own monitor; add appends and run removes from the
	 * front, so requests are served first in, first out.
	 */
	private List<BitMapMsg> mQueue = new ArrayList<BitMapMsg>();
	private Bitmap bitmap;
	/**
	 * True while a worker thread is draining the queue; it is read and written only inside the
	 * mQueue lock, which keeps add from starting a second worker.
	 */
	private static boolean running = false;

	private GetBitMap() {
	}

	public static class BitMapMsg {
		public String path = "";
		public Context mConext;
		public Handler mHandler;
		public int mCode;
		public ImageView mImgView;
		public int width;
		public int height;
	}

	private static int computeInitialSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound;
		if (maxNumOfPixels == -1) {
			lowerBound = 1;
		} else {
			// -1 means no pixel limit; otherwise this is the smallest factor that brings w*h under
			// the limit, e.g. 4000x3000 with a limit of 1,000,000 gives ceil(sqrt(12)) = 4.
			lowerBound = (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		}

		int upperBound;
		if (minSideLength == -1) {
			upperBound = 128;
		} else {
			// Keeps both sides at least minSideLength, e.g. 4000x3000 with 500 gives min(8, 6) =
			// 6.
			upperBound = (int) Math.min(Math.floor(w / minSideLength),
					Math.floor(h / minSideLength));
		}

		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	public static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		// Small sizes round up to a power of two (3 becomes 4, 5 becomes 8); larger sizes round up
		// to a multiple of 8 (10 becomes 16).
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	private Bitmap getBitmap(BitMapMsg msg, String url) {
		File file = new File(url);
		Bitmap bitmap = null;
		// A path that exists on disk is decoded in full without sampling; anything else is opened
		// as a URL.
		if (file.exists()) {
			try {
				return getImageDrawable(url);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		int width = msg.width;
		int height = msg.height;
		InputStream mInputStream = null;
		// Any exception here is swallowed and bitmap stays null, so the handler receives a null
		// bitmap.
		try {
			mInputStream = new URL(url).openStream();
			// 先读出全部数据，尺寸和图片都从同一份数据解析
			byte[] bytes = getBytes(mInputStream);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass fills only outWidth and outHeight; the second decodes in RGB_565 at
			// sample size 2, which halves width and height.
			options.inJustDecodeBounds = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
					options);
			options.inJustDecodeBounds = false;
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
					options);
		} catch (Exception ex) {
		} finally {
			if (mInputStream != null) {
				try {
					mInputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}

	public static byte[] getBytes(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int count = -1;
		// Reads to end of stream in 1024-byte chunks; the caller closes the stream.
		while ((count = in.read(data)) != -1)
			bos.write(data, 0, count);
		bos.close();
		return bos.toByteArray();
	}

	private static GetBitMap mGetBitmap = null;

	public static GetBitMap instance() {
		if (mGetBitmap == null)
			mGetBitmap = new GetBitMap();
		return mGetBitmap;
	}

	public void add(Context context, Handler handler, String url, int code) {
		// Passes no ImageView, so the bitmap is delivered as message.obj.
		add(context, handler, url, code, null, 30, 30);
	}

	public Bitmap getImageDrawable(String filePath) throws IOException {
		File file = new File(filePath);
		if (!file.exists())
			return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024]; // 用数据装
		FileInputStream fis = new FileInputStream(file);
		int numberOfReadBytes = fis.read(buf); // 返回读入缓冲区的总字节数，如果因为已经到达文件末尾而没有更多的数据，则返回
												// -1
		while (numberOfReadBytes != -1) {
			baos.write(buf, 0, numberOfReadBytes);
			numberOfReadBytes = fis.read(buf);
		}
		fis.close();
		byte[] data = baos.toByteArray();
		Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
		return bm;
	}

	@Override
	public void run() {
		BitMapMsg msg;
		while (true) {
			synchronized (mQueue) {
				// The emptiness check and running = false run under the same lock as add, so a
				// request added at this moment is either taken by this worker or starts a new one.
				if (mQueue.size() == 0) {
					running = false;
					break;
				}
				msg = mQueue.remove(0);
			}
			// Requests that are null or have an empty path are dropped without any message to
			// their handler.
			if (msg == null || msg.path.equals(""))
				continue;
			Message message = new Message();
			message.what = msg.mCode;
				if (msg.mImgView != null) {
					BitmapData bmd = new BitmapData(getBitmap(msg, msg.path),
							msg.mImgView);
					message.getData().putParcelable("bitmap", bmd);
				} else {
					message.obj = getBitmap(msg, msg.path);
				}
				msg.mHandler.sendMessage(message);
		}
	}

	/**
	 * @param mConext
	 *            上下文
	 * @param mHandler
	 *            执行队列句柄
	 * @param path
	 *            地址
	 * @param mCode
	 *            执行操作代码
	 * @param mImgView
	 *            控件
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 */
	public void add(Context mConext, Handler mHandler, String path, int mCode,
			ImageView mImgView, int width, int height) {
		BitMapMsg msg = new BitMapMsg();
		msg.mConext = mConext;
		msg.mHandler = mHandler;
		msg.path = path;
		msg.mCode = mCode;
		msg.mImgView = mImgView;
		msg.width = width;
		msg.height = height;
		synchronized (mQueue) {
			mQueue.add(msg);
			if (!running) {
				running = true;
				new Thread(this).start();
			}
		}
	}
	

	/**
	 * @description 压缩非剪切的图片
	 * @param bitmap
	 *            聊天图片
	 * @returns Bitmap
	 */
	public Bitmap getBitmap(Bitmap bitmap) {
		// 将Bitmap中的Png或jpg转换成新的jpg
		ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
		// The input is re-encoded as JPEG at quality 100 and both decodes read those bytes, so any
		// transparency is lost.
		boolean bisok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegStream);// 将转换后的图片存到jpegStream
		byte[] jpegBytes = jpegStream.toByteArray();
		ByteArrayInputStream isBm = new ByteArrayInputStream(jpegStream.toByteArray());
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		bitmap = BitmapFactory.decodeStream(isBm, null, options);
		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;
		float hh = 100f;// 这里设置高度为100f
		float ww = 100f;// 这里设置宽度为100f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		// inSampleSize的值表明缩放的倍数，SDK中建议其值是2的指数
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			// Samples by the longer side so it ends near 100 px, e.g. 450x300 gives inSampleSize
			// 4; square images, and those whose longer side is at most 100, stay unsampled.
			int be = (int) (w / ww);
			options.inSampleSize = be;// 设置缩放比例
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			int be = (int) (h / hh);
			options.inSampleSize = be;// 设置缩放比例
		}
		return BitmapFactory.decodeByteArray(jpegStream.toByteArray(), 0,
				jpegStream.toByteArray().length, options);// 返回重新解码后的图片
	}
}
