/*
 * Picks the folder downloads go to and decides whether the network allows a download.
 * getAvailableDownloadPath starts from resolveDownloadPath's saved or default folder and falls
 * back to SD card folders when that folder lacks free space. checkNetworkForDownload refuses with
 * a toast when offline or, with the download check on, when off Wi-Fi.
 */
package app.download.path;

import android.content.Context;
import android.os.Environment;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.SeekTask;
import com.obdera.framework.util.StorageUtils;

import app.settings.download.DownloadSettings;

import app.resource2.StringIds;

import java.io.File;
import java.util.Properties;

public class DownloadPathHelper
{
  private static final String TAG = "e.e.c.b.a.a";

  public static String resolveDownloadPath()
  {
    // The default stays empty without an SD card, and a saved download path setting replaces it
    // either way.
    String defaultPath = ""; Properties apptypeProp = ConfigManager.getInstance().getProperties();

    if (StorageUtils.isSdCardAvailable()) {
      String path = apptypeProp.getProperty("downloadpath");
      defaultPath = Environment.getExternalStorageDirectory().getPath() + File.separator + path;
    }

    String downloadPath = DownloadSettings.getInstance().getDownloadPath(defaultPath);

    FileUtils.createDir(downloadPath);
    return downloadPath;
  }

  public static String getAvailableDownloadPath(Context context)
  {
    String defaultPath = resolveDownloadPath();

    // Only this folder is checked for free space; the fallbacks are accepted as soon as their
    // folder exists.
    if (StorageUtils.hasFreeSpace(defaultPath)) {
      return defaultPath;
    }
    Logger.info(TAG, "getAvalilableDownloadPath中设置的路径下没有可用空间");

    String sdCardPath = StorageUtils.getSdCardPath();
    // With no usable SD card path there is nowhere else to try, so no path is returned.
    if (!StringUtils.isNotEmpty(sdCardPath)) {
      return null;
    }

    Properties apptypeProp = ConfigManager.getInstance().getProperties();
    String path = sdCardPath + File.separator + apptypeProp.getProperty("downloadpath");
    FileUtils.createDir(path);

    File file = new File(path);
    if (file.exists()) {
      return path;
    }

    // fall back to the app-specific files directory on the sd card
    if (SeekTask.isSupported()) {
      // The app-specific folder name needs the package name, so this fallback cannot be built
      // without a context.
      if (context == null) {
        return null;
      }
      path = sdCardPath + File.separator + "Android/data/" + context.getPackageName() + "/files";
      FileUtils.createDir(path);

      file = new File(path);
      if (file.exists()) {
        return path;
      }
    }
    return null;
  }

  public static boolean checkNetworkForDownload(Context context)
  {
    if (!NetworkUtil.isNetworkAvailable(context)) {
      ToastUtils.showToast(context, StringIds.no_internet);
      
      Logger.info(TAG, "checkAvalilableDownloadByNetwork中网络不可用");
      return false;
    }

    // Off Wi-Fi, downloads are refused only while the download check setting is on, which is its
    // default.
    if ((!NetworkUtil.isWifi(context)) && (DownloadSettings.getInstance().isDownloadCheck())) {
      ToastUtils.showToast(context, StringIds.global_please_use_wifi);
      Logger.info(TAG, "checkAvalilableDownloadByNetwork中网络设置不对");
      return false;
    }
    return true;
  }
}
