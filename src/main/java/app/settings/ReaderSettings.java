/*
 * Reads and writes reader preferences through one lazily created instance; the background colour
 * and paper text size fall back to fixed defaults until a value has been saved.
 */
package app.settings;

import e.e.prefs.AppPrefs;

public class ReaderSettings extends AppPrefs
{
  private static ReaderSettings instance = null;

  public static ReaderSettings getInstance()
  {
    if (instance == null)
      instance = new ReaderSettings();
    return instance;
  }

  public void setProxyPlay(boolean checked)
  {
    getPrefs().putBoolean("proxy_play", checked);
  }

  public String getBackgroundColor()
  {
    return getPrefs().getString("background_color", "#ecedee");
  }

  public int getPaperTextSize()
  {
    return getPrefs().getInt("paper_text_size", 100);
  }
}
