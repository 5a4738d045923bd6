/*
 * Collects image loading helpers built on Glide, along with a small file cache for bottom-bar
 * icons. The cache stores each icon as a PNG under files/bottomImg/<folder>/<folder><suffix>,
 * where position 0 to 4 picks the folder and the normal or pressed state picks the suffix. The
 * into-view loaders check for a null context, view and url, then give Glide a request and a target
 * that receives the error or placeholder resource. The synchronous loaders block on a Glide
 * future, and the remaining methods delete files or directories. Most later static methods are
 * aliases of earlier ones.
 */
package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import lib.image.load.ImageRequestBuilder;

public class ImageLoader {
    /**
     * 加载bottom icon的图片缓存
     *
     * @param ctx
     * @param which 底栏位置，0~4
     * @param isNormal true：正常状态的底栏icon,false:选中状态的底栏icon
     * @return
     */
    public static Bitmap loadCachedBottomImage(Context ctx, int which, boolean isNormal) {

        // true gives "_normal" and false gives "_pressed", matching the suffixes saveBottomImage
        // writes.
        String status = isNormal == true ? "_normal" : "_pressed";
        FileInputStream fis = null;
        // For example, which 1 with isNormal false reads files/bottomImg/second/second_pressed. An
        // out-of-range which gives an empty folder name, the path is still built, and the result
        // is null whenever no file exists there.
        String folderName = getBottomImageFolderName(which);
        String bitmapPath = ctx.getFilesDir().getAbsoluteFile() + "/bottomImg/" + folderName + "/";
        String filename = folderName + status;
        File f = new File(bitmapPath, filename);
        // A missing cache file returns null without opening a stream.
        if (!f.exists()) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(f);
            // BitmapFactory returns null when the bytes cannot be decoded, so callers must handle
            // null even when the file exists.
            bitmap = BitmapFactory.decodeStream(fis);

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } finally {
            try {
                // The stream is closed in finally, so it is released whether or not decoding
                // succeeded.
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 同步获取bitmap,需要子线程
     */
    public static Bitmap loadBitmapSync(Context context, String url) {
        try {
            // Integer.MIN_VALUE for both sides is Glide's original-size value, so the bitmap keeps
            // its source dimensions, and get() blocks until the load finishes.
            return Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached only after an interrupt or a failed load, so null means the bitmap could not be
        // fetched.
        return null;
    }

    public static Bitmap loadBitmapFromPath(Context context, String path, int with, int height) throws ExecutionException, InterruptedException {
        // Unlike loadBitmapSync, the Glide exceptions propagate to the caller, and the width and
        // height set the decoded size.
        return Glide.with(context)
                .load(new File(path))
                .asBitmap()
                .into(with, height)
                .get();
    }

    private static String getBottomImageFolderName(int which) {
        String folderName = "";
        // Positions 0 to 4 map to the five folder names; any other value falls through to "",
        // which saveBottomImage treats as a reason to skip.
        switch (which) {
            case 0:
                folderName = "first";
                break;
            case 1:
                folderName = "second";
                break;
            case 2:
                folderName = "third";
                break;
            case 3:
                folderName = "forth";
                break;
            case 4:
                folderName = "fifth";
                break;
            default:
                break;
        }
        return folderName;
    }

    /**
     * 保存bottom icon的图片缓存
     *
     * @param ctx
     * @param bitmap
     * @param which  底栏位置，0~4
     * @param status true：正常状态的底栏icon,false:选中状态的底栏icon
     */
    public static void saveBottomImage(Context ctx, Bitmap bitmap, int which, boolean status) {
        String su = status == true ? "_normal" : "_pressed";
        String folderName = getBottomImageFolderName(which);
        // An out-of-range which saves nothing.
        if (StringUtils.isEmpty(folderName))
            return;
        String bitmapPath = ctx.getFilesDir().getAbsoluteFile() + "/bottomImg/";
        String filename = folderName + su;
        File dir = new File(bitmapPath, folderName);
        if (dir.exists()) {
            dir.delete();
        }
        // Makes sure files/bottomImg/<folder> exists before the file is opened for writing.
        dir.mkdirs();
        File bm = new File(dir, filename);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(bm);
            // PNG is lossless, so the quality value 100 is ignored; the file name carries no
            // extension.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadResourceIntoView(final Context context, final ImageView imageView, final int urlId, int error) {
        // A null context or view only logs and returns, so a load started after the page has
        // closed does nothing.
        if (context == null) {
            Logger.info("GlideUtil","context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (imageView == null) {
            Logger.info("GlideUtil","imageView不能为空");
            return;
        }
        // The resource id is the model Glide loads; the error id reaches the view only through the
        // target.
        Glide.with(context)
                .load(urlId)
                .into(new CenterCropPlaceholderImageTarget(imageView, context, error));
    }

    public static void loadFileIntoView(final Context context, final ImageView imageView, final File file, final int errorResID) {
        if (context == null) {
            Logger.info("GlideUtil","context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (imageView == null) {
            Logger.info("GlideUtil","imageView不能为空");
            return;
        }
        Glide.with(context)
                .load(file)
                .into(new FitXyPreloadImageTarget(imageView, context, errorResID));
    }

    public static void loadUrlIntoView(final Context context, final ImageView imageView, final String url, final int placeHodlerResId) {
        if (context == null) {
            Logger.info("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (imageView == null) {
            Logger.info("GlideUtil", "imageView不能为空");
            return;
        }

        // Only null is rejected here; an empty or blank string still goes to Glide after trimming.
        if (url == null) {
            Logger.info("GlideUtil", "imgUri不能为空");
            return;
        }
        final DrawableTypeRequest<String> request = Glide.with(context)
                .load(url.trim());

        // The same resource serves as both placeholder and error image, so a failed load keeps
        // showing the placeholder.
        request.placeholder(placeHodlerResId);
        request.error(placeHodlerResId);
        request.into(new GlideDrawableImageViewTarget(imageView));
    }

    public static void deleteFileOrDirectory(String filePath) {
        try {
            // Removes contents first, then deletes the path itself; any exception is printed and
            // swallowed, so callers get no failure signal.
            deleteRecursively(filePath);

            File file2 = new File(filePath);
            file2.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlIntoViewWithTarget(final Context context, final ImageView imageView, final String url, final int errorResID) {
        if (context == null) {
            Logger.info("GlideUtil","context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (imageView == null) {
            Logger.info("GlideUtil","imageView不能为空");
            return;
        }

        if (url == null) {
            Logger.info("GlideUtil","imgUri不能为空");
            return;
        }

        // Same null checks as loadUrlIntoView, but the error id goes to a FitXyImageTarget instead
        // of the request.
        Glide.with(context)
                .load(url.trim())
                .into(new FitXyImageTarget(imageView, context, errorResID));
    }

    public static void deleteRecursively(String path) {
        File dir = new File(path);
        // A path that does not exist returns at once, and a plain file is deleted directly.
        if (!dir.exists()) {
            return;
        }
        if (!dir.isDirectory()) {
            dir.delete();
            return;
        } else {
            String[] fileList = dir.list();
            for (int i = 0, length = fileList.length; i < length; i++) {
                File file;
                // Avoids a doubled separator: "/a/b/" plus "c" and "/a/b" plus "c" both give
                // "/a/b/c".
                if (path.endsWith(File.separator)) {
                    file = new File(path + fileList[i]);
                } else {
                    file = new File(path + File.separator + fileList[i]);
                }
                if (file.isFile()) {
                    file.delete();
                }
                // 如果是文件夹
                if (file.isDirectory()) {
                    // Subfolders recurse through deleteFileOrDirectory, which calls back into this
                    // method, so nesting depth sets the recursion depth.
                    String dirPath = path+"/"+fileList[i]; // 递规的方式删除文件夹
                    deleteFileOrDirectory(dirPath);
                }
            }
            // Runs after the children are handled, because File.delete removes a directory only
            // when it is empty.
            dir.delete();// 删除目录本身
        }
    }

    public static void loadUrlIntoViewWithSize(final Context context, final ImageView imageView, final String url, final int errorResID) {
        if (context == null) {
            Logger.info("GlideUtil","context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (imageView == null) {
            Logger.info("GlideUtil","imageView不能为空");
            return;
        }

        // TextUtils.isEmpty rejects both null and "", which is stricter than the null-only checks
        // in the other url loaders.
        if (TextUtils.isEmpty(url)) {
            Logger.info("GlideUtil","imgUri不能为空");
            return;
        }

        Glide.with(context)
                .load(url.trim())
                .into(new ResourceFallbackImageTarget(imageView, errorResID));
    }

    public static void loadUrlIntoViewWithThumbnail(final Context context, final ImageView imageView, final String url, final int errorResID) {
        if (context == null) {
            Logger.info("GlideUtil","context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (imageView == null) {
            Logger.info("GlideUtil","imageView不能为空");
            return;
        }

        if (TextUtils.isEmpty(url)) {
            Logger.info("GlideUtil","imgUri不能为空");
            return;
        }

        // Loads as a Bitmap so the target receives a bitmap; the error resource is set on the
        // request itself.
        BitmapTypeRequest<String> thumbRequest = Glide.with(context)
                .load(url.trim()).asBitmap();
        thumbRequest.error(errorResID);

        // The MIN_VALUE sizes are handed to BitmapImageTarget, the same original-size value used
        // in loadBitmapSync.
        thumbRequest.into(
            new BitmapImageTarget(Integer.MIN_VALUE, Integer.MIN_VALUE, imageView));
    }

    public static void loadUrlIntoViewWithCallback(final Context context, final ImageView imageView, final String url, final int errorResID) {
        if (context == null) {
            Logger.info("GlideUtil","context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (imageView == null) {
            Logger.info("GlideUtil","imageView不能为空");
            return;
        }

        if (url == null) {
            Logger.info("GlideUtil","imgUri不能为空");
            return;
        }

        Glide.with(context)
                .load(url.trim())
                .into(new CenterCropImageTarget(imageView, context, errorResID));
    }

    public static void loadUrlIntoViewAnimated(final Context context, final ImageView imageView, final String url, final int errorId) {
        if (context == null) {
            Logger.info("GlideUtil","context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (imageView == null) {
            Logger.info("GlideUtil","imageView不能为空");
            return;
        }

        if (url == null) {
            Logger.info("GlideUtil","imgUri不能为空");
            return;
        }

        DrawableTypeRequest<String> request = Glide.with(context)
                .load(url.trim());

        // Center-crop and cross-fade are set on the request, and the error id goes to the target.
        request.centerCrop();
        request.crossFade();

        request.into(new CenterCropFallbackImageTarget(imageView, context, errorId));
    }

    /** Same as {@link #loadCachedBottomImage(Context, int, boolean)}. */
    public static Bitmap loadBottomIcon(Context ctx, int which, boolean isNormal) {
        // Alias kept for callers; it reads the same cache path and returns null under the same
        // conditions.
        return loadCachedBottomImage(ctx, which, isNormal);
    }

    /**
     * Starts an image load for a context: {@code ImageLoader.with(context).load(url)}, then a
     * placeholder and the target view.
     */
    public static Requests with(Context context) {
        // Each call wraps the context in a new Requests object; no check for null happens here.
        return new Requests(context);
    }

    /** Same as {@link #with(Context)}. */
    public static Requests from(Context context) {
        return new Requests(context);
    }

    /** The loads of one context. */
    public static class Requests {

        private final Context context;

        Requests(Context context) {
            this.context = context;
        }

        /**
         * Each call returns a fresh builder for this context and url, with no validation at this
         * point.
         */
        public ImageRequestBuilder load(String url) {
            return new ImageRequestBuilder(context, url);
        }
    }

    /** Loads a url into a view; the same as {@link #loadUrlIntoView}. */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholderResId) {
        // loadImage, loadUrl, display, displayImage and loadIcon all forward unchanged, so the
        // null checks and placeholder handling of loadUrlIntoView apply to each.
        loadUrlIntoView(context, imageView, url, placeholderResId);
    }

    /** Same as {@link #loadUrlIntoView}. */
    public static void loadUrl(Context context, ImageView imageView, String url, int placeholderResId) {
        loadUrlIntoView(context, imageView, url, placeholderResId);
    }

    /** Same as {@link #loadUrlIntoView}. */
    public static void display(Context context, ImageView imageView, String url, int placeholderResId) {
        loadUrlIntoView(context, imageView, url, placeholderResId);
    }

    /** Same as {@link #loadUrlIntoView}. */
    public static void displayImage(Context context, ImageView imageView, String url, int placeholderResId) {
        loadUrlIntoView(context, imageView, url, placeholderResId);
    }

    /** Same as {@link #loadUrlIntoView}. */
    public static void loadIcon(Context context, ImageView imageView, String url, int placeholderResId) {
        loadUrlIntoView(context, imageView, url, placeholderResId);
    }

    /** Same as {@link #loadFileIntoView}. */
    public static void loadFile(Context context, ImageView imageView, File file, int errorResId) {
        // Forwards with the error id, which reaches the view through the target.
        loadFileIntoView(context, imageView, file, errorResId);
    }

    /** Same as {@link #loadResourceIntoView}. */
    public static void loadDrawable(Context context, ImageView imageView, int resId, int errorResId) {
        // Forwards with the resource id as the model.
        loadResourceIntoView(context, imageView, resId, errorResId);
    }

    /** Same as {@link #loadBitmapSync}: blocks, so call it off the main thread. */
    public static Bitmap loadBitmap(Context context, String url) {
        return loadBitmapSync(context, url);
    }

    /** Same as {@link #loadBitmapFromPath}. */
    public static Bitmap loadBitmap(Context context, String path, int width, int height)
            throws ExecutionException, InterruptedException {
        // Exceptions are declared and passed on, unlike the two-argument loadBitmap, which returns
        // null on failure.
        return loadBitmapFromPath(context, path, width, height);
    }
}
