/*
 * Reads download preferences through one lazily created instance: the download check, which
 * DownloadPathHelper uses to require Wi-Fi and which is on by default, and the saved download
 * folder, with the caller's default used when none is saved.
 */
package app.settings.download;

import e.e.prefs.AppPrefs;

public class DownloadSettings extends AppPrefs
{
  private static DownloadSettings instance = null;

  public static DownloadSettings getInstance()
  {
    if (instance == null)
      instance = new DownloadSettings();
    return instance;
  }

  public boolean isDownloadCheck()
  {
    return getPrefs().getBoolean("downloadcheck", true);
  }

  public String getDownloadPath(String defaultPath)
  {
    return getPrefs().getString("downloadpath", defaultPath);
  }
}
