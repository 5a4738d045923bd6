/*
 * Static helpers for the ebook screens. They load images through Glide, show toasts and one shared
 * loading dialog, and delete or unzip downloaded book files under external storage, with html
 * entries decrypted and re-encrypted on the way. They also format dates, send signed login
 * requests through the app's Volley queue, and add products to the shopping cart. The static
 * loadingDialog is shared by showLoading, dismissLoading and addToCart, and the static pendingIds
 * list is a one-call buffer for reportBookId. Only the cart flow needs an instance:
 * buildProductMap builds the map that addToCart serializes and sends through a per-instance
 * request.
 */
package com.obdera.accmobile.ebook.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.ex.HttpClient;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obdera.accmobile.R;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.entity.join_shopping_car.ProductListBean;
import com.obdera.accmobile.ebook.widget.CartWidget;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.google.gson.Gson;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.BitmapTypeRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Everything except the constructor, buildProductMap and addToCart is static; S only types the
 * paged cart request.
 */
public class EbookUtils<S> {

    private static Response.ErrorListener errorListener = new DefaultErrorListener();
    private static Response.Listener<ContentValues> contentListener = new ContentListener();
    /**
     * Single shared dialog: showLoading overwrites it, dismissLoading dismisses and nulls it, and
     * addToCart checks it so a second dialog is not opened while one is showing.
     */
    private static LoadingDialog loadingDialog;
    /**
     * Built on this instance's first addToCart and reused afterwards, together with the callback
     * and context it was created with.
     */
    private PagedRequest<S> cartRequest;
    public final int stateNormal = 0;
    public final int stateActive = 1;
    private final CartWidget cartWidget;
    /**
     * Lazily created by reportBookId and emptied after each report, so between calls it holds no
     * ids.
     */
    private static ArrayList<Integer> pendingIds;


    public EbookUtils(Context context) {
        cartWidget = new CartWidget(context);
    }

    /**
     * Parses both strings as yyyy-MM-dd in the default time zone and divides the millisecond
     * difference by 86,400,000, truncating toward zero: dates three days apart give 3, or -3 when
     * reversed. Text after the date is ignored by parse; if either string fails to parse, the
     * trace is printed and 0 is returned, the same as for equal dates.
     */
    public static long daysBetween(String opt_str, String now_str) {
        long day = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date op_time = format.parse(opt_str);
            Date now_time = format.parse(now_str);
            day = (now_time.getTime() - op_time.getTime()) / (24 * 60 * 60 * 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }


    /**
     * Hashes the GBK encoding of the string, so non-ASCII text gives a different digest than its
     * UTF-8 bytes would. The digest is read as a positive BigInteger and printed in base 16
     * without padding, so leading zero nibbles are dropped and the result can be shorter than 32
     * characters.
     */
    public static String md5(String string) {
        try {
            ByteBuffer byteBuffer = Charset.forName("gbk").encode(string);
            // The encoder's backing array can be longer than the encoded text, so exactly
            // remaining() bytes are copied out instead of using the whole array.
            byte[] byteArray = new byte[byteBuffer.remaining()];
            byteBuffer.get(byteArray, 0, byteArray.length);
            MessageDigest e = MessageDigest.getInstance("MD5");
            e.update(byteArray);
            BigInteger bigInt = new BigInteger(1, e.digest());
            return bigInt.toString(16);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String requestJson(String url, Map<String, String> map) {

        return new HttpClient().getJson(url, map);
    }

    /**
     * Only the map's values are serialized; keys are dropped and HashMap iteration order decides
     * the list order. A null or empty map still yields JSON for a ProductListBean wrapping an
     * empty list.
     */
    public static String toCartJson(HashMap<String, JsonBean> products) {
        ArrayList<JsonBean> list = new ArrayList<JsonBean>();
        if (products != null && products.size() > 0) {
            for (String key : products.keySet()) {
                list.add(products.get(key));
            }
        }
        ProductListBean productListBean = new ProductListBean(list);

        Gson gson = new Gson();
        String json = gson.toJson(productListBean);
        return json;
    }

    /**
     * Fire-and-forget GET through the app's Volley queue; the outcome goes only to
     * CancelLoginListener or CancelLoginErrorListener. The path carries the user name, the
     * millisecond time and an MD5 of the fixed prefix plus name plus time, so the same time value
     * must feed both the hash and the URL.
     */
    public static void requestCancelLogin() {
        long time = System.currentTimeMillis();
        String uid = SessionFacade.getSessionToken();
        String userName = SessionFacade.getStudentName();
        String userGrade = SessionFacade.getUserGrade();
        String token = md5("QRCODE_SALT_PLACEHOLDER" + userName + time);
        String url = "https://member.portal.example/homeapi/cancelLogin/" + userName + "/"
                + time + "/" + token + "/" + "123";
        StringRequest request = new StringRequest(url, new CancelLoginListener(), new CancelLoginErrorListener());
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }


    /**
     * 设置图片灰色效果
     */
    public static void setSaturation(int saturation, ImageView imageView) {
        // Saturation 0 renders the image in grayscale and 1 leaves colours unchanged; the new
        // filter replaces any colour filter already set on the view.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        imageView.setColorFilter(colorFilter);
    }

    /**
     * 设置进入的动画
     */
    public static void applyEnterAnimation(final Activity activity) {
        // The first id is the animation for the incoming activity and the second is for the
        // outgoing one; it takes effect only when called right after startActivity or finish.
        activity.overridePendingTransition(2130771993,
                2130771995);
    }

    /**
     * 设置退出的动画
     */
    public static void applyExitAnimation(final Activity activity) {
        // Meant to follow finish(), with the same argument order as applyEnterAnimation.
        activity.overridePendingTransition(2130771994,
                2130771993);
    }

    /**
     * 用自定义Toast显示消息，显示失败时改用ToastUtils显示
     */
    public static void showToast(Context context, int time, int resourceId) {
        // makeText sits outside the try, so a failure while creating the toast is not caught. Only
        // failures while setting duration, text or showing fall back to ToastUtils, which uses a
        // long duration and ignores time.
        CustomToast toast = CustomToast.makeText(context, resourceId,
                Toast.LENGTH_SHORT);
        try {
            toast.setDuration(time);
            toast.setText(resourceId);
            toast.show();
        } catch (RuntimeException e) {
            ToastUtils.showToast(context, resourceId, Toast.LENGTH_LONG);
        }
    }

    /**
     * 按type给TextView设置复合图片：1左，2上，3右，4下，其他清空
     */
    public static void setCompoundDrawable(final Context context,
                                           final int twoTextRes, int type, final TextView textView) {
        // A null or finished context leaves the TextView untouched, and no resources are read.
        if (isActivityDead(context)) {
            return;
        }
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing for a
        // drawable without bounds, so bounds are set to the drawable's minimum size first.
        Drawable drawable = context.getResources().getDrawable(twoTextRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        if (type == 1) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if (type == 2) {
            textView.setCompoundDrawables(null, drawable, null, null);
        } else if (type == 3) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else if (type == 4) {
            textView.setCompoundDrawables(null, null, null, drawable);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Activity 是否已经无效
     */
    public static boolean isActivityDead(Context context) {
        // A null context counts as dead.
        if (context == null) {
            return true;
        }

        // Non-Activity contexts, such as the application context, are never reported dead.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists only from API 17; below that only the finishing check applies,
            // and an activity that is not finishing reports alive.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            }
        }

        return false;
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, ImageView imageView,
                                 int imageResId) {
        // Glide is bound to the application context, so the load follows the app lifecycle rather
        // than an Activity's and is not cleared when an Activity is destroyed.
        Glide.with(
                BaseVolleyApplication.getInstance().getApplicationContext())
                .load(Integer.valueOf(imageResId))
                .into(imageView);
    }

    /**
     * 以位图方式加载图片，带占位图和错误图
     */
    public static void loadImageWithPlaceholder(Context mContext, ImageView imageView,
                                                String url) {
        // asBitmap makes the request decode to a Bitmap, which into() hands to a
        // RoundedImageTarget built on the view; the same drawable is shown while loading and on
        // failure.
        BitmapTypeRequest<String> request = Glide
                .with(BaseVolleyApplication.getInstance().getApplicationContext())
                .load(url)
                .asBitmap();
        // Glide request builders update themselves in place, so these unchained calls still apply
        // to the request that into() starts.
        request.placeholder(R.drawable.ebook_bitmap_placeholder);
        request.error(R.drawable.ebook_bitmap_placeholder);
        request.centerCrop();
        request.into(new RoundedImageTarget(imageView, imageView));
    }

    public static void showCenterToast(Context mContext, String message) {
        // With a null context nothing is shown.
        if (mContext != null) {
            Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0); // 显示在中间
            toast.show();
        }

    }


    /**
     * 加载图片时显示错误图片
     */
    public static void loadImageWithError(ImageView imageView, String imageUrl,
                                          int errorImage) {
        DrawableTypeRequest imageBuilder = Glide.with(BaseVolleyApplication.getInstance()
                .getApplicationContext()).load(imageUrl);
        imageBuilder.error(errorImage);
        imageBuilder.into(imageView);
    }

    /**
     * 加载图片，错误图和占位图使用同一张图片
     */
    public static void loadImageWithErrorAndPlaceholder(ImageView imageView, String imageUrl,
                                                        int image) {
        DrawableTypeRequest imageBuilder = Glide.with(BaseVolleyApplication.getInstance()
                .getApplicationContext()).load(imageUrl);
        imageBuilder.error(image);
        imageBuilder.placeholder(image);
        imageBuilder.into(imageView);
    }


    /**
     * 删除已下载的整本书籍，按是否购买区分下载目录
     */
    public static void deleteBookFiles(Book book) {

        // 删除已下载的图书
        String absPath = null;
        // An isBuy of 1 selects the purchased-book directory; any other value, including 0,
        // selects the free-book directory.
        if (1 == book.getIsBuy()) {
            // 已购买的图书
            absPath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + BookPaths.getBuyBookDir() + File.separator
                    + book.getBookId();
        } else { // 未购买的图书
            absPath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + BookPaths.getFreeBookDir() + File.separator
                    + book.getBookId();
        }

        try {
            if (!StringUtils.isEmpty(absPath)) {
                // Contents go first because File.delete removes only an empty directory; f.delete
                // then removes the book folder itself, and a failure there is not reported.
                deleteDirectory(absPath);
                File f = new File(absPath);
                f.delete();
            }
        } catch (Exception e) {
            ((Throwable) e).printStackTrace();
        }
    }

    /**
     * 记录书籍ID的操作数据
     */
    public static void reportBookIds(ArrayList<Integer> pendingIds) {

        // All ids share one timestamp taken before the loop, and each is recorded with the action
        // value "1"; null or empty input records nothing.
        if (pendingIds != null && pendingIds.size() > 0) {

            String dateTime = DateUtil.format(new Date());
            for (Integer id : pendingIds) {
                ActionDataManager.record(String.valueOf(id.intValue()), "1", dateTime);
            }
        }

    }

    /**
     * 记录单个书籍ID
     */
    public static void reportBookId(int bookId) {
        if (pendingIds == null) {
            pendingIds = new ArrayList<>();
        }
        pendingIds.add(Integer.valueOf(bookId));
        // Clearing right after the report means no id carries over into the next call, so each
        // call records exactly one id.
        reportBookIds(pendingIds);
        pendingIds.clear();
    }

    /**
     * 记录单个书籍ID并上报
     */
    public static void addIdAndReport(int bookId) {
        reportBookId(bookId);
    }

    /**
     * 解压加密的zip文件，html文件解密后重新加密保存
     *
     * @throws Exception
     */
    @SuppressWarnings({"rawtypes"})
    public static boolean unzipEncrypted(String zipPath, String decompress, String bookId)
            throws Exception {
        // Any entry that throws, falls outside decompress or fails decryption is skipped without
        // stopping the loop. Only a failure of the final zipFile.close() escapes to the caller.
        Logger.debug("unZipFile", "startTime = " + TimeFormat.now());
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipPath);
        } catch (FileNotFoundException ex) {
            Logger.debug("unZipFile", "解析zip文件异常 ex = FileNotFoundException");
            // A missing archive returns true, the same value as a completed extraction; any other
            // failure to open the archive returns false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("unZipFile", "解析zip文件异常 ex = " + e.getMessage());
            return false;
        }
        Enumeration emu = zipFile.entries();
        boolean unzipState = false;
        while (emu.hasMoreElements()) {
            try {

                ZipEntry entry = (ZipEntry) emu.nextElement();
                String entryName = entry.getName();
                // 去掉图书ID文件夹
                String unzipPath = decompress + entryName.substring(entryName.indexOf("/", 1));
                // Canonical paths resolve ".." and symbolic links, so an entry whose target would
                // land outside decompress is skipped instead of written.
                if (!isInsideDir(decompress, unzipPath)) {
                    Logger.debug("unZipFile", "跳过目录外条目 entry = " + entryName);
                    continue;
                }
                // 会把目录作为一个file读出一次，所以只建立目录就可以，之下的文件还会被迭代到。
                // 如果是文件夹，则创建空文件夹
                if (entry.isDirectory()) {
                    File fdir = new File(unzipPath);
                    if (!fdir.exists()) {
                        fdir.mkdirs();
                    }
                } else { // 如果为文件，则写出到解压目录

                    // Parent folders are created here because a file entry can arrive before its
                    // directory entry, or with none at all.
                    String dirs = unzipPath.substring(0, unzipPath.lastIndexOf("/"));
                    File temp = new File(dirs);
                    if (!temp.exists()) {
                        temp.mkdirs();
                    }

                    // Opening this stream creates or truncates the target file before any content
                    // is read, which is why a failed decryption below deletes the file.
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(unzipPath));
                    InputStream in = zipFile.getInputStream(entry);

                    // Matches "html" anywhere in the entry name, so .xhtml files and any file
                    // inside a folder whose name contains html also take this path.
                    if (entryName.contains("html")) {
                        InputStreamReader read = new InputStreamReader(in);
                        BufferedReader bufferedReader = new BufferedReader(read);
                        StringBuffer strBuffer = new StringBuffer();
                        // readLine strips line terminators, so the lines are joined with no
                        // separator and the whole entry is decrypted as one string. The reader
                        // uses the platform default charset.
                        String lineTxt = bufferedReader.readLine();
                        while (lineTxt != null) {
                            strBuffer.append(lineTxt);
                            lineTxt = bufferedReader.readLine();
                        }
                        // 解密
                        String ret = null;
                        try {
                            // Decryption receives bookId, while the copy written to disk is
                            // re-encrypted with SiteCodeResolver.defaultSuffix instead.
                            ret = Crypto.decrypt(strBuffer.toString(), bookId);
                        } catch (Exception e1) {
                           Logger.debug("unZipFile", "解密异常 e1 = "
                                   + e1.getMessage() + " e.toString = " + e1.toString());
                            bufferedReader.close();
                            read.close();
                            // Removes the empty file opened above and skips the entry without
                            // setting unzipState.
                            deleteFile(unzipPath);
                            continue;
                        }
                        // 重新加密
                        String newRet = Crypto.encrypt(ret,
                                SiteCodeResolver.defaultSuffix);
                        strBuffer.setLength(0);
                        strBuffer.append(newRet);
                        // getBytes() encodes with the platform default charset.
                        bos.write(strBuffer.toString().getBytes());
                        bos.flush();
                        bufferedReader.close();
                        read.close();
                    } else { // 非html文件直接拷贝
                        BufferedInputStream bis = new BufferedInputStream(in);
                        // Non-html entries are copied byte for byte in 1 KB chunks.
                        byte[] buffer = new byte[1024];
                        int count = 0;
                        while ((count = bis.read(buffer)) != -1) {
                            bos.write(buffer, 0, count);
                            bos.flush();
                        }
                        bis.close();
                    }

                    bos.close();
                }

                // Set after any entry finishes, directory entries included, so one good entry
                // among failures still yields true.
                unzipState = true;
            } catch (Exception e) {
                // 出现异常，跳过该条目
                Logger.debug("unZipFile", e.getMessage() + " e.toString = " + e.toString());

            }

        }
        zipFile.close();
        Logger.debug("unZipFile", "endTime = " + TimeFormat.now());
        return unzipState;
    }





    /**
     * 解压不加密的zip压缩文件到解压目录下的video目录
     */
    public static boolean unzipPlain(String zipFile, String unzip)
            throws Exception {
        // Same return rules as unzipEncrypted: a missing archive gives true, other open failures
        // give false, and otherwise the result is true if at least one entry was written or
        // created. Entry names are kept whole, with no folder stripped, and nothing is decrypted.
        Logger.debug("unZipNoEncryptFile", "startTime = " + TimeFormat.now());
        ZipFile zipJavaFile = null;
        try {
            // 从文件/解压路径中获取Zip文件
            zipJavaFile = new ZipFile(zipFile);
        } catch (FileNotFoundException ex) {
            Logger.debug("unZipNoEncryptFile", "解析zip文件异常 ex = FileNotFoundException");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("unZipNoEncryptFile", "解析zip文件异常 ex = " + e.getMessage());
            return false;
        }

        // 获取zip文件中所有的实体对象
        Enumeration emu = zipJavaFile.entries();
        boolean unzipState = false;
        while (emu.hasMoreElements()) {
            try {
                ZipEntry zipEntryFile = (ZipEntry) emu.nextElement();
                // Example: unzip "/sd/book" with entry "clips/a.mp4" gives
                // "/sd/book/video/clips/a.mp4".
                String zipPath = "/video/" + zipEntryFile.getName();
                String unzipPath = unzip + zipPath;
                // The bounds check is against the video subfolder, not against unzip itself.
                if (!isInsideDir(unzip + "/video", unzipPath)) {
                    Logger.debug("unZipNoEncryptFile", "跳过目录外条目 entry = " + zipEntryFile.getName());
                    continue;
                }
                // 会把目录作为一个file读出一次，所以只建立目录就可以，之下的文件还会被迭代到。
                // 如果是文件夹，则创建空文件夹
                if (!zipEntryFile.isDirectory()) {
                    String dirs = unzipPath.substring(0, unzipPath.lastIndexOf("/"));
                    File temp = new File(dirs);
                    if (!temp.exists()) {
                        temp.mkdirs();
                    }

                    BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(unzipPath));

                    InputStream in = zipJavaFile.getInputStream(zipEntryFile);

                    BufferedInputStream bis = new BufferedInputStream(in);
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    while ((count = bis.read(buffer)) != -1) {
                        bos.write(buffer, 0, count);
                        bos.flush();
                    }
                    bis.close();
                    bos.close();
                } else {
                    File fdir = new File(unzipPath);
                    if (!fdir.exists()) {
                        fdir.mkdirs();
                    }
                }
                unzipState = true;
            } catch (Exception ex) {
                // 出现异常，跳过该条目
                Logger.debug("unZipNoEncryptFile", ex.getMessage() + " e.toString = " + ex.toString());
            }

        }
        zipJavaFile.close();
        Logger.debug("unZipNoEncryptFile", "endTime = " + TimeFormat.now());
        return unzipState;

    }

    /**
     * 判断目标路径是否位于指定目录之内
     */
    private static boolean isInsideDir(String baseDir, String path) throws IOException {
        // getCanonicalPath resolves ".", ".." and links, and it can throw IOException, which the
        // callers' per-entry catch turns into a skipped entry. The separator is appended so that a
        // sibling sharing the prefix is rejected: with base "/data/book", "/data/book2/x" fails
        // while "/data/book/x" passes. The base itself counts as inside.
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * SD卡已挂载时返回其路径，否则返回空串
     */
    public static String getSdCardPath() {
        // Only MEDIA_MOUNTED qualifies, so read-only media also give the empty string.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return "";
    }

    /**
     * 关闭加载框
     */
    public static void dismissLoading() {
        if (loadingDialog != null) {
            try {
                // Any exception from dismiss is swallowed, and the reference is cleared in every
                // case, so the next showLoading starts a new dialog.
                loadingDialog.dismiss();
            } catch (Exception e) {
                ((Throwable) e).printStackTrace();
            }
            loadingDialog = null;
        }
    }

    /**
     * 打开购物车
     */
    public static void openShoppingCart(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an Activity.
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    public static void openLogin(Context context) {
        LoginUtils.startLogin(context);
    }

    /**
     * 打开登录页面
     */
    public static void openLoginView(Context context) {
        openLogin(context);
    }

    public static void loadCircleImage(Context context,
                                       ImageView imageView, String imageUrl) {

        // Placeholder and error share one drawable. transform takes an array, so the single
        // RoundedCornersTransform, built on the application context with 6, is wrapped in a
        // one-element array.
        DrawableTypeRequest builder = Glide
                .with(BaseVolleyApplication.getInstance().getApplicationContext())
                .load(imageUrl);
        builder.placeholder(R.drawable.ebook_image_placeholder);
        builder.error(R.drawable.ebook_image_placeholder);
        RoundedCornersTransform gt = new RoundedCornersTransform(BaseVolleyApplication.getInstance().getApplicationContext(), 6);
        BitmapTransformation[] ds = new BitmapTransformation[1];
        ds[0] = gt;
        builder.transform(ds);
        builder.into(imageView);

    }


    /**
     * 删除文件夹中的内容
     */
    public static boolean deleteDirectory(String dir) {
        // Deletes the regular files directly inside dir; each subdirectory is emptied recursively
        // and then passed to deleteBookDir. Returns false when dir is missing or is not a
        // directory. Otherwise it returns true only if a subdirectory was met, whether or not any
        // delete succeeded. dir itself is left for the caller to remove.
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        boolean flag = false;
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            flag = false;
            return flag;
        }
        flag = false;
        // 删除文件夹下的所有文件(包括子目录)
        String[] tempList = dirFile.list();
        String temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when dir already ends with one.
            if (dir.endsWith(File.separator)) {
                temp = new File(dir + tempList[i]).toString();
            } else {
                temp = new File(dir + File.separator + tempList[i]).toString();
            }
            // 删除文件
            File temFile = new File(temp);
            if (temFile.isFile()) {
                temFile.delete();
            }
            // 删除目录
            if (temFile.isDirectory()) {
                deleteDirectory(dir + "/" + tempList[i]);// 先删除文件夹里面的文件
                deleteBookDir(dir + "/" + tempList[i]);// 再删除目录
                flag = true;
            }
        }
        return flag;

    }

    /***
     * 删除目录
     *
     * @param bookId
     */
    public static void deleteBookDir(String bookId) {
        // The argument is appended to the purchased-book directory under external storage; for
        // example, "42" gives storage root, buy dir, then 42. Contents are cleared first because
        // File.delete removes only empty directories.
        String absPath = Environment.getExternalStorageDirectory().getPath()
                + File.separator + BookPaths.getBuyBookDir()
                + File.separator + bookId;
        try {
            deleteDirectory(absPath);
            File f = new File(absPath);
            f.delete();
        } catch (Exception e) {
            ((Throwable) e).printStackTrace();
        }
    }


    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Only existing regular files qualify, so directories return false. Once the file
        // qualifies, the result is true even if delete() itself fails.
        if (file.isFile() && file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }


    /**
     * Loads the picture at the url into the view, with no placeholder.
     */
    public static void loadImageUrl(Context context, ImageView imageView, String url) {
        loadImageNoPlaceholder(context, imageView, url);
    }

    /**
     * Loads the drawable resource into the view.
     */
    public static void loadImageRes(Context context, ImageView imageView, int imageResId) {
        loadImage(context, imageView, imageResId);
    }

    public static void loadImageNoPlaceholder(Context mContext, ImageView imageView,
                                              String url) {
        Glide
                .with(BaseVolleyApplication.getInstance().getApplicationContext())
                .load(url).into(imageView);
    }


    /**
     * 安卓端登录token验证
     */
    public static void requestPhoneLogin() {
        // The base address comes from the memberapi configuration property.
        String memberApi = ConfigManager.getInstance().getProperties().getProperty("memberapi");
        String url = memberApi + "/homeapi/phoneLogin/";
        long time = System.currentTimeMillis();
        String uid = SessionFacade.getSessionToken();
        String userName = SessionFacade.getStudentName();
        String userGrade = SessionFacade.getUserGrade();
        // The hash covers the fixed prefix, uid, user name and time. The path also carries the
        // grade, which is not hashed, in the order uid, name, grade, time, hash.
        String token = md5("QRCODE_SALT_PLACEHOLDER" + uid + userName + time);
        url = url + uid + "/" + userName + "/" + userGrade + "/" + time + "/" + token + "/" + "123";
        StringRequest request = new StringRequest(url, new WebLoginResponseListener(), new WebLoginErrorListener());
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }


    /**
     * 显示加载框
     */
    public static void showLoading(Context context) {

        if (context == null) {
            return;
        }
        // Every call builds a new non-cancellable dialog and overwrites the shared reference;
        // addToCart checks isShowing first so that repeated taps do not stack dialogs.
        loadingDialog = new LoadingDialog(context);

        loadingDialog.setMessage("正在加载，请稍候...");
        loadingDialog.setCancelable(false);

        loadingDialog.show();

    }


    public static String fixImageWidth(String htmlText) {
        // Jsoup.parse wraps a fragment in html, head and body, so the returned string is a full
        // document even for a snippet. Every img gets width 100% and height auto, overwriting any
        // existing values.
        Document doc = Jsoup.parse(htmlText);
        Elements imgs = doc.select("img");
        for (Element img : imgs) {
            img.attr("width", "100%")
                    .attr("height", "auto");
        }
        return doc.toString();

    }

    public static boolean isNumeric(String str) {
        if (str != null) {
            // Accepts digits with an optional fractional part: "12" and "3.50" pass, while "-1",
            // ".5", "1." and "" fail.
            return str.matches("^[0-9]+(\\.[0-9]+)?$");
        }
        return false;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default time zone; unparseable input returns "". Intervals
     * under a minute, future times included, give 一分钟内; 1800 seconds gives 30分钟前 and 18000 seconds
     * gives 5小时前. From a day on, with d = seconds / 86400, a d of 1 gives 前天, 2 to 6 give d+1
     * followed by 天前, and 7 or more return the input unchanged.
     */
    public static String formatRelativeTime(String beforeString) {
        String showString;
        SimpleDateFormat pinlunsdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat showSdf = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat singleDf = new SimpleDateFormat("mm:ss");

        Date commentDate = null;
        try {
            commentDate = pinlunsdf.parse(beforeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (commentDate != null) {
            Date currentDate = new Date();
            long intervalSeconds = ((currentDate.getTime() - commentDate
                    .getTime()) / 1000);

            if (intervalSeconds < 60) {
                showString = "一分钟内";
            } else if (intervalSeconds < 60 * 60) {
                showString = intervalSeconds / 60 + "分钟前";
            } else if (intervalSeconds < 60 * 60 * 24) {
                showString = intervalSeconds / 60 / 60 + "小时前";
            } else if (intervalSeconds / 60 / 60 / 24 < 1) {
                showString = "昨天";
            } else if (intervalSeconds / 60 / 60 / 24 < 2) {
                showString = "前天";
            } else if (intervalSeconds / 60 / 60 / 24 < 7) {
                // The numeric addition happens before concatenation, so 3 days gives "4天前" rather
                // than "31天前".
                showString = intervalSeconds / 60 / 60 / 24 + 1 + "天前";
            } else {
                showString = beforeString;

            }
        } else {
            showString = "";
        }
        return showString;

    }

    /**
     * Keyed "id" + productId, so 42 gives "id42"; toCartJson keeps only the values, so it emits
     * this one product.
     */
    public HashMap<String, JsonBean> buildProductMap(int productId) {
        JsonBean jsonBean = new JsonBean(1, productId);
        HashMap<String, JsonBean> cartProducts = new HashMap<String, JsonBean>();
        cartProducts.put("id" + productId, jsonBean);
        return cartProducts;
    }


    /**
     * add product to cart
     *
     * @param products 传入业务所需的数据
     */
    public void addToCart(HashMap<String, JsonBean> products, Context context, String userId, final int total) {
        // When offline, only a centred toast is shown and no request is made.
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                showLoading(context);
            }
            // The request, its callback and the selectCourse parameter are set up once per
            // instance; later calls reuse them, so the callback keeps the context from the first
            // call.
            if (cartRequest == null) {
                cartRequest = new PagedRequest<>(ShoppingAction.SHOPPING_GET_MOBILE_CART, new CartJoinCallback(this, context));
                cartRequest.getRequest().addParam("selectCourse", "");
            }
            String json = toCartJson(products);

            Log.d("---->转化后的json串", json + "---");
            // These parameters are added again on every call before start(): products is
            // serialized through toCartJson and userId is sent as courseEduID.
            cartRequest.getRequest().addParam("productids", json);
            cartRequest.getRequest().addParam("isProductNum", "0");
            cartRequest.getRequest().addParam("isCart", "0");
            cartRequest.getRequest().addParam("courseEduID", userId);
            cartRequest.start();
        } else {
            showCenterToast(context, "请检查网络");
        }

    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A tip toast; the icon is not drawn, only the text is shown.
     */
    public static void showTip(Context context, int iconRes, String message) {
        showToast(context, message);
    }

    /**
     * 按type给TextView设置复合图片，同 setCompoundDrawable
     */
    public static void setTextDrawable(Context context, int drawableRes, int type, TextView textView) {
        setCompoundDrawable(context, drawableRes, type, textView);
    }

    public static void loadImage(ImageView imageView, String imageUrl, int errorImage) {
        loadImageWithErrorAndPlaceholder(imageView, imageUrl, errorImage);
    }

    public static boolean isActivityFinishing(Context context) {
        return isActivityDead(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /**
     * 提示登录并打开登录页
     */
    public static void showLoginPrompt(Context context) {
        showToast(context, "请先登录");
        openLogin(context);
    }

    /**
     * 图书存储根目录: the SD card path, "" when no card is mounted.
     */
    public static String getStoragePath() {
        return getSdCardPath();
    }

    public static String getBookRootDir() {
        return getStoragePath();
    }

    /** Same as getStoragePath: the SD card path, "" when no card is mounted. */
    public static String getExternalPath() {
        return getStoragePath();
    }

    /**
     * Whether the volume holding path has more than 20 MB free.
     */
    public static boolean hasEnoughSpace(Context context, String path) {
        try {
            File dir = new File(path);
            // StatFs needs an existing path, so this climbs to the nearest existing ancestor; if
            // there is none, the result is false.
            while (dir != null && !dir.exists()) {
                dir = dir.getParentFile();
            }
            if (dir == null) {
                return false;
            }
            // 20L * 1024 * 1024 is 20,971,520 bytes, computed in long arithmetic. Any exception,
            // including one from StatFs, counts as not enough space.
            return new android.os.StatFs(dir.getPath()).getAvailableBytes() > 20L * 1024 * 1024;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Days from the first date to the second ("yyyy-MM-dd" prefixes); negative when the second is
     * earlier.
     */
    public static long dateDiff(String from, String to) {
        return daysBetween(from, to);
    }

    /**
     * 加入书架成功: the book id is recorded.
     */
    public static void showJoinSuccess(int bookId) {
        reportBookId(bookId);
    }

    public static void unregisterReceiver(Context context, android.content.BroadcastReceiver receiver) {
        // A null context or receiver is a no-op.
        if (context == null || receiver == null) {
            return;
        }
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored here, so repeated calls for one receiver do not crash.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }
}
