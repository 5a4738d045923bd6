/*
 * Shows full-screen, transparent guide overlays, each a dialog holding one image, and offers small
 * display, dialog and text helpers. Each guide method reads a boolean flag from the
 * "shared_guide_config" preferences and returns when the flag is false. Otherwise it builds the
 * overlay and hands the preferences, key and dialog to a touch listener. A single static
 * GuideCallback can be stored for later use, and showExamGuide stores one for the exam guide.
 */
package com.obdera.accmobile.analytics;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.baseui.widget.CommonDialog;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.UiUtil;

public abstract class ContextHelper
{
  public static boolean enabled;
  /**
   * Holds one callback at a time, and each setCallback replaces the previous one.
   */
  static ContextHelper.GuideCallback callback;

  public static void showExamGuide(Context context)
  {
    // setCallback runs even when the guide returns early because its flag is already false, so the
    // exam callback is stored on every call.
    showLeftCenterGuide(context, R.drawable.guide_exam_left, "exam_guide");
    setCallback(new ExamGuideCallback(context));
  }

  public static void setCallback(ContextHelper.GuideCallback guideCallback)
  {
    callback = guideCallback;
  }

  public static void showRightGuide(Context context, int imageRes, String prefKey)
  {
    // Mode 0 is Context.MODE_PRIVATE. A key never written reads as true, so a guide keeps showing
    // until its flag is stored as false.
    SharedPreferences preferences = context.getSharedPreferences("shared_guide_config", 0);
    // Each guide is shown only while its flag is still set
    if (!preferences.getBoolean(prefKey, true))
      return;
    CommonDialog dialog = new CommonDialog(context);
    RelativeLayout layout = new RelativeLayout(context);
    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    ImageView imageView = new ImageView(context);
    imageView.setImageResource(imageRes);
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    // The 20-unit margin is multiplied by UiUtil.scaleX, so it scales by the same factor as the
    // rest of the UI.
    imageParams.rightMargin = (int)(UiUtil.scaleX * 20.0F);
    imageView.setLayoutParams(imageParams);
    layout.addView(imageView);
    // The transparent cover fills the layout and is added after the image, so it sits on top. As a
    // plain view it does not consume touches, so they fall through to the layout's touch listener.
    View coverView = new View(context);
    coverView.setBackgroundColor(Color.TRANSPARENT);
    LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    coverView.setLayoutParams(coverParams);
    layout.addView(coverView);
    // Whatever ends the guide is left to this listener, which receives the preferences, key and
    // dialog.
    layout.setOnTouchListener(new PrefDismissTouchListener3(preferences, prefKey, dialog));
    dialog.setContentView(layout);
    WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
    // 48 is Gravity.TOP. With width and height set to the display size, the window covers the
    // whole screen from the top.
    windowParams.gravity = 48;
    Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    windowParams.width = display.getWidth();
    windowParams.height = display.getHeight();
    dialog.getWindow().setAttributes(windowParams);
    dialog.show();
  }

  /**
   * Builds the same overlay as showRightGuide, but the image is also centered vertically at the
   * right edge.
   */
  public static void showRightCenterGuide(Context context, int imageRes, String prefKey)
  {
    SharedPreferences preferences = context.getSharedPreferences("shared_guide_config", 0);
    if (!preferences.getBoolean(prefKey, true))
      return;
    CommonDialog dialog = new CommonDialog(context);
    RelativeLayout layout = new RelativeLayout(context);
    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    ImageView imageView = new ImageView(context);
    imageView.setImageResource(imageRes);
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
    imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    imageParams.rightMargin = (int)(UiUtil.scaleX * 20.0F);
    imageView.setLayoutParams(imageParams);
    layout.addView(imageView);
    View coverView = new View(context);
    coverView.setBackgroundColor(Color.TRANSPARENT);
    LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    coverView.setLayoutParams(coverParams);
    layout.addView(coverView);
    layout.setOnTouchListener(new PrefDismissTouchListener2(preferences, prefKey, dialog));
    dialog.setContentView(layout);
    WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
    windowParams.gravity = 48;
    Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    windowParams.width = display.getWidth();
    windowParams.height = display.getHeight();
    dialog.getWindow().setAttributes(windowParams);
    dialog.show();
  }

  /**
   * Builds the same overlay with the image centered vertically at the left edge, 20 scaled units
   * in.
   */
  public static void showLeftCenterGuide(Context context, int imageRes, String prefKey)
  {
    SharedPreferences preferences = context.getSharedPreferences("shared_guide_config", 0);
    if (!preferences.getBoolean(prefKey, true))
      return;
    CommonDialog dialog = new CommonDialog(context);
    RelativeLayout layout = new RelativeLayout(context);
    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    ImageView imageView = new ImageView(context);
    imageView.setImageResource(imageRes);
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    imageParams.leftMargin = (int)(UiUtil.scaleX * 20.0F);
    imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
    imageView.setLayoutParams(imageParams);
    layout.addView(imageView);
    View coverView = new View(context);
    coverView.setBackgroundColor(Color.TRANSPARENT);
    LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    coverView.setLayoutParams(coverParams);
    layout.addView(coverView);
    layout.setOnTouchListener(new PrefDismissTouchListener(preferences, prefKey, dialog));
    dialog.setContentView(layout);
    WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
    windowParams.gravity = 48;
    Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    windowParams.width = display.getWidth();
    windowParams.height = display.getHeight();
    dialog.getWindow().setAttributes(windowParams);
    dialog.show();
  }

  /** The guide for a screen: shown at the top right, once per preference key. */
  public static void showGuide(Context context, int imageRes, String prefKey)
  {
    showRightGuide(context, imageRes, prefKey);
  }

  /** Context for building an AlertDialog with the device's light dialog theme. */
  public static Context getDialogContext(Context context)
  {
    return new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
  }

  /** Screen width and height in pixels, in that order. */
  public static int[] getScreenSize(Context context)
  {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return new int[] { metrics.widthPixels, metrics.heightPixels };
  }

  public static float getDensity(Context context)
  {
    return context.getResources().getDisplayMetrics().density;
  }

  public static int dip2px(Context context, float dp)
  {
    // Rounds to the nearest pixel for positive values: 10.3 dp at density 2.0 gives 20.6 + 0.5 =
    // 21.1, which is cast to 21.
    return (int)(dp * getDensity(context) + 0.5F);
  }

  public static int dpToPx(Context context, float dp)
  {
    return dip2px(context, dp);
  }

  public static int getColor(Context context, int colorRes)
  {
    return ContextCompat.getColor(context, colorRes);
  }

  /** Extra line spacing for text of the given size: half the size. */
  public static float getLineSpacing(float textSizePx)
  {
    return textSizePx / 2.0F;
  }

  public static boolean isNotEmpty(String text)
  {
    // Null and "" both give false.
    return !TextUtils.isEmpty(text);
  }

  /** A file name for caching the image at the given path: the MD5 of the path. */
  public static String getImageName(String imagePath)
  {
    return Md5Util.md5Utf8(imagePath);
  }

  /**
   * Shows the given progress dialog (a new one if it is null) with the message; returns the
   * dialog shown.
   */
  public static ProgressDialog showProgressDialog(Context context, ProgressDialog dialog, String message)
  {
    // Only a newly created dialog is made non-cancelable; a passed-in one keeps its own setting.
    if (dialog == null)
    {
      dialog = new ProgressDialog(context);
      dialog.setCancelable(false);
    }
    dialog.setMessage(message);
    try
    {
      // A failure in show is swallowed and the dialog is still returned, so the caller can keep it
      // and later pass it to dismissProgressDialog.
      dialog.show();
    }
    catch (Exception e)
    {
      // the activity may be finishing
    }
    return dialog;
  }

  public static void dismissProgressDialog(ProgressDialog dialog)
  {
    // A null or hidden dialog is ignored, so this can be called more than once.
    if ((dialog != null) && (dialog.isShowing()))
    {
      try
      {
        dialog.dismiss();
      }
      catch (Exception e)
      {
        // the window may already be gone
      }
    }
  }

  /** Tells the user there is nothing to show. */
  public static void handleEmptyData(Context context)
  {
    ToastUtil.showToast(context, "暂无数据");
  }

  /**
   * The single-method hook kept in the static callback field.
   */
  public static abstract interface GuideCallback
  {
    public abstract void callback();
  }
}
