package com.obdera.accmobile.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.baseui.widget.CommonDialog;
import com.obdera.framework.util.UiUtil;

/**
 * Static helpers that show one-time guide images in a full-screen dialog. Each guide has its own
 * flag in the "shared_guide_config" preferences.
 */
public abstract class ContextHelper
{
  public static boolean enabled;
  /**
   * Only one callback is held at a time; each setCallback call replaces the previous one.
   */
  static ContextHelper.GuideCallback callback;

  /**
   * The callback is registered even when the guide itself is skipped because its flag is already
   * cleared.
   */
  public static void showExamGuide(Context context)
  {
    showLeftCenterGuide(context, 2131231489, "exam_guide");
    setCallback(new ExamGuideCallback(context));
  }

  public static void setCallback(ContextHelper.GuideCallback guideCallback)
  {
    callback = guideCallback;
  }

  /**
   * Image is pinned to the top-right corner: rule 11 is ALIGN_PARENT_RIGHT and gravity 48 is
   * Gravity.TOP.
   */
  public static void showRightGuide(Context context, int imageRes, String prefKey)
  {
    SharedPreferences preferences = context.getSharedPreferences("shared_guide_config", 0);
    // Each guide is shown only while its flag is still set
    if (!preferences.getBoolean(prefKey, true))
      return;
    CommonDialog dialog = new CommonDialog(context);
    RelativeLayout layout = new RelativeLayout(context);
    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1, -1);
    ImageView imageView = new ImageView(context);
    imageView.setImageResource(imageRes);
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-2, -2);
    // A margin of scaleX * 20 is truncated to an int, so a scaleX of 1.5 gives 30 px.
    imageParams.addRule(11);
    imageParams.rightMargin = (int)(UiUtil.scaleX * 20.0F);
    imageView.setLayoutParams(imageParams);
    layout.addView(imageView);
    // This transparent full-size view is added after the image, so it sits on top of it. It has no
    // click handling, so touches fall through to the layout's listener.
    View coverView = new View(context);
    coverView.setBackgroundColor(0);
    LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(-1, -1);
    coverView.setLayoutParams(coverParams);
    layout.addView(coverView);
    layout.setOnTouchListener(new PrefDismissTouchListener3(preferences, prefKey, dialog));
    dialog.setContentView(layout);
    WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
    windowParams.gravity = 48;
    Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
    // The window is sized to the whole display, so the transparent cover receives touches anywhere
    // on screen.
    windowParams.width = display.getWidth();
    windowParams.height = display.getHeight();
    dialog.getWindow().setAttributes(windowParams);
    dialog.show();
  }

  /**
   * Same as showRightGuide, but rule 15 (CENTER_VERTICAL) also centres the image vertically on the
   * right edge.
   */
  public static void showRightCenterGuide(Context context, int imageRes, String prefKey)
  {
    SharedPreferences preferences = context.getSharedPreferences("shared_guide_config", 0);
    if (!preferences.getBoolean(prefKey, true))
      return;
    CommonDialog dialog = new CommonDialog(context);
    RelativeLayout layout = new RelativeLayout(context);
    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1, -1);
    ImageView imageView = new ImageView(context);
    imageView.setImageResource(imageRes);
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-2, -2);
    imageParams.addRule(15);
    imageParams.addRule(11);
    imageParams.rightMargin = (int)(UiUtil.scaleX * 20.0F);
    imageView.setLayoutParams(imageParams);
    layout.addView(imageView);
    View coverView = new View(context);
    coverView.setBackgroundColor(0);
    LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(-1, -1);
    coverView.setLayoutParams(coverParams);
    layout.addView(coverView);
    layout.setOnTouchListener(new PrefDismissTouchListener2(preferences, prefKey, dialog));
    dialog.setContentView(layout);
    WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
    windowParams.gravity = 48;
    Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
    windowParams.width = display.getWidth();
    windowParams.height = display.getHeight();
    dialog.getWindow().setAttributes(windowParams);
    dialog.show();
  }

  /**
   * Left-edge variant: no right-align rule, so the image keeps RelativeLayout's default left
   * placement, centred vertically, with a scaled 20 px left margin.
   */
  public static void showLeftCenterGuide(Context context, int imageRes, String prefKey)
  {
    SharedPreferences preferences = context.getSharedPreferences("shared_guide_config", 0);
    if (!preferences.getBoolean(prefKey, true))
      return;
    CommonDialog dialog = new CommonDialog(context);
    RelativeLayout layout = new RelativeLayout(context);
    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1, -1);
    ImageView imageView = new ImageView(context);
    imageView.setImageResource(imageRes);
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-2, -2);
    imageParams.leftMargin = (int)(UiUtil.scaleX * 20.0F);
    imageParams.addRule(15);
    imageView.setLayoutParams(imageParams);
    layout.addView(imageView);
    View coverView = new View(context);
    coverView.setBackgroundColor(0);
    LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(-1, -1);
    coverView.setLayoutParams(coverParams);
    layout.addView(coverView);
    layout.setOnTouchListener(new PrefDismissTouchListener(preferences, prefKey, dialog));
    dialog.setContentView(layout);
    WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
    windowParams.gravity = 48;
    Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
    windowParams.width = display.getWidth();
    windowParams.height = display.getHeight();
    dialog.getWindow().setAttributes(windowParams);
    dialog.show();
  }

  public static abstract interface GuideCallback
  {
    public abstract void callback();
  }
}
