/*
 * Supplies images for Html.fromHtml from a disk cache and fills that cache in the background. Each
 * URL maps to a file named by the MD5 of the URL plus the text after its last dot; getDrawable
 * returns that file sized by suitableSize when it decodes, and otherwise returns the launcher icon
 * as a placeholder and starts an ImageDownloadTask. After a successful download the task re-parses
 * the stored html with this same getter, so the cached file is now used, and sets it on the
 * TextView with each image wrapped in a PathClickableSpan that opens the picture full screen.
 */
package com.obdera.accmobile.exam.newexam.util;

import com.obdera.accmobile.analytics.ContextHelper;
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
import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.framework.log.Logger;
import lib.image.cache.util.CacheDirUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HtmlImageGetter implements Html.ImageGetter {

    Context context;
    private TextView textView;
    private String html;
    private ArrayList<String> loadedPaths;

    public HtmlImageGetter(Context context, TextView textView, String html) {
        super();
        this.context = context;
        this.textView = textView;
        this.html = html;
    }

    private SpannableStringBuilder replaceImageSpans(Spanned spanned) {
        // Each ImageSpan stays so the picture still draws; the clickable span over the same range
        // receives taps through the LinkMovementMethod set in onPostExecute.
        SpannableStringBuilder sb = (SpannableStringBuilder) spanned;

        ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        for (int i = 0; i < spans.length; i++) {
            ImageSpan span = spans[i];
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);

            sb.setSpan(new PathClickableSpan(this, span), start, end, 0);
        }
        return sb;
    }

    String localPath(String url) {
        String name = Md5Utils.md5(url);
        String dir = CacheDirUtil.getCacheDirectory(context).getAbsolutePath();
        String[] types = url.split("\\.");
        String type = types[types.length - 1];
        return dir + "/" + name + "." + type;
    }

    /**
     * Half the screen caps the size and a third of the screen width is the preferred size. On
     * 1080x1920 (cap 540x960, preferred 360) a 100x50 image gets factors round(3.6)=4 and
     * round(7.2)=7, takes the smaller, and becomes 400x200; a 1080x600 image is scaled down by 2
     * to 540x300.
     */
    private int[] suitableSize(int w, int h) {
        Logger.debug("getSuitableSize", "w.h = " + w + "." + h);
        int[] widthHeight = ContextHelper.getScreenSize(context);
        int max_w = widthHeight[0] / 2;
        int max_h = widthHeight[1] / 2;
        int[] result = new int[2];
        int pref = widthHeight[0] / 3;
        if (w < max_w
                && h < max_h) {
            if (w > pref && h > pref) {
                result[0] = w;
                result[1] = h;
            } else {
                int mw = Math.round(pref / (float) w);
                int mh = Math.round(pref / (float) h);
                // A factor rounds to 0 when a side is over twice the preferred size, such as a
                // height of 800 against 360; the image then keeps its size.
                if (mw == 0 || mh == 0) {
                    result[0] = w;
                    result[1] = h;
                } else if (mw > mh) {
                    result[0] = w * mh;
                    result[1] = h * mh;
                } else {
                    result[0] = w * mw;
                    result[1] = h * mw;
                }
            }
        } else {
            // Width is checked first, so an image too large both ways is fitted by width alone.
            if (w >= max_w) {
                double ratio = w / (double) max_w;
                result[0] = max_w;
                result[1] = (int) (h / ratio);
            } else if (h >= max_h) {
                double ratio = h / (double) max_h;
                result[0] = (int) (w / ratio);
                result[1] = max_h;
            }
        }
        Logger.debug("getSuitableSize",
                "suitable.w.h = " + result[0] + "." + result[1]);
        return result;
    }

    @Override
    public Drawable getDrawable(String source) {
        Logger.debug("MyImageGetter", source);
        String name = Md5Utils.md5(source);
        String path = CacheDirUtil.getCacheDirectory(context).getAbsolutePath();
        String[] types = source.split("\\.");
        String type = types[types.length - 1];
        String localPath = path + "/" + name + "." + type;

        if (loadedPaths == null) {
            loadedPaths = new ArrayList<>();
        }
        loadedPaths.add(localPath);
        Drawable drawable;
        // A file that exists but does not decode falls through to the placeholder and is
        // downloaded again.
        if (new File(localPath).exists()) {
            drawable = Drawable.createFromPath(localPath);
            if (drawable != null) {
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                int[] suitable = suitableSize(w, h);
                drawable.setBounds(0, 0, suitable[0], suitable[1]);
                return drawable;
            }
        }

        drawable = context.getResources().getDrawable(R.drawable.ic_launcher);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        // Each call for an uncached image starts its own task, so the re-render after one download
        // can start tasks for images still missing.
        ImageDownloadTask imageDownloadTask = new ImageDownloadTask();
        imageDownloadTask.execute(localPath, source);
        return drawable;

    }

    private class ImageDownloadTask extends AsyncTask<String, Integer, Boolean> {

        private boolean isSuccess;

        @Override
        protected Boolean doInBackground(String... params) {
            // 参数：本地保存路径、图片地址
            String imgName = params[0];
            // Reads the local cache path first and the URL second, as getDrawable passes them.
            String source = params[1];

            InputStream is = null;
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                HttpGet httpRequest = new HttpGet(source);
                HttpResponse httpResponse = httpClient.execute(httpRequest);

                // Any 2xx status counts; otherwise is stays null and the task returns false.
                if (httpResponse.getStatusLine().getStatusCode() / 100 == 2) {
                    // Buffering reads the whole body into memory, which lets the finally block
                    // shut the connection manager before the stream is copied to disk.
                    BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(
                            httpResponse.getEntity());
                    is = bufferedHttpEntity.getContent();
                }
            } catch (Exception e) {
                Logger.debug("ImageDownloadTask", "download failed: " + source + " " + e);
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            if (null != is) {
                File localFile = new File(imgName);
                FileOutputStream outputStream = null;
                try {
                    String parentPath = localFile.getParent();
                    File parentFile = new File(parentPath);
                    if ((!parentFile.exists())) {
                        parentFile.mkdirs();
                    }
                    localFile.createNewFile();
                    outputStream = new FileOutputStream(localFile);
                    byte[] bu = new byte[4096];
                    int len;
                    while ((len = is.read(bu)) != -1) {
                        outputStream.write(bu, 0, len);
                    }
                    outputStream.flush();
                    outputStream.close();
                    // Success also needs the written file to decode; otherwise it is deleted so a
                    // broken file does not stay in the cache.
                    isSuccess = Drawable.createFromPath(imgName) != null;
                } catch (Exception e) {
                    isSuccess = false;
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (!isSuccess) {
                    localFile.delete();
                }


            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean o) {
            super.onPostExecute(o);
            // Runs on the UI thread; only a success re-renders, and the whole html is parsed
            // again, calling getDrawable for every image.
            if (o) {
                if (textView != null) {
                    Spanned text = Html.fromHtml(html, HtmlImageGetter.this, null);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(replaceImageSpans(text),
                            TextView.BufferType.SPANNABLE);
                }
            }
        }
    }

}
