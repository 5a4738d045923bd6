/*
 * Static helpers for sharing: checking installed packages by name, and turning a bitmap into PNG
 * bytes or a byte count.
 */
package share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * 判断应用是否安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 已安装返回true
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Every call fetches the full installed-package list and copies the names, then an exact,
        // case-sensitive contains decides the result; isQQInstalled can repeat this up to four
        // times.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * bitmap转byte[]
     *
     * @param bitmap 图片
     * @param needRecycle 是否需要回收
     * @return byte[]
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compression has written the bytes, but the caller's bitmap
        // cannot be drawn or reused afterwards.
        if (needRecycle) { bitmap.recycle(); }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        } else {
            // Before API 12 the size is row stride times height, e.g. 400 bytes per row and 100
            // rows give 40000.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    public static boolean isQQInstalled(Activity activity) {
        boolean installQQ = false;
        String[] packageList = {
                "com.tencent.mobileqq",
                "com.tencent.mobileqqi",
                "com.tencent.qqlite",
                "com.tencent.minihd.qq"
        };

        // Packages are tried in list order and the loop stops at the first installed one; false
        // means none of the four was found.
        for (int i = 0; i < packageList.length; i++) {
            installQQ = ShareUtils.isAppInstalled(activity, packageList[i]);
            if (installQQ) {
                break;
            }
        }

        return installQQ;
    }
}
